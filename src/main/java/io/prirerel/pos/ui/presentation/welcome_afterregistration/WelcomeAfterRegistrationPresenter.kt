/*
 * Records analytics for the welcome screen. One event is sent when a view first attaches and
 * another on the OK tap, which then asks the view to navigate.
 */
package io.prirerel.pos.ui.presentation.welcome_afterregistration

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class WelcomeAfterRegistrationPresenter : BasePresenter<WelcomeAfterRegistrationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.WelcomeScreen_View)
    }

    fun onOkClicked() {
        eventTrackingInteractor.trackEvent(Event.WelcomeScreen_Start_Button)
        viewState.navigateToMainScreen()
    }
}
