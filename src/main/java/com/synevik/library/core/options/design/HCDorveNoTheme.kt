/*
 * Describes the colour and drawable resources for one themed screen as an immutable data class. It
 * can be filled through its public constructor or through Builder. HCDorveNoTheme.build runs a
 * configuration lambda on a fresh Builder and then calls Builder.build, which hands the builder to
 * the private constructor. That constructor reads each value back through the builder's getters.
 * Values not set in the lambda keep the Builder defaults, and only gdprLinkTextColor defaults to
 * null.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.synevik.library.R

/**
 * backgroundColor can be null only when the public constructor is called directly, because Builder
 * always holds a non-null value for it.
 */
data class HCDorveNoTheme(
    @get:ColorRes
    val backgroundColor: Int?,

    @get:DrawableRes
    val buttonContinueBackgroundSelector: Int,

    @get:ColorRes
    val inputFieldTextColor: Int,

    @get:DrawableRes
    val inputFieldBackgroundDrawableRes: Int,

    @get:ColorRes
    val inputFieldTextHintColor: Int,

    @get:ColorRes
    val messageBackgroundColor: Int,

    @get:ColorRes
    val messageTextColor: Int,

    @get:ColorRes
    val gdprLinkTextColor: Int?
): HcThemeItem {

    /**
     * Arguments are positional and must follow the primary constructor's order. Most are plain
     * Int, so swapping two of them, such as inputFieldTextColor and inputFieldTextHintColor, would
     * still compile but put the wrong resource in each field.
     */
    private constructor(builder: Builder): this(
        builder.getBackgroundColor(),
        builder.getButtonBackgroundSelector(),
        builder.getInputFieldTextColor(),
        builder.getInputFieldBackgroundDrawableRes(),
        builder.getInputFieldTextHintColor(),
        builder.getMessageBackgroundColor(),
        builder.getMessageTextColor(),
        builder.getGdprLinkTextColor()
    )

    /**
     * These two are declared in the class body, so the data class's equals, hashCode, copy and
     * toString leave them out. Builder never sets them; they start as false and null.
     */
    override var usesCustomMainColor: Boolean = false
    override var customMainColor: Int? = null

    companion object {

        /**
         * Example: build { setMessageTextColor(x) } returns a theme whose messageTextColor is x
         * and whose other fields keep their Builder defaults.
         */
        fun build(block: Builder.() -> Unit): HCDorveNoTheme {
            val builder = Builder()
            return builder.apply(block).build()
        }
    }

    /**
     * Holds mutable values until build. Each setter returns the same Builder so calls can be
     * chained, and calling a setter twice keeps the last value.
     */
    class Builder {

        @ColorRes
        private var backgroundColor: Int = R.color.hc_color_white

        @DrawableRes
        private var buttonBackgroundSelector: Int = R.drawable.bg_hc_selector_btn_send

        @ColorRes
        private var inputFieldTextColor: Int = R.color.hc_color_chats_text

        @DrawableRes
        private var inputFieldBackgroundDrawableRes: Int = R.drawable.bg_hc_chat_field

        @ColorRes
        private var inputFieldTextHintColor: Int = R.color.hc_color_chats_text

        @ColorRes
        private var messageBackgroundColor: Int = R.color.hc_color_white

        @ColorRes
        private var messageTextColor: Int = R.color.hc_color_chats_text

        /**
         * Stays null unless setGdprLinkTextColor is called. That setter takes a non-null Int, so
         * once set, the value cannot be cleared on this Builder.
         */
        @ColorRes
        private var gdprLinkTextColor: Int? = null

        fun build(): HCDorveNoTheme {
            return HCDorveNoTheme(this)
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getButtonBackgroundSelector(): Int {
            return buttonBackgroundSelector
        }

        fun getGdprLinkTextColor(): Int? {
            return gdprLinkTextColor
        }

        fun getInputFieldBackgroundDrawableRes(): Int {
            return inputFieldBackgroundDrawableRes
        }

        fun getInputFieldTextColor(): Int {
            return inputFieldTextColor
        }

        fun getInputFieldTextHintColor(): Int {
            return inputFieldTextHintColor
        }

        fun getMessageBackgroundColor(): Int {
            return messageBackgroundColor
        }

        fun getMessageTextColor(): Int {
            return messageTextColor
        }

        fun setBackgroundColor(@ColorRes backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Writes buttonBackgroundSelector, which the theme exposes as
         * buttonContinueBackgroundSelector.
         */
        fun setButtonContinueBackgroundSelector(@DrawableRes selector: Int): Builder {
            this.buttonBackgroundSelector = selector
            return this
        }

        fun setGdprLinkTextColor(@ColorRes gdprLinkTextColor: Int): Builder {
            this.gdprLinkTextColor = gdprLinkTextColor
            return this
        }

        fun setInputFieldBackgroundDrawableRes(@DrawableRes inputFieldBackgroundDrawableRes: Int): Builder {
            this.inputFieldBackgroundDrawableRes = inputFieldBackgroundDrawableRes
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

        fun setMessageBackgroundColor(@ColorRes messageBackgroundColor: Int): Builder {
            this.messageBackgroundColor = messageBackgroundColor
            return this
        }

        fun setMessageTextColor(@ColorRes messageTextColor: Int): Builder {
            this.messageTextColor = messageTextColor
            return this
        }
    }
}
