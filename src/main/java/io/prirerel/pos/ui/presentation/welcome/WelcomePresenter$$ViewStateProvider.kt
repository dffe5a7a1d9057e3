/*
 * Gives Moxy a new WelcomeView$$State on every call, and that object becomes WelcomePresenter's
 * viewState, so the presenter's view calls pass through its command queue.
 */
package io.prirerel.pos.ui.presentation.welcome

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-buffering view state that Moxy puts between WelcomePresenter and its views.
 */
class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `WelcomeView$$State`()
    }
}
