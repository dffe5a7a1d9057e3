/*
 * Contract for a payment-method screen: show methods with their groups, and pass the chosen
 * method's name back to the parent.
 */
package io.prirerel.pos.ui.presentation.payment_method

import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.payment_method.entities.Group

interface PaymentMethodView : BaseMvpView {

    fun showPaymentMethods(paymentMethods: List<PaymentMethodDB>, groups: List<Group>)

    fun sendPickedPaymentMethodToParent(paymentName: String)
}
