/*
 * getViewState returns a fresh DeliveryAddressView$$State every time, giving each
 * DeliveryAddressPresenter its own queue of commands for its views.
 */
package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between DeliveryAddressPresenter and its views.
 */
class `DeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeliveryAddressView$$State`()
    }
}
