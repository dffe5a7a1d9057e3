/*
 * Holds the colors for dialogs, the welcome screen and toasts as an immutable, serializable value
 * that only its nested Builder can create. Callers either chain Builder setters and call build, or
 * pass a configuration block to the companion build, which runs it on a fresh Builder. The private
 * secondary constructor then copies each Builder field into the primary constructor. Most defaults
 * are R.color resource identifiers, while the two toast fields default to plain values.
 */
package com.synevik.library.core.options.design

import com.synevik.library.R
import java.io.Serializable

class HCSystemAlertsTheme private constructor(
    val headerColor: Int,
    val warningDialogsHeaderColor: Int,
    val messageTextColor: Int,
    val acceptButtonTextColor: Int,
    val cancelButtonTextColor: Int,
    val backgroundColor: Int,
    val welcomeScreenBackgroundColor: Int,
    val welcomeScreenTextColor: Int,
    val toastsBackgroundColor: Int,
    val toastsTextColor: Int?,
) : Serializable, HcThemeItem {

    /**
     * Every built instance starts with customMainColor null and usesCustomMainColor false; the
     * Builder never sets them, so they can only change after construction.
     */
    override var customMainColor: Int? = null
    override var usesCustomMainColor: Boolean = false

    /**
     * This is the only route from a Builder to an instance, because both constructors are private
     * and Builder.build calls this one.
     */
    private constructor(
        builder: Builder,
    ) : this(
        headerColor = builder.dialogsHeaderColor,
        warningDialogsHeaderColor = builder.warningDialogsHeaderColor,
        messageTextColor = builder.messageTextColor,
        acceptButtonTextColor = builder.dialogAcceptButtonTextColor,
        cancelButtonTextColor = builder.dialogCancelButtonTextColor,
        backgroundColor = builder.backgroundColor,
        welcomeScreenBackgroundColor = builder.welcomeScreenBackgroundColor,
        welcomeScreenTextColor = builder.welcomeScreenTextColor,
        toastsBackgroundColor = builder.toastsBackgroundColor,
        toastsTextColor = builder.toastsTextColor,
    )

    class Builder {

        fun setDialogsHeaderColor(dialogsHeaderColor: Int): Builder = apply {
            this.dialogsHeaderColor = dialogsHeaderColor
        }
        var dialogsHeaderColor: Int = R.color.hc_color_group_chat_text_me_link
            private set

        fun setWarningDialogsHeaderColor(warningDialogsHeaderColor: Int): Builder = apply {
            this.warningDialogsHeaderColor = warningDialogsHeaderColor
        }
        // This copies dialogsHeaderColor once, when the Builder is created, so later calls to
        // setDialogsHeaderColor do not change it. For example, setting the header to a custom
        // color and skipping setWarningDialogsHeaderColor leaves the warning header at the
        // original resource default.
        var warningDialogsHeaderColor: Int = dialogsHeaderColor
            private set

        fun setDialogMessageTextColor(dialogMessageTextColor: Int): Builder = apply {
            this.messageTextColor = dialogMessageTextColor
        }
        var messageTextColor: Int = R.color.hc_color_white
            private set

        fun setDialogAcceptButtonTextColor(dialogAcceptButtonTextColor: Int): Builder = apply {
            this.dialogAcceptButtonTextColor = dialogAcceptButtonTextColor
        }
        var dialogAcceptButtonTextColor: Int = R.color.hc_main_dark
            private set

        fun setDialogCancelButtonTextColor(dialogCancelButtonTextColor: Int): Builder = apply {
            this.dialogCancelButtonTextColor = dialogCancelButtonTextColor
        }
        // This follows the same pattern: it copies the default accept color when the Builder is
        // created, and setDialogAcceptButtonTextColor does not update it later.
        var dialogCancelButtonTextColor: Int = dialogAcceptButtonTextColor
            private set

        fun setDialogBackgroundColor(backgroundColor: Int): Builder = apply {
            this.backgroundColor = backgroundColor
        }
        var backgroundColor: Int = R.color.hc_color_white
            private set

        fun setWelcomeMessageBackgroundColor(welcomeScreenBackgroundColor: Int): Builder = apply {
            this.welcomeScreenBackgroundColor = welcomeScreenBackgroundColor
        }
        var welcomeScreenBackgroundColor: Int = R.color.hc_color_white
            private set

        fun setWelcomeMessageTextColor(welcomeScreenTextColor: Int): Builder = apply {
            this.welcomeScreenTextColor = welcomeScreenTextColor
        }
        var welcomeScreenTextColor: Int = R.color.hc_color_chats_text
            private set

        fun setToastsBackgroundColor(toastsBackgroundColor: Int): Builder = apply {
            this.toastsBackgroundColor = toastsBackgroundColor
        }
        // This stays -1 unless setToastsBackgroundColor is called, and the value passes into the
        // theme unchanged.
        var toastsBackgroundColor: Int = -1
            private set

        fun setToastsTextColor(toastsTextColor: Int): Builder = apply {
            this.toastsTextColor = toastsTextColor
        }
        // This is the only nullable color and stays null unless set, so code reading
        // toastsTextColor must handle its absence.
        var toastsTextColor: Int? = null
            private set

        // Each call creates a new instance from the current field values, so one Builder can
        // produce several themes.
        fun build() = HCSystemAlertsTheme(this)
    }

    companion object {
        /**
         * For example, build { setToastsTextColor(c) } returns a theme that keeps every other
         * default.
         */
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
