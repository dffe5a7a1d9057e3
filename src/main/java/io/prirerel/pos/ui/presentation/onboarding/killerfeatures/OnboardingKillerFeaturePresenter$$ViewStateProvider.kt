/*
 * Gives each OnboardingKillerFeaturePresenter its own OnboardingKillerFeatureView$$State, since
 * getViewState builds a new one on every call.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OnboardingKillerFeaturePresenter and its views.
 */
class `OnboardingKillerFeaturePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingKillerFeatureView$$State`()
    }
}
