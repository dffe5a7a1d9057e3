/*
 * Inflates one payment row and fills its two text views: the translated payment method name and
 * the amount formatted with the given currency code.
 */
package io.prirerel.pos.ui.presentation.dialog_payments.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

internal class PaymentVH(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_payments_item, parent, false)) {
  fun showPayment(currencyCode: String, payment: Payment) {
    // A null payment method is passed on as an empty string, and the lookup runs again on every
    // bind.
    itemView.findViewById<RobotoRegularTextView>(R.id.paymentMethodName).text = getTraslatedTitleForPaymentMethod(itemView.context, payment.paymentMethod ?: "")
    itemView.findViewById<RobotoBoldTextView>(R.id.paymentValue).text = payment.getFormattedAmountToShow(currencyCode)
  }
}
