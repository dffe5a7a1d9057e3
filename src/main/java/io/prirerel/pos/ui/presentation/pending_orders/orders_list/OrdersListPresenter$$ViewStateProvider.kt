/*
 * Returns a new OrdersListView$$State on each getViewState call, so every caller gets its own
 * command queue.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrdersListPresenter and its views.
 */
class `OrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrdersListView$$State`()
    }
}
