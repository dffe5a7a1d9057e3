/*
 * Each call builds a new OnboardingView$$State, so queued commands and attached views are never
 * shared between presenters.
 */
package io.prirerel.pos.ui.presentation.onboarding

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OnboardingPresenter and its views.
 */
class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingView$$State`()
    }
}
