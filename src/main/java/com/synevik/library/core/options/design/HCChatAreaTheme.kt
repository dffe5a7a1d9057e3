/*
 * Holds the color and resource IDs that style the chat screen, plus an avatar sub-theme and an
 * optional branding type, all fixed at construction. Callers create it through the companion build
 * function, which runs a configuration block on a fresh Builder and then calls Builder.build. The
 * Builder's fields start with library defaults and change only through its chainable setters; the
 * private secondary constructor then copies them into the primary constructor.
 * getRoundedBackground reads the mutable HcThemeItem custom-color state, picks a border color and
 * hands it to buildRoundedDrawable, which assembles an outlined rectangle with DrawableBuilder.
 */
package com.synevik.library.core.options.design

import android.content.Context
import android.graphics.drawable.Drawable
import app.synevik.util.adjustColor
import app.synevik.util.dpToPx
import app.synevik.util.getColor
import app.synevik.util.pxFromDp
import com.synevik.library.R
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * This parameter defines theme color scheme for SyneVik open chat screen
 */
class HCChatAreaTheme private constructor(

    val backgroundColor: Int,
    val additionalMessagesBackgroundColor: Int,

    val incomingBubbleColor: Int,
    val outcomingBubbleColor: Int,

    val incomingBubbleTextColor: Int,
    val outcomingBubbleTextColor: Int,

    val incomingBubbleLinkColor: Int,
    val outcomingBubbleLinkColor: Int,

    val systemMessageColor: Int,
    val timeTextColor: Int,

    val progressViewsColor: Int,

    val fabDownBackgroundColor: Int,
    val fabDownIconRes: Int,
    val fabDownBatchBackgroundColor: Int,
    val fabDownTextColor: Int,

    val incomingFileTextColor: Int,
    val outcomingFileTextColor: Int,

    val incomingFileBackgroundColor: Int,
    val outcomingFileBackgroundColor: Int,

    val incomingFileIconColor: Int,
    val outcomingFileIconColor: Int,

    val incomingMarkdownCodeBackgroundColor: Int,
    val outcomingMarkdownCodeBackgroundColor: Int,
    val incomingMarkdownCodeTextColor: Int,
    val outcomingMarkdownCodeTextColor: Int,

    val incomingBlockQuoteColor: Int,
    val outcomingBlockQuoteColor: Int,

    val attachmentIconsColor: Int,
    val authorNameColor: Int,

    val branding: Branding?,

    val avatarTheme: HCAvatarTheme

) : HcThemeItem {

    /**
     * Nullable on the theme; null, the Builder default, means setBrandingType was never called.
     */
    enum class Branding {
        LIGHT,
        DARK
    }

    /**
     * These start as false and null; getRoundedBackground reads them on each call, so changes made
     * after construction affect drawables built later.
     */
    override var usesCustomMainColor: Boolean = false
    override var customMainColor: Int? = null

    /**
     * Resolves every candidate through getColor with the context, so all of them, customMainColor
     * included, are treated as resource IDs; side = true selects the outcoming colors. Example:
     * with usesCustomMainColor false and default colors, true resolves
     * R.color.hc_color_group_chat_text_me and false resolves
     * R.color.hc_color_group_chat_text_other.
     */
    fun getRoundedBackground(context: Context, side: Boolean): Drawable {
        val borderColor =
            if (usesCustomMainColor) {
                // With a custom main color, the outgoing border uses that color, or
                // outcomingBubbleColor when customMainColor is null, after passing it through
                // adjustColor.
                if (side) {
                    adjustColor(getColor(context, customMainColor ?: outcomingBubbleColor))
                } else {
                    // The incoming side ignores the custom color and keeps its text color, exactly
                    // as in the branch without one.
                    getColor(context, incomingBubbleTextColor)
                }
            } else {
                // Without a custom main color, the border matches the bubble text color of the
                // chosen side.
                getColor(context, if (side) outcomingBubbleTextColor else incomingBubbleTextColor)
            }

        // Only the color is passed, so the 5 dp corner default applies and the stroke is solid,
        // with no separate ripple color.
        return buildRoundedDrawable(context = context, color = borderColor)
    }

    /**
     * Builds a rectangle with a 1.5 dp stroke and rounded corners, 5 dp unless cornerRadius is
     * given. The ripple color is first set to the stroke color, and the apply block can change the
     * builder before build.
     */
    private fun buildRoundedDrawable(
        context: Context,
        color: Int,
        rippleColor: Int? = null,
        dashed: Boolean = false,
        cornerRadius: Int = context.dpToPx(5)
    ): Drawable =
        DrawableBuilder()
            .rectangle()
            .strokeWidth(context.pxFromDp(1.5f))
            .cornerRadius(cornerRadius)
            .strokeColor(color)
            .rippleColor(color)
            .apply {
                // ripple(true) is turned on only when a separate ripple color is given, and that
                // color replaces the stroke-based ripple color set above.
                if (rippleColor != null) {
                    ripple(true)
                        .rippleColor(rippleColor)
                }

                // Dash width and gap both use the same 2 dp value, so dashes and gaps alternate at
                // equal length.
                if (dashed) {
                    val dashSize = context.dpToPx(2)
                    dashWidth(dashSize).dashGap(dashSize)
                }
            }
            .build()

    /**
     * Copies the builder values in the primary constructor's parameter order. Most of them are
     * Int, so a misordered argument compiles and silently moves a value to the wrong property. The
     * builder's fabDownBatchBackgroundRes fills the fabDownBatchBackgroundColor slot.
     */
    private constructor(builder: Builder) : this(

        builder.backgroundColor,
        builder.additionalMessagesBackgroundColor,

        builder.incomingBubbleColor,
        builder.outcomingBubbleColor,

        builder.incomingBubbleTextColor,
        builder.outcomingBubbleTextColor,

        builder.incomingBubbleLinkColor,
        builder.outcomingBubbleLinkColor,

        builder.systemMessageColor,
        builder.timeTextColor,

        builder.progressViewsColor,

        builder.fabDownBackgroundColor,
        builder.fabDownIconRes,
        builder.fabDownBatchBackgroundRes,
        builder.fabDownTextColor,

        builder.incomingFileTextColor,
        builder.outcomingFileTextColor,

        builder.incomingFileBackgroundColor,
        builder.outcomingFileBackgroundColor,

        builder.incomingFileIconColor,
        builder.outcomingFileIconColor,

        builder.incomingMarkdownCodeBackgroundColor,
        builder.outcomingMarkdownCodeBackgroundColor,
        builder.incomingMarkdownCodeTextColor,
        builder.outcomingMarkdownCodeTextColor,

        builder.incomingBlockQuoteColor,
        builder.outcomingBlockQuoteColor,

        builder.attachmentIconsColor,
        builder.authorNameColor,
        builder.branding,
        builder.avatarTheme
    )

    /**
     * Example: HCChatAreaTheme.build {
     * setBackgroundColor(R.color.hc_color_white).setBrandingType(Branding.DARK) } starts from
     * every Builder default, applies both setters and returns the built theme.
     */
    companion object {
        fun build(block: Builder.() -> Unit): HCChatAreaTheme = Builder().apply(block).build()
    }

    /**
     * Every field has a private setter, so values change only through the set methods, each of
     * which returns this Builder for chaining; options that are never set keep their defaults.
     */
    class Builder {

        /**
         * Defaults are resource IDs from the library's R class, not ARGB color values.
         */
        var authorNameColor = R.color.hc_color_group_chat_text_other
            private set

        var backgroundColor = R.color.hc_color_white
            private set

        var additionalMessagesBackgroundColor = R.color.hc_color_white
            private set

        var incomingBubbleColor = R.color.hc_color_chat_bubble_other
            private set

        /**
         * hc_main_color is also the default for incomingBubbleLinkColor, attachmentIconsColor and
         * fabDownBackgroundColor, so these match unless set separately.
         */
        var outcomingBubbleColor = R.color.hc_main_color
            private set

        var incomingBubbleTextColor = R.color.hc_color_group_chat_text_other
            private set

        var outcomingBubbleTextColor = R.color.hc_color_group_chat_text_me
            private set

        var incomingBubbleLinkColor = R.color.hc_main_color
            private set

        var outcomingBubbleLinkColor = R.color.hc_color_group_chat_text_me_link
            private set

        var systemMessageColor = R.color.hc_color_chats_text_hint
            private set

        var timeTextColor = R.color.hc_color_group_chat_text_me_link
            private set

        var incomingFileBackgroundColor = R.color.hc_color_group_chat_text_me_link
            private set

        var outcomingFileBackgroundColor = R.color.hc_color_group_chat_text_me_link
            private set

        var incomingFileIconColor = R.color.hc_color_group_chat_text_me_link
            private set

        var outcomingFileIconColor = R.color.hc_color_group_chat_text_me_link
            private set

        var incomingFileTextColor = R.color.hc_color_group_chat_text_other
            private set

        var attachmentIconsColor = R.color.hc_main_color
            private set

        var outcomingFileTextColor = R.color.hc_color_group_chat_text_other
            private set

        var incomingMarkdownCodeBackgroundColor = R.color.hc_color_chats_text_hint
            private set

        var outcomingMarkdownCodeBackgroundColor = R.color.hc_color_chats_text_hint
            private set

        var incomingMarkdownCodeTextColor = R.color.hc_color_group_chat_text_other
            private set

        var outcomingMarkdownCodeTextColor = R.color.hc_color_group_chat_text_other
            private set

        var incomingBlockQuoteColor = R.color.hc_color_group_chat_text_other
            private set

        var outcomingBlockQuoteColor = R.color.hc_color_group_chat_text_other
            private set

        var progressViewsColor = R.color.hc_color_group_chat_text_me_link
            private set

        var fabDownBackgroundColor: Int = R.color.hc_main_color
            private set

        /**
         * Changed only by the deprecated setFabIconRes.
         */
        var fabDownIconRes = R.drawable.ic_hc_down
            private set

        /**
         * A drawable resource ID that build copies into the theme's fabDownBatchBackgroundColor
         * property.
         */
        var fabDownBatchBackgroundRes = R.drawable.hc_bg_batch
            private set

        var fabDownTextColor = R.color.hc_color_white
            private set

        /**
         * Null unless setBrandingType is called; that setter takes a non-null Branding, so the
         * Builder cannot reset it to null.
         */
        var branding: Branding? = null
            private set

        /**
         * Each Builder gets its own HCAvatarTheme built with all avatar defaults, and
         * setAvatarTheme replaces it whole.
         */
        var avatarTheme: HCAvatarTheme = HCAvatarTheme.build {}
            private set

        /**
         * May be called more than once; each call creates a new theme from the current values, and
         * those themes share the same avatar theme object.
         */
        fun build() = HCChatAreaTheme(this)

        fun setAuthorNameColor(authorNameColor: Int): Builder =
            apply { this.authorNameColor = authorNameColor }

        fun setBackgroundColor(backgroundColor: Int): Builder =
            apply { this.backgroundColor = backgroundColor }

        fun setAdditionalMessagesBackgroundColor(additionalMessagesBackgroundColor: Int): Builder =
            apply { this.additionalMessagesBackgroundColor = additionalMessagesBackgroundColor }

        fun setIncomingBubbleColor(incomingBubbleColor: Int): Builder =
            apply { this.incomingBubbleColor = incomingBubbleColor }

        fun setOutcomingBubbleColor(outcomingBubbleColor: Int): Builder =
            apply { this.outcomingBubbleColor = outcomingBubbleColor }

        fun setIncomingBubbleTextColor(incomingBubbleTextColor: Int): Builder =
            apply { this.incomingBubbleTextColor = incomingBubbleTextColor }

        fun setOutcomingBubbleTextColor(outcomingBubbleTextColor: Int): Builder =
            apply { this.outcomingBubbleTextColor = outcomingBubbleTextColor }

        fun setIncomingBubbleLinkColor(incomingBubbleLinkColor: Int): Builder =
            apply { this.incomingBubbleLinkColor = incomingBubbleLinkColor }

        fun setOutcomingBubbleLinkColor(outcomingBubbleLinkColor: Int): Builder =
            apply { this.outcomingBubbleLinkColor = outcomingBubbleLinkColor }

        fun setSystemMessageColor(systemMessageColor: Int): Builder =
            apply { this.systemMessageColor = systemMessageColor }

        fun setTimeTextColor(timeTextColor: Int): Builder =
            apply { this.timeTextColor = timeTextColor }

        fun setIncomingFileBackgroundColor(incomingFileBackgroundColor: Int): Builder =
            apply { this.incomingFileBackgroundColor = incomingFileBackgroundColor }

        fun setOutcomingFileBackgroundColor(outcomingFileBackgroundColor: Int): Builder =
            apply { this.outcomingFileBackgroundColor = outcomingFileBackgroundColor }

        fun setIncomingFileIconColor(incomingFileIconColor: Int): Builder =
            apply { this.incomingFileIconColor = incomingFileIconColor }

        fun setOutcomingFileIconColor(outcomingFileIconColor: Int): Builder =
            apply { this.outcomingFileIconColor = outcomingFileIconColor }

        fun setIncomingFileTextColor(incomingFileTextColor: Int): Builder =
            apply { this.incomingFileTextColor = incomingFileTextColor }

        fun setOutcomingFileTextColor(outcomingFileTextColor: Int): Builder =
            apply { this.outcomingFileTextColor = outcomingFileTextColor }

        fun setAttachmentIconsColor(attachmentIconsColor: Int): Builder =
            apply { this.attachmentIconsColor = attachmentIconsColor }

        fun setIncomingCodeBackgroundColor(incomingMarkdownCodeBackgroundColor: Int): Builder =
            apply { this.incomingMarkdownCodeBackgroundColor = incomingMarkdownCodeBackgroundColor }

        fun setOutcomingCodeBackgroundColor(outcomingMarkdownCodeBackgroundColor: Int): Builder =
            apply { this.outcomingMarkdownCodeBackgroundColor = outcomingMarkdownCodeBackgroundColor }

        fun setIncomingCodeTextColor(incomingMarkdownCodeTextColor: Int): Builder =
            apply { this.incomingMarkdownCodeTextColor = incomingMarkdownCodeTextColor }

        fun setOutcomingCodeTextColor(outcomingMarkdownCodeTextColor: Int): Builder =
            apply { this.outcomingMarkdownCodeTextColor = outcomingMarkdownCodeTextColor }

        fun setIncomingBlockQuoteColor(incomingBlockQuoteColor: Int): Builder =
            apply { this.incomingBlockQuoteColor = incomingBlockQuoteColor }

        fun setOutcomingBlockQuoteColor(outcomingBlockQuoteColor: Int): Builder =
            apply { this.outcomingBlockQuoteColor = outcomingBlockQuoteColor }

        fun setProgressViewsColor(progressViewsColor: Int): Builder =
            apply { this.progressViewsColor = progressViewsColor }

        fun setFabDownBackgroundColor(fabDownBackgroundColor: Int): Builder =
            apply { this.fabDownBackgroundColor = fabDownBackgroundColor }

        /**
         * Still writes fabDownBatchBackgroundRes, which build copies into the theme.
         */
        @Deprecated("Not used anymore")
        fun setFabDownBatchBackgroundRes(resource: Int): Builder =
            apply { this.fabDownBatchBackgroundRes = resource }

        @Deprecated("Not used anymore")
        fun setFabDownTextColor(fabDownTextColor: Int): Builder =
            apply { this.fabDownTextColor = fabDownTextColor }

        /**
         * Delegates to setIncomingFileBackgroundColor, so it changes the file background color and
         * returns this Builder.
         */
        @Deprecated("Not used anymore", ReplaceWith("setIncomingFileBackgroundColor(color)"))
        fun setIncomingFileIconBackgroundColor(color: Int) =
            setIncomingFileBackgroundColor(color)

        /**
         * Delegates to setOutcomingFileBackgroundColor in the same way.
         */
        @Deprecated("Not used anymore", ReplaceWith("setOutcomingFileBackgroundColor(color)"))
        fun setOutcomingFileIconBackgroundColor(color: Int) =
            setOutcomingFileBackgroundColor(color)

        /**
         * Still replaces the fabDownIconRes default of R.drawable.ic_hc_down.
         */
        @Deprecated("Not used anymore")
        fun setFabIconRes(resource: Int): Builder =
            apply { this.fabDownIconRes = resource }

        fun setBrandingType(branding: Branding): Builder =
            apply { this.branding = branding }

        /**
         * The given theme is stored by reference, not copied.
         */
        fun setAvatarTheme(avatarTheme: HCAvatarTheme): Builder =
            apply { this.avatarTheme = avatarTheme }
    }
}
