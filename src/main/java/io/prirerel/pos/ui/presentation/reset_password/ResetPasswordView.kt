/*
 * Declares the screen calls of the password reset flow; ResetPasswordView$$State turns each one
 * into a command.
 */
package io.prirerel.pos.ui.presentation.reset_password

import androidx.annotation.StringRes
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Password reset by phone: the new password is sent with the phone number and confirmed by SMS.
 */
interface ResetPasswordView : BaseMvpView {
    fun setCountryCodeIso(countryCode: String)

    fun openLoginView()

    /**
     * Errors arrive either as a string resource id or as raw text, and the text may be null.
     */
    fun showError(@StringRes resId: Int)

    fun showError(text: String?)

    fun openSmsConfirmationView()

    fun setProgressbarVisibility(visible: Boolean)
}
