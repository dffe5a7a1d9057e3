/*
 * Links WriteDownPaymentMethodPresenter to PaymentMethodView$$State, the object that records and
 * replays its commands to PaymentMethodView.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives WriteDownPaymentMethodPresenter a new PaymentMethodView$$State each time it is asked.
 */
class `WriteDownPaymentMethodPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PaymentMethodView$$State`()
}
