/*
 * Gives Moxy a new OrderView$$State on each call; OrderPresenter's view calls are queued or
 * delivered through that object.
 */
package io.prirerel.pos.ui.presentation.orders.order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrderPresenter and its views.
 */
class `OrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderView$$State`()
    }
}
