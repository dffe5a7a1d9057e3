/*
 * Returns a new QuizView$$State on every call. The presenter's view calls go through that object,
 * which forwards them to attached views and keeps the replayable ones.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between QuizPresenter and its views.
 */
class `QuizPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `QuizView$$State`()
    }
}
