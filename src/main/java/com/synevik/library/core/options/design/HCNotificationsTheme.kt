/*
 * Holds notification settings: a channel title as text or string resource, a small icon, a counter
 * flag, a colour resource and an optional avatar theme. Both constructors are private, so themes
 * are built through Builder. HCNotificationsTheme.build applies a lambda to a new Builder and
 * passes it to the secondary constructor, which copies each getter result. getNotificationTheme
 * then takes a Context and turns the avatar theme's colour resources into the @ColorInt values
 * held by HcNotificationTheme.
 */
package com.synevik.library.core.options.design

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.synevik.util.ContextUtils
import com.synevik.library.R

class HCNotificationsTheme private constructor(
    val channelTitle: String?,
    @get:StringRes val channelTitleRes: Int?,
    @get:DrawableRes val smallIcon: Int,
    val messagesCounterEnabled: Boolean,

    @ColorRes
    val color: Int?,
    val avatarTheme: HCAvatarTheme?
) : HcThemeItem {


    private constructor(builder: Builder) : this(
        builder.getChannelTitle(),
        builder.getChannelTitleRes(),
        builder.getSmallIcon(),
        builder.getMessagesCounterEnabled(),
        builder.getColor(),
        builder.getAvatarTheme()
    )

    override var usesCustomMainColor: Boolean = false
    override var customMainColor: Int? = null

    /**
     * Example: with no avatar theme, backgroundPlaceholderColor is null and textColor is
     * Color.WHITE. If the avatar theme has a placeholder text colour, that resource goes through
     * ContextUtils.getColor with the given context instead. A new HcNotificationTheme is created
     * on every call.
     */
    fun getNotificationTheme(context: Context): HcNotificationTheme {

        return HcNotificationTheme(
            backgroundPlaceholderColor = avatarTheme?.avatarPlaceholderBackgroundColor?.let {
                ContextUtils.getColor(context, it)
            },
            textColor = avatarTheme?.avatarPlaceholderTextColor?.let {
                ContextUtils.getColor(context, it)
            } ?: Color.WHITE
        )
    }

    companion object {

        fun build(block: Builder.() -> Unit): HCNotificationsTheme {
            val builder = Builder()
            return builder.apply(block).build()
        }
    }

    class Builder {

        /**
         * channelTitle and channelTitleRes both start null and are set independently. Nothing here
         * chooses between them when both are set.
         */
        private var channelTitle: String? = null

        @StringRes
        private var channelTitleRes: Int? = null

        @DrawableRes
        private var smallIcon: Int = R.drawable.hc_logo

        @ColorRes
        private var color: Int? = null

        /**
         * The counter stays on unless setMessagesCounterEnabled(false) is called.
         */
        private var messagesCounterEnabled = true

        private var avatarTheme: HCAvatarTheme? = null

        fun build(): HCNotificationsTheme {
            return HCNotificationsTheme(this)
        }

        fun getAvatarTheme(): HCAvatarTheme? {
            return avatarTheme
        }

        fun getChannelTitle(): String? {
            return channelTitle
        }

        fun getChannelTitleRes(): Int? {
            return channelTitleRes
        }

        fun getColor(): Int? {
            return color
        }

        fun getMessagesCounterEnabled(): Boolean {
            return messagesCounterEnabled
        }

        fun getSmallIcon(): Int {
            return smallIcon
        }

        /**
         * Accepts null, which clears an avatar theme set earlier. getNotificationTheme then falls
         * back to a null background colour and a white text colour.
         */
        fun setAvatarTheme(avatarTheme: HCAvatarTheme?): Builder {
            this.avatarTheme = avatarTheme
            return this
        }

        fun setChannelTitle(channelTitle: String): Builder {
            this.channelTitle = channelTitle
            return this
        }

        fun setChannelTitleRes(channelTitleRes: Int): Builder {
            this.channelTitleRes = channelTitleRes
            return this
        }

        fun setColor(@ColorRes color: Int): Builder {
            this.color = color
            return this
        }

        fun setMessagesCounterEnabled(enabled: Boolean): Builder {
            this.messagesCounterEnabled = enabled
            return this
        }

        fun setSmallIconRes(@DrawableRes smallIcon: Int): Builder {
            this.smallIcon = smallIcon
            return this
        }
    }

    class HcNotificationTheme(
        @get:ColorInt val backgroundPlaceholderColor: Int?,
        @get:ColorInt val textColor: Int,
    )
}
