/*
 * Every call gives Moxy a new OrderHistoryView$$State, so each view state starts with no recorded
 * commands for the fragment.
 */
package io.prirerel.pos.ui.presentation.order_history

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrderHistoryPresenter and its views.
 */
class `OrderHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderHistoryView$$State`()
    }
}
