/*
 * Each getViewState call builds a new LockView$$State, so every caller receives its own empty
 * command queue.
 */
package io.prirerel.pos.ui.presentation.lock

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between LockPresenter and its views.
 */
class `LockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LockView$$State`()
    }
}
