/*
 * Runs the network side of SMS confirmation through LoginInteractor and tells the view to show a
 * spinner, errors or the next screen. Each request shows progress before subscribing and hides it
 * on both success and failure. Each subscription is registered so BasePresenter can dispose it.
 */
package io.prirerel.pos.ui.presentation.reset_password.sms_confirmation

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor

import org.koin.core.component.inject

@InjectViewState
class SmsConfirmationPresenter : BasePresenter<SmsConfirmationView>() {

    private val loginInteractor : LoginInteractor by inject()

    fun onCodeEntered(code: String) {
        viewState.setProgressbarVisibility(true)

        // Only the code is passed, so the phone number and new password must already be held by
        // loginInteractor.
        val single = loginInteractor.resetPassword(code)
            .subscribe({
                viewState.setProgressbarVisibility(false)
                viewState.showLoginActivity()
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })

        addDisposable(single)
    }

    fun onEditPhoneNumberClicked() {
        viewState.showPhoneNumberEnteringView()
    }

    /**
     * On success the spinner just closes and the user stays on this screen to enter the new code.
     */
    fun onResendConfirmationCodeClicked() {
        viewState.setProgressbarVisibility(true)
        val single = loginInteractor.sendConfirmationSmsForPasswordReset()
            .subscribe({
                viewState.setProgressbarVisibility(false)
            }, { throwable ->
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(throwable.message)
            })

        addDisposable(single)
    }

    fun onBackPressed() {
        viewState.showPhoneNumberEnteringView()
    }

}
