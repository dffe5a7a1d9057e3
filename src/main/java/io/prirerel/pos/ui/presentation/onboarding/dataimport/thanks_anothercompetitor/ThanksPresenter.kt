/*
 * Decides the routes out of the thanks screen and logs analytics events along the way.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ThanksPresenter : BasePresenter<ThanksView>() {

    /**
     * Moxy calls this on the first attach only, so a recreated view does not log the view event
     * twice.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Onboarding_Import_Another_ThanksForChoosingUs_View)
    }

    fun onOkClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_Import_Another_ThanksForChoosingUs_Next_Button)
        viewState.showQuiz()
    }

    /**
     * Back logs no event, unlike OK.
     */
    fun onBackClicked() {
        viewState.showImportDataView()
    }
}
