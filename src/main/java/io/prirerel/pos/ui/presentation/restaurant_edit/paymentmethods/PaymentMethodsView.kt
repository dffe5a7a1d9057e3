/*
 * Screen contract: besides the BaseMvpView commands, the presenter can push a list of payment
 * methods to show.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM

interface PaymentMethodsView : BaseMvpView {
    fun showPaymentMethods(pms: List<PM>)
}
