/*
 * Logs the oops screen once on first attach. Both buttons log the same next event and open the
 * quiz, while back returns to data import.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.oops

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class OopsPresenter : BasePresenter<OopsView>() {

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		eventTrackingInteractor.trackEvent(Event.Onboarding_ImportOops_View)
	}

	fun onDoNotInformClicked() {
		eventTrackingInteractor.trackEvent(Event.Onboarding_ImportOops_Next_Button)

		viewState.showQuiz()
	}

	fun onOkClicked() {
		eventTrackingInteractor.trackEvent(Event.Onboarding_ImportOops_Next_Button)

		viewState.showQuiz()
	}

	fun onBackClicked() {
		// Back logs no event, unlike the two buttons.
		viewState.showImportDataView()
	}
}
