/*
 * Drives the picked-features screen. On first attach it tracks a view event and loads the list
 * from OnboardingInteractor, then pushes the result to the view or shows the error message as a
 * toast. A tap on an eligible feature toggles its link in the registration data's
 * pickedKillerFeatures set and reloads the list. Confirm tracks an event and opens the paywall,
 * and back returns to the killer-features screen.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.adapters.OnFeaturesClickListener
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.Feature
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor

import org.koin.core.component.inject

@InjectViewState
class PickedFeaturesPresenter : BasePresenter<PickedFeaturesView>(), OnFeaturesClickListener {

    private val onboardingInteractor: OnboardingInteractor by inject()
    private val registrationInteractor: RegistrationInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Onboarding_FeaturesSet_View)
        loadData()
    }

    private fun loadData() {
        val disposable =
            onboardingInteractor.getPickedFeaturesData()
                .subscribe(
                    {
                        viewState.showData(it)
                    },
                    {
                        viewState.showErrorToast(it.message)
                    }
                )
        addDisposable(disposable)
    }

    fun onConfirmClicked() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_FeaturesSet_Confirm_Button)
        viewState.showPaywall()
    }

    override fun onFeatureClicked(feature: Feature) {
        // Rows that are not clickable, or have no killer-feature link, are ignored.
        if (feature.clickable && feature.killerFeatureLink != null) {
            val registrationData = registrationInteractor.getRegistrationData()
            // A missing registration data object or a missing list counts as not picked. The add
            // below is then skipped by the same safe calls, so nothing changes. If the link is
            // already present it is removed, otherwise it is added.
            val isExist = registrationData?.pickedKillerFeatures?.contains(feature.killerFeatureLink) ?: false
            if (isExist) {
                registrationData?.pickedKillerFeatures?.remove(feature.killerFeatureLink)
            } else {
                registrationData?.pickedKillerFeatures?.add(feature.killerFeatureLink)
            }
            // Each toggle triggers a fresh load and adds another subscription to the presenter's
            // disposables.
            loadData()
        }
    }

    fun onBackClicked() {
        viewState.showKillerFeaturesView()
    }

}
