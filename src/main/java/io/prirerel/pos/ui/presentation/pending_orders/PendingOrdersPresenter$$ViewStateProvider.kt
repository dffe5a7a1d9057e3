/*
 * Gives Moxy a new PendingOrdersView$$State on every call to getViewState, so no two calls share
 * one command queue.
 */
package io.prirerel.pos.ui.presentation.pending_orders

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between PendingOrdersPresenter and its views.
 */
class `PendingOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PendingOrdersView$$State`()
    }
}
