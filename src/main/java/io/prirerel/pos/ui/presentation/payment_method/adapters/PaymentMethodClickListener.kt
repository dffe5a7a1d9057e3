/*
 * Callback contract the payment-method list uses to report a tap, with one method per kind of row.
 */
package io.prirerel.pos.ui.presentation.payment_method.adapters

import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.presentation.payment_method.entities.Group

interface PaymentMethodClickListener {

    fun onPaymentMethodClicked(paymentMethodDB: PaymentMethodDB)

    fun onGroupClicked(group: Group)
}
