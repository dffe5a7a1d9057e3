/*
 * Returns a fresh UpdateView$$State per call. The new state starts with no stored commands to
 * replay.
 */
package io.prirerel.pos.ui.presentation.update

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between UpdatePresenter and its views.
 */
class `UpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UpdateView$$State`()
    }
}
