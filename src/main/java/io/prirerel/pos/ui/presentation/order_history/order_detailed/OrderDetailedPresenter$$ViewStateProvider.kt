/*
 * Each call returns a new OrderDetailedView$$State. Commands for the details fragment are recorded
 * there and replayed by strategy when it reattaches.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrderDetailedPresenter and its views.
 */
class `OrderDetailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderDetailedView$$State`()
    }
}
