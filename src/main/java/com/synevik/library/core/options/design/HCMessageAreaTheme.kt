/*
 * Groups the resources for the message input area and its message menu. Both constructors are
 * private, so the only way to build a theme is through Builder. HCMessageAreaTheme.build applies a
 * configuration lambda to a new Builder and calls Builder.build, which passes the builder to the
 * secondary constructor. That constructor reads every value through the getters and forwards them
 * to the primary constructor. Unset values keep the Builder defaults, so an empty lambda gives
 * ButtonType.ICON, R.drawable.ic_hc_send as buttonIcon and R.drawable.ic_hc_attach_file as
 * attachmentsIcon.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.synevik.library.R

// properties
// button text color
// background color
// button send background selector
// attachments icon
// text edit field text color
// text edit field hint color
class HCMessageAreaTheme private constructor(

    val buttonType: ButtonType,

    @get:ColorRes
    val buttonTextColor: Int,

    @get:DrawableRes
    val backgroundDrawableRes: Int?,

    @get:ColorRes
    val backgroundColor: Int,

    @get:DrawableRes
    val buttonSendBackgroundSelector: Int,

    @get:DrawableRes
    val buttonIcon: Int?,

    @get:DrawableRes
    val attachmentsIcon: Int,

    @get:ColorRes
    val inputFieldTextColor: Int,

    @get:ColorRes
    val inputFieldTextHintColor: Int,

    @get:ColorRes
    val messageMenuBackgroundColor: Int,

    @get:ColorRes
    val messageMenuTextColor: Int,

    @get:ColorRes
    val messageMenuIconColor: Int,

    @get:ColorRes
    val messageMenuSummaryTextColor: Int,

    @get:ColorRes
    val outlineColor: Int
): HcThemeItem {

    /**
     * These sit outside both constructors, so Builder never sets them. They start as false and
     * null and stay mutable after the theme is built, because they are var.
     */
    override var usesCustomMainColor: Boolean = false
    override var customMainColor: Int? = null



    /**
     * Positional arguments must line up with the primary constructor. Most are Int, so swapping
     * two, such as messageMenuTextColor and messageMenuIconColor, would compile and mix up the
     * resources. The nullable buttonIcon is always filled here because Builder.buttonIcon is
     * non-null, while backgroundDrawableRes stays null when it was never set. Builder's
     * inputOutlineColor ends up in outlineColor.
     */
    private constructor(builder: Builder): this(builder.getButtonType(),
        builder.getButtonTextColor(),
        builder.getBackgroundDrawableRes(),
        builder.getBackgroundColor(),
        builder.getButtonBackgroundSelector(),
        builder.getButtonIcon(),
        builder.getAttachmentsIcon(),
        builder.getInputFieldTextColor(),
        builder.getInputFieldTextHintColor(),
        builder.getMessageMenuBackgroundColor(),
        builder.getMessageMenuTextColor(),
        builder.getMessageMenuIconColor(),
        builder.getMessageMenuSummaryTextColor(),
        builder.getInputOutlineColor()
    )

    companion object {
        fun build(block: Builder.() -> Unit): HCMessageAreaTheme {
            val builder = Builder()
            return builder.apply(block).build()
        }
    }

    /**
     * Builder starts with ICON; only setButtonType replaces it.
     */
    enum class ButtonType {
        TEXT, ICON
    }

    class Builder {

        /**
         * Starts at 0, unlike the other colours, which start at an R.color resource. Only
         * setButtonTextColorStateList changes it, and the theme's buttonTextColor receives
         * whatever value is here.
         */
        private var buttonTextColor = 0

        @ColorRes
        private var backgroundColor: Int = R.color.hc_color_white

        /**
         * Stays null unless setBackgroundDrawableRes is called. That setter takes a non-null Int,
         * so the value cannot be reset to null on the same Builder.
         */
        @DrawableRes
        private var backgroundDrawableRes: Int? = null

        @DrawableRes
        private var buttonBackgroundSelector: Int = R.drawable.bg_hc_selector_btn_send

        private var buttonType: ButtonType = ButtonType.ICON

        @DrawableRes
        private var buttonIcon: Int = R.drawable.ic_hc_send

        @DrawableRes
        private var attachmentsIcon: Int = R.drawable.ic_hc_attach_file

        @ColorRes
        private var inputFieldTextColor = R.color.hc_color_chats_text

        @ColorRes
        private var inputFieldTextHintColor = R.color.hc_color_chats_text


        @ColorRes
        private var messageMenuBackgroundColor = R.color.hc_color_white

        @ColorRes
        private var messageMenuIconColor = R.color.hc_main_color

        @ColorRes
        private var messageMenuTextColor = R.color.hc_color_chats_text

        @ColorRes
        private var messageMenuSummaryTextColor = R.color.hc_color_chats_text

        /**
         * Returned by getInputOutlineColor and stored on the theme as outlineColor.
         */
        @ColorRes
        private var inputOutlineColor = R.color.hc_dialog_divider



        /**
         * Can be called more than once. Each call copies the current Int values, so setter calls
         * made afterwards affect only themes built later, not ones already returned.
         */
        fun build(): HCMessageAreaTheme {
            return HCMessageAreaTheme(this)
        }

        fun getAttachmentsIcon(): Int {
            return attachmentsIcon
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getBackgroundDrawableRes(): Int? {
            return backgroundDrawableRes
        }

        fun getButtonBackgroundSelector(): Int {
            return buttonBackgroundSelector
        }

        fun getButtonIcon(): Int {
            return buttonIcon
        }

        fun getButtonTextColor(): Int {
            return buttonTextColor
        }

        fun getButtonType(): ButtonType {
            return buttonType
        }

        fun getInputFieldTextColor(): Int {
            return inputFieldTextColor
        }

        fun getInputFieldTextHintColor(): Int {
            return inputFieldTextHintColor
        }

        fun getInputOutlineColor(): Int {
            return inputOutlineColor
        }

        fun getMessageMenuBackgroundColor(): Int {
            return messageMenuBackgroundColor
        }

        fun getMessageMenuIconColor(): Int {
            return messageMenuIconColor
        }

        fun getMessageMenuSummaryTextColor(): Int {
            return messageMenuSummaryTextColor
        }

        fun getMessageMenuTextColor(): Int {
            return messageMenuTextColor
        }

        fun setAttachmentsIcon(@DrawableRes attachmentsIcon: Int): Builder {
            this.attachmentsIcon = attachmentsIcon
            return this
        }

        fun setBackgroundColor(@ColorRes backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setBackgroundDrawableRes(@DrawableRes backgroundDrawableRes: Int): Builder {
            this.backgroundDrawableRes = backgroundDrawableRes
            return this
        }

        fun setButtonIcon(@DrawableRes buttonIcon: Int): Builder {
            this.buttonIcon = buttonIcon
            return this
        }

        /**
         * Writes buttonBackgroundSelector, which the theme exposes as
         * buttonSendBackgroundSelector.
         */
        fun setButtonSendBackgroundSelector(@DrawableRes selector: Int): Builder {
            this.buttonBackgroundSelector = selector
            return this
        }

        /**
         * Stores the given resource id in buttonTextColor, which becomes the theme's
         * buttonTextColor.
         */
        fun setButtonTextColorStateList(@ColorRes resource: Int): Builder {
            this.buttonTextColor = resource
            return this
        }

        fun setButtonType(buttonType: ButtonType): Builder {
            this.buttonType = buttonType
            return this
        }

        fun setInputFieldTextColor(@ColorRes inputFieldTextColor: Int): Builder {
            this.inputFieldTextColor = inputFieldTextColor
            return this
        }

        fun setInputFieldTextHintColor(@ColorRes inputFieldTextHintColor: Int): Builder {
            this.inputFieldTextHintColor = inputFieldTextHintColor
            return this
        }

        /**
         * Sets the value that getInputOutlineColor returns and that the theme stores as
         * outlineColor.
         */
        fun setInputOutlineColor(color: Int): Builder {
            this.inputOutlineColor = color
            return this
        }

        fun setMessageMenuBackgroundColor(@ColorRes messageMenuBackgroundColor: Int): Builder {
            this.messageMenuBackgroundColor = messageMenuBackgroundColor
            return this
        }

        fun setMessageMenuIconColor(@ColorRes messageMenuIconColor: Int): Builder {
            this.messageMenuIconColor = messageMenuIconColor
            return this
        }

        fun setMessageMenuSummaryTextColor(@ColorRes messageMenuSummaryTextColor: Int): Builder {
            this.messageMenuSummaryTextColor = messageMenuSummaryTextColor
            return this
        }

        fun setMessageMenuTextColor(@ColorRes messageMenuTextColor: Int): Builder {
            this.messageMenuTextColor = messageMenuTextColor
            return this
        }
    }



}
