/*
 * Declares three no-argument callbacks that implementers receive for closing, payment success and
 * order updates.
 */
package io.prirerel.pos.ui.presentation.payment

interface PaymentParentView {
    fun closePaymentView();
    fun onPaymentSuccess()
    fun onOrderUpdatedInPaymentView()

}
