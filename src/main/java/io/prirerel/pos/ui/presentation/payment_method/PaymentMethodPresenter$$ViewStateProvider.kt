/*
 * Returns a new PaymentMethodView$$State on every call, never null, so each PaymentMethodPresenter
 * gets its own stored command list.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between PaymentMethodPresenter and its views.
 */
class `PaymentMethodPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentMethodView$$State`()
    }
}
