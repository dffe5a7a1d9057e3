/*
 * Drives the onboarding dialog: given a non-null type, it configures the view and records through
 * the interactor that this onboarding was shown. The got-it click closes the view.
 */
package io.prirerel.pos.ui.presentation.onboarding

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.interactors.OnboardingInteractor
import org.koin.core.component.inject

@InjectViewState
class OnboardingPresenter : BasePresenter<OnboardingView>() {

    private val onboardingInteractor: OnboardingInteractor by inject()

    fun onTypeInjected(onboardingType: OnboardingType?) {
        onboardingType?.let {
            viewState.setupView(it)
            onboardingInteractor.setOnboardingStatusShown(it)
        }
    }

    fun onGotItClicked() {
        viewState.closeView()
    }
}
