/*
 * Decides on first attach whether to skip the welcome screen for a user who is already logged in
 * or to show it, and tracks an event before each navigation it requests.
 */
package io.prirerel.pos.ui.presentation.welcome

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import org.koin.core.component.inject

@InjectViewState
class WelcomePresenter : BasePresenter<WelcomeView>() {
    private val loginInteractor: LoginInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A logged-in user goes straight to the main screen, so no start-screen view event is
        // recorded.
        if (loginInteractor.loggedIn()) {
            viewState.openMainView()
        } else {
            eventTrackingInteractor.trackEvent(Event.StartScreen_View)
            //hide system UI for tablets
            if (loginInteractor.isTablet()) viewState.hideContent()
        }
    }

    fun onLoginClicked() {
        eventTrackingInteractor.trackEvent(Event.StartScreen_LogIn_Button)
        viewState.openLoginView()
    }

    fun onSignUpClicked() {
        eventTrackingInteractor.trackEvent(Event.StartScreen_SignUp_Button)
        viewState.openSignUpView()
    }
}
