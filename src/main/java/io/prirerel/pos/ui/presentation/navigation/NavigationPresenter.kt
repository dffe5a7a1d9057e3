/*
 * Drives the navigation screen. On the first view attach it tracks the screen view, sends the
 * items from NavigationInteractor, and decides whether to show the onboarding entry from
 * OnboardingInteractor's state. Item clicks come in through OnItemClickListener. Each click is
 * tracked and then handed back to the view to open. All output goes through viewState, so the view
 * never calls the interactors itself.
 */
package io.prirerel.pos.ui.presentation.navigation

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.main.adapters.OnItemClickListener
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import org.koin.core.component.inject

@InjectViewState
class NavigationPresenter : BasePresenter<NavigationView>(), OnItemClickListener {

    private val navigationInteractor: NavigationInteractor by inject()
    private val onboardingInteractor: OnboardingInteractor by inject()

    /**
     * This runs once per presenter, not on every re-attach, so the view event and the item load
     * are not repeated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        handleNavigationItems()
        handleOnboardingVisibility()
    }

    private fun handleNavigationItems() {
        eventTrackingInteractor.trackEvent(Event.MoreScreen_View)
        viewState.showItems(navigationInteractor.getNavigationItems())
    }

    /**
     * The entry is shown only when the suggestion is due and the features status is neither
     * FINISHED nor DASHBOARD. The status is compared as a string against the enum names. For
     * example, with the suggestion due and status "DASHBOARD" the entry is hidden, and with any
     * other status it is shown.
     */
    private fun handleOnboardingVisibility() {
        val showContinueOnboardingSuggestion =
            onboardingInteractor.continueOnboardingSuggestionHasToBeShown()
        val featuresOnboardingStatus: String = onboardingInteractor.getFeaturesOnboardingStatus()
        val finishedStatuses: List<String> =
            listOf(OnboardingStatus.FINISHED.name, OnboardingStatus.DASHBOARD.name)
        viewState.setOnboardingViewVisibility(
            showContinueOnboardingSuggestion && !finishedStatuses.contains(
                featuresOnboardingStatus
            )
        )
    }

    /**
     * The event is tracked before the view is told to navigate.
     */
    override fun onNavigationItemClicked(navigationItem: NavigationItemType) {
        trackClick(navigationItem)
        viewState.openCorrespondingView(navigationItem)
    }

    private fun trackClick(navigationItem: NavigationItemType) {
        // Item types not listed here map to null, and no event is tracked for them.
        val event = when (navigationItem) {
            NavigationItemType.ONLINE_ORDERING -> Event.MoreScreen_OnlineCatalog_Button
            NavigationItemType.RESTAURANT_SETTINGS -> Event.MoreScreen_Settings_Button
            NavigationItemType.DEVICES -> Event.MoreScreen_Devices_Button
            NavigationItemType.DASHBOARD -> Event.MoreScreen_Reports_Button
            NavigationItemType.CASHDRAWER -> Event.MoreScreen_Cashbox_Button
            NavigationItemType.USERS -> Event.MoreScreen_Team_Button
            NavigationItemType.HANDOVER -> Event.MoreScreen_Handover_Button
            NavigationItemType.RECEIPTS -> Event.MoreScreen_Receipts_Button
            NavigationItemType.UNSYNCED -> Event.MoreScreen_Unsynced_Button
            NavigationItemType.LOGOUT -> Event.MoreScreen_Logout_Button
            else -> null
        }

        event?.also { eventTrackingInteractor.trackEvent(it) }
    }


    /**
     * The presenter has no logic here and only asks the view to open the features onboarding
     * dialog.
     */
    fun onOnboardingClicked() {
        viewState.showFeaturesOnboardingView()
    }
}
