/*
 * Decides where the data-import onboarding step leads: declining goes to the quiz, accepting goes
 * to competitor import, and back goes to basic features. Both button choices are logged as events,
 * back is not, and the first view attachment logs a screen view.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class DataImportPresenter : BasePresenter<DataImportView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Onboarding_ImportData_View)
    }

    fun onDoNotImportClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_ImportData_No)
        viewState.showQuizView()
    }

    fun importClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_ImportData_Yes)
        viewState.showCompetitorsView()
    }

    fun onBackClicked() {
        viewState.showBasicFeaturesView()
    }
}
