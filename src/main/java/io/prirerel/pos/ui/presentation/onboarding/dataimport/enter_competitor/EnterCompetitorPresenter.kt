/*
 * Tracks a view event for the enter-name screen once, on first view attach. On continue it shows
 * an error toast for a null or blank name. Otherwise it tracks the next-button event and asks the
 * view to show the thanks screen.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.R
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class EnterCompetitorPresenter : BasePresenter<EnterCompetitorView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Onboarding_Import_EnterName_View)
    }

    fun onContinueClicked(name: String?) {
        if (name.isNullOrBlank()) viewState.showErrorToast(R.string.enter_the_name_above) else {
            eventTrackingInteractor.trackEvent(Event.Onboarding_Import_EnterName_Next_Button)
            viewState.showThanksView()
        }
    }
}
