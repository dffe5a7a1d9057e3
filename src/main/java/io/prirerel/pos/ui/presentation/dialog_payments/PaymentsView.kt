/*
 * Screen contract taking a currency label and a possibly null payment list to display.
 */
package io.prirerel.pos.ui.presentation.dialog_payments

import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PaymentsView: BaseMvpView {

    fun showPayments(currency: String,
                     payments: List<Payment>?)

}
