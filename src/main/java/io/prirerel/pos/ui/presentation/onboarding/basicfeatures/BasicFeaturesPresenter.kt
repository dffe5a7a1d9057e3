/*
 * Decides on first attach whether the onboarding screen is shown at all. A logged-in user goes to
 * the main view, and a user with an unregistered purchase goes to sign-up. Anyone else stays and
 * the view event is tracked. Start tracks an event before opening data import. Login only
 * navigates.
 */
package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor

import org.koin.core.component.inject

@InjectViewState
class BasicFeaturesPresenter :
    BasePresenter<BasicFeaturesView>() {

    /**
     * Resolved from Koin on first use.
     */
    private val loginInteractor: LoginInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Branches are checked in order, so a logged-in user who also has an unregistered purchase
        // goes to the main view.
        when {
            loginInteractor.loggedIn() -> viewState.openMainView()
            loginInteractor.hasUnregisteredPurchase() -> viewState.openSignUpView()
            else -> eventTrackingInteractor.trackEvent(Event.Onboarding_BasicFeatures_View)
        }
    }

    fun onStartClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_BasicFeatures_Start_Button)
        viewState.showDataImportView()
    }

    fun onLoginClicked() {
        viewState.showLoginView()
    }
}
