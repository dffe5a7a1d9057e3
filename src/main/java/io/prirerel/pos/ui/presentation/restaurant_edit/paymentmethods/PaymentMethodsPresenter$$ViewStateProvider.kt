/*
 * Gives Moxy the view state for PaymentMethodsPresenter. Each call returns a new
 * PaymentMethodsView$$State, which queues view commands and forwards them to the view.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PaymentMethodsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentMethodsView$$State`()
    }
}
