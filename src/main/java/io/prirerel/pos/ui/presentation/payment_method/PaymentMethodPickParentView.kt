/*
 * Lets a host receive the name of the picked payment method.
 */
package io.prirerel.pos.ui.presentation.payment_method

interface PaymentMethodPickParentView {

    fun onPaymentPicked(paymentMethod: String)
}
