/*
 * Records that the required-settings onboarding was shown and passes the button click on to the
 * view. The interactor is resolved from Koin; the click goes out as a view-state command.
 */
package io.prirerel.pos.ui.presentation.onboarding.required_settings

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.OnboardingType
import io.prirerel.pos.ui.presentation.onboarding.interactors.OnboardingInteractor

import org.koin.core.component.inject

@InjectViewState
class RequiredSettingsPresenter : BasePresenter<RequiredSettingsView>() {

    /**
     * Koin's inject is lazy, so the interactor is looked up on first access in onFirstViewAttach.
     */
    private val onboardingInteractor by inject<OnboardingInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // onFirstViewAttach runs once per presenter instance, so a recreated dialog view does not
        // record the status again.
        onboardingInteractor.setOnboardingStatusShown(OnboardingType.REQUIRED_SETTINGS)
    }

    fun onGotItClicked() {
        // The command uses AddToEndStrategy, so it is queued for a view that attaches later.
        viewState.showFollowingOnboardingStep()
    }

}
