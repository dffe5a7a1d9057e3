/*
 * Extends the BaseMvpView contract with three commands: phone-number entry, login navigation and
 * progress bar visibility.
 */
package io.prirerel.pos.ui.presentation.reset_password.sms_confirmation

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface SmsConfirmationView : BaseMvpView {
        fun showPhoneNumberEnteringView()
        fun showLoginActivity()
        fun setProgressbarVisibility(visible: Boolean)
}
