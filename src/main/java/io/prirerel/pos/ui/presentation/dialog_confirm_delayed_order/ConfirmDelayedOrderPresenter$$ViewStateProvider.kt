/*
 * Returns a new ConfirmDelayedOrderView$$State each time Moxy calls getViewState, so each
 * ConfirmDelayedOrderPresenter gets its own separate command queue for replay.
 */
package io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ConfirmDelayedOrderPresenter and its views.
 */
class `ConfirmDelayedOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConfirmDelayedOrderView$$State`()
    }
}
