/*
 * Drives the sign-up screen. It logs an analytics event for most user actions, checks the typed
 * credentials, and sends every view change through viewState. A valid email sign-up saves the
 * credentials and requests a confirmation code. A progress dialog is shown until the request
 * finishes, and the Rx subscription goes to addDisposable. On tablets, the content is hidden as
 * soon as the first view attaches.
 */
package io.prirerel.pos.ui.presentation.registration

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import org.koin.core.component.inject

/**
 * First sign-up step: email and password get a confirmation code by email; a Google account goes
 * on to the password step.
 */
@InjectViewState
class RegistrationPresenter : BasePresenter<RegistrationView>() {

    private val registrationInteractor: RegistrationInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.SignUpScreen_View)
        if (loginInteractor.isTablet()) viewState.hideContent()
    }

    fun onRegistrationClicked(email: String, password: String) {
        eventTrackingInteractor.trackEvent(Event.SignUpScreen_Continue_Button)
        // The checks run in order, and only the first failure is shown, so a blank email wins over
        // a bad password. Lengths exactly equal to either limit pass. A password one character
        // short of MIN_PASSWORD_LENGTH yields the min-length text, a space, then that limit.
        val error = when {
            email.isBlank() -> registrationInteractor.getEnterEmailError()
            password.length < RegistrationView.MIN_PASSWORD_LENGTH ->
                "${registrationInteractor.getMinPasswordLengthError()} ${RegistrationView.MIN_PASSWORD_LENGTH}"
            password.length > RegistrationView.MAX_PASSWORD_LENGTH ->
                "${registrationInteractor.getMaxPasswordLengthError()} ${RegistrationView.MAX_PASSWORD_LENGTH}"
            else -> null
        }
        if (error != null) {
            viewState.showErrorToast(error)
            return
        }

        // The keyboard is closed and the dialog shown before the request starts. Both callbacks
        // below turn the dialog off, so it never stays up after the request ends.
        viewState.closeKeyboard()
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        // The email is trimmed both when saved and when sent, but only checked for blankness. The
        // password is stored exactly as typed.
        registrationInteractor.saveEmailRegistrationData(email.trim(), password)
        registrationInteractor.sendConfirmationCodeToEmail(email.trim())
            .subscribe({
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.navigateToSmsConfirmationScreen()
            }, {
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                // it.message may be null. showErrorToast takes String?, so null is passed through.
                viewState.showErrorToast(it.message)
            })
            .let { addDisposable(it) }
    }

    fun onGAuthClicked() {
        viewState.showGoogleAuthView()
    }

    /**
     * A blank token means the Google sign-in gave no account, so the screen stays.
     */
    fun onGoogleSignUp(googleToken: String) {
        if (googleToken.isBlank()) return
        registrationInteractor.saveGAuthRegistrationToken(googleToken)
        viewState.navigateToPasswordSetupScreen()
    }

    fun onTermsOfUsageClicked() {
        eventTrackingInteractor.trackEvent(Event.SignUpScreen_Terms_Button)
        viewState.openWebBrowser(registrationInteractor.getTermsOfUsageLink())
    }

    fun onLoginClicked() {
        eventTrackingInteractor.trackEvent(Event.SignUpScreen_LogIn_Button)
        viewState.navigateToLoginScreen()
    }

    /**
     * Back leads to the login screen, as onLoginClicked does, but logs a different event.
     */
    fun onBackPressed() {
        eventTrackingInteractor.trackEvent(Event.SignUpScreen_Back_Button)
        viewState.navigateToLoginScreen()
    }
}
