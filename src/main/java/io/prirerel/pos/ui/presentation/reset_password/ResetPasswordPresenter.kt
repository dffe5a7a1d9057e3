/*
 * Drives the password reset screen. On first attach it fills in the country code from the SIM.
 * When the form is sent, it validates the input and, if that passes, asks the login interactor to
 * send a confirmation SMS. Validation failures reach the view as string resources, and request
 * failures as the error's message. Success opens the SMS confirmation screen. The subscription is
 * registered through addDisposable from the base presenter.
 */
package io.prirerel.pos.ui.presentation.reset_password

import androidx.annotation.StringRes

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.registration.RegistrationView

import org.koin.core.component.inject

@InjectViewState
class ResetPasswordPresenter : BasePresenter<ResetPasswordView>() {

    private val loginInteractor by inject<LoginInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val countryCodeIso = loginInteractor.getCurrentDeviceSimCountryIsoCode()
        // A blank ISO code leaves the phone view's country unchanged.
        if (countryCodeIso.isNotBlank()) {
            viewState.setCountryCodeIso(countryCodeIso)
        }
    }

    fun onResetClicked(countryCode: String, phoneNumber: String, newPassword: String) {
        val validError = getDataValidationError(countryCode, phoneNumber, newPassword)
        if (validError != null) {
            viewState.showError(validError)
        } else {
            requestSmsConfirmation(countryCode, phoneNumber, newPassword)
        }
    }

    fun onLoginButtonClicked() {
        viewState.openLoginView()
    }

    fun onBackPressed() {
        viewState.openLoginView()
    }

    @StringRes
    private fun getDataValidationError(
            countryCode: String,
            phoneNumber: String,
            newPassword: String
    ): Int? {
        // Checks run in order and return the first failure. For example, an empty number with a
        // one-character password reports provide_phone_number, not too_short_password. Both length
        // limits come from RegistrationView and are inclusive.
        return if (countryCode.isEmpty() || phoneNumber.isEmpty()) {
            R.string.provide_phone_number
        } else if (newPassword.length < RegistrationView.MIN_PASSWORD_LENGTH) {
            R.string.too_short_password
        } else if (newPassword.length > RegistrationView.MAX_PASSWORD_LENGTH) {
            R.string.too_long_password
        } else {
            null
        }
    }

    private fun requestSmsConfirmation(countryCode: String, phoneNumber: String, newPassword: String) {
        addDisposable(loginInteractor.sendConfirmationSmsForPasswordReset(countryCode, phoneNumber, newPassword)
                .subscribe(
                        { viewState.openSmsConfirmationView() },
                        { viewState.showError(it.message) }
                ))
    }
}
