/*
 * Each call returns a new PaymentSuccessfulView$$State, which the MVP library attaches to the
 * presenter as its view state.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PaymentSuccessfulPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentSuccessfulView$$State`()
    }
}
