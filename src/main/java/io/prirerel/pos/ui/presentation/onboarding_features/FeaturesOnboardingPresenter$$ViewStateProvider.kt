/*
 * Each call hands Moxy a new FeaturesOnboardingView$$State with an empty command queue. The
 * presenter's view calls pass through it to the dialog.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between FeaturesOnboardingPresenter and its views.
 */
class `FeaturesOnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FeaturesOnboardingView$$State`()
    }
}
