/*
 * Gives Moxy the view state for CompetitorsOnboardingPresenter; each getViewState call returns a
 * new CompetitorsOnboardingView$$State, so no two calls share recorded commands.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CompetitorsOnboardingPresenter and its views.
 */
class `CompetitorsOnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CompetitorsOnboardingView$$State`()
    }
}
