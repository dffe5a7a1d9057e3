/*
 * Drives the competitor-picking onboarding step: on first attach it logs a view event and loads
 * competitors from the onboarding interactor into the view, or falls back to the quiz if loading
 * fails. Taps from the adapter arrive in onClicked. The empty "another" entry leads to the
 * app-name screen, while a named competitor is logged and then followed by a three-second progress
 * dialog and the oops screen. Every subscription is registered through addDisposable.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.adapters.CompetitorsClickListener
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor
import io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.entities.CompetitorName
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

@InjectViewState
class CompetitorsOnboardingPresenter : BasePresenter<CompetitorsOnboardingView>(), CompetitorsClickListener {

	private val onboardingInteractor: OnboardingInteractor by inject()

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		eventTrackingInteractor.trackEvent(Event.Onboarding_ImportCompetitor_View)
		loadData()
	}

	private fun loadData() {
		onboardingInteractor.getCompetitors()
			.subscribe(
				{ competitors ->
					viewState.showCompetitors(competitors)
				},
				{
					// If loading fails, the error message is shown as a toast and the user skips
					// this step and goes to the quiz.
					viewState.showInfoToast(it.message)
					viewState.showQuizView()
				},
			).let(::addDisposable)
	}

	// Shows the progress dialog for three seconds, then the oops screen in either outcome.
	private fun loadCompetitorData() {
		viewState.setFullscreenBaseProgressDialogVisibility(true)
		// Single.just only serves as a timer here: the three-second delay runs on the computation
		// scheduler, and the result is observed on the main thread, where the view state is
		// updated.
		Single.just(true)
			.subscribeOn(Schedulers.computation())
			.delay(3, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					viewState.setFullscreenBaseProgressDialogVisibility(false)
					viewState.showOopsView()
				},
				{
					viewState.setFullscreenBaseProgressDialogVisibility(false)
					viewState.showOopsView()
				},
			).let(::addDisposable)
	}

	override fun onClicked(competitor: Competitor) {
		if (competitor.isEmptyCompetitor()) {
			eventTrackingInteractor.trackEvent(Event.Onboarding_ImportCompetitor_Another)
			viewState.showEnterAppNameView()
		} else {
			handleEvent(competitor)
			loadCompetitorData()
		}
	}

	private fun handleEvent(competitor: Competitor) {
		// A name that matches none of the four CompetitorName entries sends no tracking event, but
		// onClicked still goes on to the progress dialog and the oops screen.
		when (competitor.name) {
			CompetitorName.QuickBooks.name -> eventTrackingInteractor.trackEvent(Event.Onboarding_ImportCompetitor_QuickBooks)
			CompetitorName.Square.name -> eventTrackingInteractor.trackEvent(Event.Onboarding_ImportCompetitor_Square)
			CompetitorName.Kyte.name -> eventTrackingInteractor.trackEvent(Event.Onboarding_ImportCompetitor_Kyte)
			CompetitorName.Loyverse.name -> eventTrackingInteractor.trackEvent(Event.Onboarding_ImportCompetitor_Loyverse)
		}
	}

	fun onBackClicked() {
		viewState.showImportDataView()
	}
}
