/*
 * Builds one immutable chat look from six area themes: chat area, message area, toolbar, system
 * alerts, the DorveNo screen and notifications. The nested Builder fills every area either from a
 * light preset keyed on one main color or from a fixed dark preset, and callers may replace whole
 * areas through its setters. build() runs the private constructors, whose init block calls
 * invalidate() to push this theme's main-color mode into each area.
 * createCardTitleDescriptionTheme then turns the chat-area colors into a card palette for a given
 * Context.
 */
package com.synevik.library.core.options.design

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import com.synevik.library.R
import app.synevik.util.ColorUtils2
import app.synevik.util.ContextUtils

/**
 * Holds the chosen Type, the main color resource and the six area themes; instances are made only
 * through Builder or the companion build function, since both constructors are private.
 */
@Suppress("UNUSED")
class HCTheme private constructor(
    val theme: Type,
    val mainColor: Int,
    val shouldPaintIconsAutomatically: Boolean,
    val chatArea: HCChatAreaTheme,
    val messageArea: HCMessageAreaTheme,
    val toolbarArea: HCToolbarAreaTheme,
    val systemAlerts: HCSystemAlertsTheme,
    val dorveNoTheme: HCDorveNoTheme,
    val notifications: HCNotificationsTheme
) {

    /**
     * Types of available chat themes.
     */
    enum class Type {
        /**
         * The only type for which usesCustomMainColor() returns true, so only DEFAULT themes push
         * mainColor into the area themes.
         */
        @Suppress("UNUSED")
        DEFAULT,

        @Suppress("UNUSED")
        DARK,

        /**
         * Has no preset of its own: Builder(Type.CUSTOM) applies the light preset, which stores
         * DEFAULT, so the built theme reports DEFAULT, not CUSTOM.
         */
        @Suppress("UNUSED")
        CUSTOM
    }

    /**
     * Runs after the primary constructor has assigned every area, so invalidate() always sees all
     * six non-null area themes.
     */
    init {
        invalidate()
    }

    /**
     * Copies this theme's main-color mode into each of the six areas; it can be called again to
     * re-sync an area object that was changed or shared with another HCTheme, since the last call
     * wins.
     */
    fun invalidate() {
        listOf(
            chatArea,
            messageArea,
            toolbarArea,
            systemAlerts,
            dorveNoTheme,
            notifications
        ).forEach { themeItem ->
            val usesCustomMainColor = usesCustomMainColor()
            // Written for every area, so a DARK theme clears a flag that a DEFAULT theme may have
            // set on a shared area object.
            themeItem.usesCustomMainColor = usesCustomMainColor
            if (usesCustomMainColor) {
                // Only set in the custom case; for DARK the area keeps whatever customMainColor it
                // already held. The value is the color resource id from the builder, not a
                // resolved ARGB color.
                themeItem.customMainColor = mainColor
            }
        }
    }

    /**
     * Copies the builder's current fields one to one, so build() snapshots the builder at that
     * moment; later setter calls on the builder do not affect themes already built.
     */
    private constructor(
        builder: Builder
    ) : this(
        theme = builder.theme,
        mainColor = builder.mainColor,
        shouldPaintIconsAutomatically = builder.shouldPaintIconsAutomatically,
        chatArea = builder.chatAreaTheme,
        messageArea = builder.messageAreaTheme,
        toolbarArea = builder.toolbarAreaTheme,
        systemAlerts = builder.systemAlerts,
        dorveNoTheme = builder.dorveNoTheme,
        notifications = builder.notificationsTheme
    )

    /**
     * Plain color holder for a card with a title and description; all colors default to 0 when not
     * given.
     */
    @Suppress("UNUSED")
    class CardTitleDescriptionTheme(
        val titleColor: Int = 0,
        val titleAccentColor: Int = 0,
        val descriptionColor: Int = 0,
        val backgroundColor: Int = 0
    )

    /**
     * Each call resolves fresh colors from the given Context, so the result follows the context's
     * resources rather than being cached on the theme.
     */
    fun createCardTitleDescriptionTheme(context: Context): CardTitleDescriptionTheme {
        // Example: a DEFAULT theme puts the card on chatArea.backgroundColor, while DARK or
        // CUSTOM-typed themes put it on chatArea.incomingBubbleColor. Both fields are treated as
        // color resource ids and resolved through ContextUtils.getColorCompat.
        val backgroundColor: Int = if (usesCustomMainColor()) {
            ContextUtils.getColorCompat(context, chatArea.backgroundColor)
        } else {
            ContextUtils.getColorCompat(context, chatArea.incomingBubbleColor)
        }
        // Title and description colors are both derived from the resolved background by
        // ColorUtils2.getTextColor, so they stay readable on whichever background was picked
        // above.
        return CardTitleDescriptionTheme(
            titleColor = ColorUtils2.getTextColor(backgroundColor),
            titleAccentColor = if (usesCustomMainColor()) {
                ContextUtils.getColorCompat(context, mainColor)
            } else {
                ColorUtils2.getTextColor(backgroundColor)
            },
            descriptionColor = ColorUtils2.getTextColor(backgroundColor),
            backgroundColor = backgroundColor
        )
    }

    /**
     * Whether [mainColor] is a custom color or not.
     * Returns false for [Type.DARK] and [Type.CUSTOM].
     */
    fun usesCustomMainColor(): Boolean {
        // Example: Builder(R.color.x) stores DEFAULT, so this returns true; Builder(Type.DARK)
        // stores DARK, so it returns false.
        return when (this.theme) {
            Type.DEFAULT -> true
            else -> false
        }
    }

    /**
     * Collects the type, main color and six area themes; its properties have private setters, so
     * outside code changes areas only through the set methods and the type and main color only
     * through the constructors.
     */
    @Suppress("UNUSED")
    class Builder {

        var theme: Type = Type.DEFAULT
            private set

        /**
         * A color resource id; the dark preset leaves this default in place because it uses its
         * own local main color.
         */
        var mainColor: Int = R.color.hc_main_color
            private set

        var shouldPaintIconsAutomatically: Boolean = true
            private set

        /**
         * Each area starts from its own builder's defaults, so the no-argument constructor and the
         * companion build produce areas without any light or dark preset unless setters replace
         * them.
         */
        var chatAreaTheme: HCChatAreaTheme = HCChatAreaTheme.Builder().build()
            private set

        var messageAreaTheme: HCMessageAreaTheme = HCMessageAreaTheme.Builder().build()
            private set

        var toolbarAreaTheme: HCToolbarAreaTheme = HCToolbarAreaTheme.Builder().build()
            private set

        var systemAlerts: HCSystemAlertsTheme = HCSystemAlertsTheme.Builder().build()
            private set

        var notificationsTheme: HCNotificationsTheme =
            HCNotificationsTheme.Builder().build()
            private set

        var dorveNoTheme: HCDorveNoTheme = HCDorveNoTheme.Builder().build()
            private set

        /**
         * Change a default mainColor of the chat interface
         */
        @JvmOverloads
        constructor(@ColorRes mainColor: Int, shouldPaintIconsAutomatically: Boolean = true) {
            // The main color is stored and also passed on to the light preset, so both the theme's
            // mainColor and every preset color slot that uses it point to the same resource.
            this.mainColor = mainColor
            this.shouldPaintIconsAutomatically = shouldPaintIconsAutomatically
            // The light preset sets theme to DEFAULT, which makes the built theme push this color
            // into all areas through invalidate().
            this.applyDefaultTheme(mainColor)
        }

        /**
         * Change default theme to one of available
         */
        constructor(theme: Type) {
            // Chooses which preset fills the areas; mainColor and shouldPaintIconsAutomatically
            // keep their defaults in every branch.
            when (theme) {
                Type.DEFAULT -> this.applyDefaultTheme()
                Type.DARK -> this.applyDarkTheme()
                else -> this.applyDefaultTheme()
            }
        }

        /**
         * Leaves every field at its declared default: type DEFAULT, the default main color, icon
         * painting on, and unpreset areas.
         */
        constructor()

        /**
         * Each setter replaces one whole area and returns this builder for chaining; calling one
         * after a preset constructor overrides that area completely, not single colors in it.
         */
        fun setChatAreaTheme(
            theme: HCChatAreaTheme
        ) = apply {
            this.chatAreaTheme = theme
        }

        fun setMessageAreaTheme(
            theme: HCMessageAreaTheme
        ) = apply {
            this.messageAreaTheme = theme
        }

        fun setToolbarAreaTheme(
            theme: HCToolbarAreaTheme
        ) = apply {
            this.toolbarAreaTheme = theme
        }

        fun setSystemAlertsTheme(
            theme: HCSystemAlertsTheme
        ) = apply {
            this.systemAlerts = theme
        }

        fun setDorveNoTheme(
            theme: HCDorveNoTheme
        ) = apply {
            this.dorveNoTheme = theme
        }

        fun setNotificationsTheme(
            theme: HCNotificationsTheme
        ) = apply {
            this.notificationsTheme = theme
        }

        /**
         * Creates a new HCTheme from the current fields; the same builder can be built again and
         * returns a separate instance each time.
         */
        fun build(): HCTheme {
            return HCTheme(this)
        }

        /**
         * Fills all six areas with the light palette, using mainColor for accents such as outgoing
         * bubbles, links, progress views, the toolbar, the status bar and dialog headers.
         */
        private fun applyDefaultTheme(mainColor: Int = R.color.hc_main_color) {
            theme = Type.DEFAULT

            // One avatar theme shared by the chat area and the notifications
            val avatarTheme = HCAvatarTheme.Builder().apply {
                // The avatar placeholder background follows the main color, while its text is
                // fixed to white.
                setPlaceholderBackgroundColor(mainColor)
                setPlaceholderTextColor(R.color.hc_color_white)
            }.build()

            setChatAreaTheme(
                HCChatAreaTheme.Builder()
                    .setAvatarTheme(avatarTheme)
                    .setIncomingBubbleTextColor(R.color.hc_color_chats_text)
                    .setOutcomingBubbleTextColor(R.color.hc_color_white)
                    .setIncomingBubbleLinkColor(mainColor)
                    .setAdditionalMessagesBackgroundColor(R.color.hc_color_white)
                    .setOutcomingBubbleLinkColor(R.color.hc_color_white)
                    .setSystemMessageColor(R.color.hc_color_system_messages)
                    .setTimeTextColor(R.color.hc_main_dark_op40)
                    .setProgressViewsColor(mainColor)
                    .setBackgroundColor(R.color.hc_color_chat_bg)
                    .setIncomingBubbleColor(R.color.hc_color_chat_bubble_other)
                    .setOutcomingBubbleColor(mainColor)
                    .setFabDownBackgroundColor(mainColor)
                    .setBrandingType(HCChatAreaTheme.Branding.LIGHT)
                    .setIncomingFileTextColor(R.color.hc_color_white)
                    .setOutcomingFileTextColor(R.color.hc_color_white)
                    .setOutcomingFileBackgroundColor(R.color.hc_color_white)
                    .setIncomingFileBackgroundColor(R.color.hc_color_white)
                    .setOutcomingFileIconColor(R.color.hc_color_white)
                    .setIncomingFileIconColor(R.color.hc_color_white)
                    .setAttachmentIconsColor(mainColor)
                    .setIncomingCodeBackgroundColor(R.color.hc_color_code_bg_incoming)
                    .setOutcomingCodeBackgroundColor(R.color.hc_color_code_bg_incoming)
                    .setOutcomingCodeTextColor(R.color.hc_color_white)
                    .setIncomingCodeTextColor(R.color.hc_color_chats_text)
                    .setIncomingBlockQuoteColor(R.color.hc_color_block_quote_incoming)
                    .setOutcomingBlockQuoteColor(R.color.hc_color_block_quote_outcoming)
                    .setAuthorNameColor(R.color.hc_color_chats_text)
                    .build()
            )
            setMessageAreaTheme(
                HCMessageAreaTheme.Builder()
                    .setButtonType(HCMessageAreaTheme.ButtonType.ICON)
                    .setAttachmentsIcon(R.drawable.ic_hc_attach_file)
                    .setButtonSendBackgroundSelector(R.drawable.bg_hc_selector_btn_send)
                    .setBackgroundColor(R.color.hc_color_white)
                    .setInputFieldTextColor(R.color.hc_color_chats_text)
                    .setInputFieldTextHintColor(R.color.hc_color_chats_text_hint)
                    .setInputOutlineColor(R.color.hc_dialog_divider)
                    .setMessageMenuBackgroundColor(R.color.hc_color_white)
                    .setMessageMenuSummaryTextColor(R.color.hc_color_chats_text)
                    .setMessageMenuIconColor(mainColor)
                    .setMessageMenuTextColor(R.color.hc_color_chats_text)
                    .build()
            )
            // Unlike the dark preset, the light toolbar sets a close button drawable but neither
            // an avatar theme nor an agents text color, so those keep the toolbar builder's
            // defaults.
            setToolbarAreaTheme(
                HCToolbarAreaTheme.Builder()
                    .setBackgroundColor(mainColor)
                    .setStatusBarColor(mainColor)
                    .setOutlineColor(R.color.hc_color_white)
                    .setBackButtonDrawableRes(R.drawable.ic_hc_arrow_back)
                    .setCloseButtonDrawableRes(R.drawable.ic_hc_close)
                    .build()
            )
            // The light alerts do not set a dialog background color, so dialogs keep the alerts
            // builder's default background.
            setSystemAlertsTheme(
                HCSystemAlertsTheme.Builder()
                    .setToastsBackgroundColor(R.color.hc_main_dark_op50)
                    .setToastsTextColor(R.color.hc_color_white)
                    .setWelcomeMessageBackgroundColor(R.color.hc_color_white)
                    .setWelcomeMessageTextColor(R.color.hc_color_chats_text)
                    .setWarningDialogsHeaderColor(R.color.hc_color_bg_button_enabled_dark)
                    .setDialogsHeaderColor(mainColor)
                    .setDialogAcceptButtonTextColor(R.color.hc_main_dark)
                    .setDialogCancelButtonTextColor(R.color.hc_main_dark)
                    .setDialogMessageTextColor(R.color.hc_main_dark)
                    .build()
            )
            setDorveNoTheme(
                HCDorveNoTheme.Builder()
                    .setButtonContinueBackgroundSelector(R.drawable.btn_hc_rounded_default)
                    .setInputFieldTextColor(R.color.hc_color_chats_text)
                    .setInputFieldTextHintColor(R.color.hc_color_chats_text_hint)
                    .setInputFieldBackgroundDrawableRes(R.drawable.bg_hc_chat_field)
                    .setBackgroundColor(R.color.hc_color_white)
                    .setMessageBackgroundColor(R.color.hc_color_white)
                    .setMessageTextColor(R.color.hc_color_chats_text)
                    .build()
            )
            // Reuses the same avatar instance as the chat area, so both show identical
            // placeholders.
            setNotificationsTheme(
                HCNotificationsTheme.Builder()
                    .setAvatarTheme(avatarTheme)
                    .build()
            )
        }

        /**
         * Fills all six areas with a fixed dark palette; no caller color is taken, so every dark
         * theme looks the same.
         */
        private fun applyDarkTheme() {
            // Storing DARK makes usesCustomMainColor() false, so invalidate() will not push the
            // builder's mainColor into the areas.
            theme = Type.DARK

            // This local value is the dark text and accent color; it shadows the builder's
            // mainColor property, which stays at its default resource.
            val mainColor = R.color.hc_color_white_dark

            // One avatar theme shared by the chat area, the toolbar and the notifications
            val avatarTheme = HCAvatarTheme.Builder().apply {
                // The placeholder uses the incoming bubble color as its background and the dark
                // main color for its text.
                setPlaceholderBackgroundColor(R.color.hc_color_chat_bubble_dark_other)
                setPlaceholderTextColor(mainColor)
            }.build()

            setChatAreaTheme(
                HCChatAreaTheme.Builder()
                    .setBackgroundColor(R.color.hc_color_chat_dark_bg)
                    .setAdditionalMessagesBackgroundColor(R.color.hc_color_chat_bubble_dark_other)
                    .setIncomingBubbleColor(R.color.hc_color_chat_bubble_dark_other)
                    .setOutcomingBubbleColor(R.color.hc_color_chat_bubble_dark_me)
                    .setIncomingBubbleTextColor(mainColor)
                    .setOutcomingBubbleTextColor(mainColor)
                    .setIncomingBubbleLinkColor(mainColor)
                    .setOutcomingBubbleLinkColor(mainColor)
                    .setSystemMessageColor(mainColor)
                    .setTimeTextColor(R.color.hc_color_white_op40)
                    .setProgressViewsColor(mainColor)
                    .setFabDownBackgroundColor(R.color.hc_color_toolbar_dark_bg)
                    .setBrandingType(HCChatAreaTheme.Branding.DARK)
                    .setAvatarTheme(avatarTheme)
                    .setIncomingCodeBackgroundColor(R.color.hc_color_code_bg_incoming_dark)
                    .setOutcomingCodeBackgroundColor(R.color.hc_color_code_bg_outcoming_dark)
                    .setIncomingCodeTextColor(R.color.hc_color_code_color)
                    .setOutcomingCodeTextColor(R.color.hc_color_code_color)
                    .setIncomingBlockQuoteColor(R.color.hc_color_block_quote_incoming_dark)
                    .setOutcomingBlockQuoteColor(R.color.hc_color_block_quote_outcoming_dark)
                    .setIncomingFileTextColor(R.color.hc_color_white)
                    .setOutcomingFileTextColor(R.color.hc_color_white)
                    .setOutcomingFileBackgroundColor(R.color.hc_color_code_color)
                    .setIncomingFileBackgroundColor(R.color.hc_color_code_color)
                    .setOutcomingFileIconColor(R.color.hc_color_code_color)
                    .setIncomingFileIconColor(R.color.hc_color_white)
                    .setAttachmentIconsColor(R.color.hc_color_chat_bubble_dark_other)
                    .setAuthorNameColor(mainColor)
                    .build()
            )
            setMessageAreaTheme(
                HCMessageAreaTheme.Builder()
                    .setButtonType(HCMessageAreaTheme.ButtonType.ICON)
                    .setAttachmentsIcon(R.drawable.ic_hc_attach_file)
                    .setButtonSendBackgroundSelector(R.drawable.bg_hc_selector_btn_send_dark)
                    .setInputFieldTextColor(R.color.hc_color_chats_text_dark)
                    .setInputFieldTextHintColor(R.color.hc_color_chats_text_hint_dark)
                    .setInputOutlineColor(R.color.hc_color_toolbar_dark_bg)
                    .setBackgroundColor(R.color.hc_color_message_bar_dark_bg)
                    .setMessageMenuBackgroundColor(R.color.hc_color_chat_dark_bg)
                    .setMessageMenuSummaryTextColor(R.color.hc_color_menu_summary_color_dark)
                    .setMessageMenuIconColor(R.color.hc_color_menu_summary_color_dark)
                    .setMessageMenuTextColor(mainColor)
                    .build()
            )
            // The dark toolbar turns the light status bar flag off and shares the avatar theme
            // with the chat area and notifications.
            setToolbarAreaTheme(
                HCToolbarAreaTheme.Builder()
                    .setBackgroundColor(R.color.hc_color_toolbar_dark_bg)
                    .setAgentsTextColor(mainColor)
                    .setStatusBarColor(R.color.hc_color_toolbar_dark_bg)
                    .setStatusBarLight(false)
                    .setOutlineColor(R.color.hc_color_chat_dark_bg)
                    .setBackButtonDrawableRes(R.drawable.ic_hc_arrow_back)
                    .setAvatarTheme(avatarTheme)
                    .build()
            )
            // The dark alerts also set a dialog background color, which the light preset leaves at
            // the builder default.
            setSystemAlertsTheme(
                HCSystemAlertsTheme.Builder()
                    .setToastsBackgroundColor(R.color.hc_color_white_op90)
                    .setToastsTextColor(R.color.hc_main_dark)
                    .setDialogsHeaderColor(R.color.hc_color_toolbar_dark_bg)
                    .setWelcomeMessageBackgroundColor(R.color.hc_color_toolbar_dark_bg)
                    .setWelcomeMessageTextColor(mainColor)
                    .setWarningDialogsHeaderColor(R.color.hc_color_bg_button_enabled_dark)
                    .setDialogAcceptButtonTextColor(mainColor)
                    .setDialogCancelButtonTextColor(mainColor)
                    .setDialogBackgroundColor(R.color.hc_color_chat_dark_bg)
                    .setDialogMessageTextColor(mainColor)
                    .build()
            )
            setDorveNoTheme(
                HCDorveNoTheme.Builder()
                    .setButtonContinueBackgroundSelector(R.drawable.btn_hc_rounded_dark)
                    .setInputFieldTextColor(R.color.hc_color_chats_text_dark)
                    .setInputFieldTextHintColor(R.color.hc_color_chats_text_hint_dark)
                    .setInputFieldBackgroundDrawableRes(R.drawable.bg_hc_chat_field_dark)
                    .setBackgroundColor(R.color.hc_color_chat_dark_bg)
                    .setMessageBackgroundColor(R.color.hc_color_toolbar_dark_bg)
                    .setMessageTextColor(mainColor)
                    .build()
            )
            // The notification color is an ARGB integer already parsed by Color.parseColor, not a
            // resource id like the other colors here; the light preset sets no notification color
            // at all.
            setNotificationsTheme(
                HCNotificationsTheme.Builder()
                    .setAvatarTheme(avatarTheme)
                    .setColor(Color.parseColor("#4D4D7F"))
                    .build()
            )
        }

    }

    companion object {

        /**
         * Starts from the no-argument Builder, so the result is a DEFAULT theme with the default
         * main color and unpreset areas. The block can only change areas through the set methods,
         * because the property setters are private.
         */
        fun build(block: Builder.() -> Unit): HCTheme {
            return Builder().apply(block).build()
        }

    }

}
