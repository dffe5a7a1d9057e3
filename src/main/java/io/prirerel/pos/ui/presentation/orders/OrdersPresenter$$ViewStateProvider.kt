/*
 * Each call returns a new OrdersView$$State, so Moxy's view state for the orders pager starts with
 * an empty command queue.
 */
package io.prirerel.pos.ui.presentation.orders

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrdersPresenter and its views.
 */
class `OrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrdersView$$State`()
    }
}
