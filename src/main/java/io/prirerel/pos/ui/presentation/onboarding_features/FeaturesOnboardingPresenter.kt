/*
 * Decides what the onboarding dialog shows and where its taps lead, reading and writing onboarding
 * state through an injected OnboardingInteractor and logging analytics events. On first attach and
 * on every resume, it reloads the saved checkpoint string. DASHBOARD or FINISHED clears the reopen
 * flag and closes the view; any other value goes to setActiveItem. Each item tap is logged, then
 * mapped to a view navigation. Cancel and do-not-show-again both clear the reopen flag before
 * closing, and do-not-show-again also removes the continue-onboarding follow-up.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.CREATE_PRODUCT
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.DASHBOARD
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.FINISHED
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.FIRST_SALE
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.SETUP_MERCHANT
import org.koin.core.component.inject

@InjectViewState
class FeaturesOnboardingPresenter : BasePresenter<FeaturesOnboardingView>() {

    /**
     * loadData runs first, but the button-visibility and follow-up calls still run even when
     * loadData has just closed the view.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
        viewState.setDoNotShowAgainButtonVisibility(
            onboardingInteractor.continueOnboardingSuggestionHasToBeShown()
        )
        onboardingInteractor.setupContinueOnboardingFollowUp()
    }

    private fun loadData() {
        val currentOnboardingCheckpoint = onboardingInteractor.getFeaturesOnboardingStatus()
        if (onboardingHasToBeClosed(currentOnboardingCheckpoint)) {
            onboardingInteractor.saveRequiresOnboardingOpening(false)
            viewState.closeView()
        } else {
            eventTrackingInteractor.trackEvent(Event.Onboarding_Features_View)
            viewState.setActiveItem(currentOnboardingCheckpoint)
        }
    }

    /**
     * Compares names as strings, because the interactor stores the checkpoint as a String rather
     * than an OnboardingStatus.
     */
    private fun onboardingHasToBeClosed(currentStatus: String) = DASHBOARD.name == currentStatus
            || FINISHED.name == currentStatus

    /**
     * Koin's inject() is lazy, so the interactor is resolved on first use; declaring it below the
     * methods that use it is fine.
     */
    private val onboardingInteractor: OnboardingInteractor by inject()

    fun onItemClicked(correspondingStatus: OnboardingStatus) {
        handleEvent(correspondingStatus)
        when (correspondingStatus) {
            CREATE_PRODUCT -> viewState.showMenuEditView()
            SETUP_MERCHANT -> viewState.showRestaurantEditView()
            FIRST_SALE -> viewState.showSaleView()
            DASHBOARD -> {
                eventTrackingInteractor.trackEvent(Event.Onboarding_Features_Dashboard_Button)
                // This is the only tap that writes onboarding status; the other branches only
                // navigate.
                onboardingInteractor.onboardingStatusCanBeUpdatedToFollowingIfRequired(DASHBOARD)
                viewState.showDashboardView()
            }
            else -> {
            }
        }
    }

    /**
     * Enum values other than the four steps, such as FINISHED, map to null, and nothing is logged
     * for them.
     */
    private fun handleEvent(correspondingStatus: OnboardingStatus) {
        val event = when (correspondingStatus) {
            CREATE_PRODUCT -> Event.Onboarding_Features_CreateProduct_Button
            SETUP_MERCHANT -> Event.Onboarding_Features_SetupMerchant_Button
            FIRST_SALE -> Event.Onboarding_Features_FirstSale_Button
            DASHBOARD -> Event.Onboarding_Features_Dashboard_Button
            else -> null
        }
        event?.let {
            eventTrackingInteractor.trackEvent(event)
        }
    }

    fun onResumed() {
        loadData()
    }

    fun onCancelClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_Features_Cancel_Button)
        onboardingInteractor.saveRequiresOnboardingOpening(false)
        viewState.closeView()
    }

    fun onDoNotShowAgainClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_Features_DoNotShowAgain_Button)
        onboardingInteractor.removeContinueOnboardingFollowUp()
        onboardingInteractor.saveRequiresOnboardingOpening(false)
        viewState.closeView()
    }
}
