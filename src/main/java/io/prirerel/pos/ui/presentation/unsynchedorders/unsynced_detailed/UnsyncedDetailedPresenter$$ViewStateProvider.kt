/*
 * Each call returns a fresh UnsyncedDetailedView$$State, so every request for a view state starts
 * with an empty command queue.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between UnsyncedDetailedPresenter and its views.
 */
class `UnsyncedDetailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UnsyncedDetailedView$$State`()
    }
}
