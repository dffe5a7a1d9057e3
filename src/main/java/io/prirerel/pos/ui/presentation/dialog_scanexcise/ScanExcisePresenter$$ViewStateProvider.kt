/*
 * Each call to getViewState builds a new ScanExciseView$$State, so no two callers ever share one
 * command queue.
 */
package io.prirerel.pos.ui.presentation.dialog_scanexcise

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ScanExcisePresenter and its views.
 */
class `ScanExcisePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ScanExciseView$$State`()
    }
}
