/*
 * Each call returns a new OrderRefundView$$State. Refund view commands pass through it and are
 * kept or dropped by their strategy.
 */
package io.prirerel.pos.ui.presentation.order_history.order_refund

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrderRefundPresenter and its views.
 */
class `OrderRefundPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderRefundView$$State`()
    }
}
