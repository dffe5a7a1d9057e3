/*
 * Binds one payment row, made of a title and a value text. The title states whether the payment is
 * confirmed. The value depends on the method: cash shows the paid amount rounded to two places
 * followed by the method, formatted amount and change in parentheses. Other methods show the
 * formatted amount and the translated method name.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod
import io.prirerel.pos.ui.views.RobotoBoldTextView
import java.math.BigDecimal
import java.math.RoundingMode

class PaymentVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_orderdetailed_payment, parent, false)) {



    fun showPayment(currencyCode: String, payment: Payment, numberOfPayments: Int) {
        itemView.findViewById<RobotoBoldTextView>(R.id.paymentTitle).text = getTitle(payment)
        itemView.findViewById<RobotoBoldTextView>(R.id.paymentValue).text = getValue(currencyCode, payment)
    }


    private fun getTitle(payment: Payment): String {

        // confirmed() chooses between the paid and not-paid strings. The title is the payment
        // label and that status on two lines.
        val confirmDelivery = if(payment.confirmed()) {
             R.string.paid
        } else {
            R.string.not_paid
        }

        return itemView.context.getString(R.string.payment) + "\n" + itemView.context.getString(confirmDelivery)
    }

    private fun getValue(currencyCode: String, payment: Payment): String {
        // A null method is passed on as an empty string for translation.
        val paymentToShow = getTraslatedTitleForPaymentMethod(itemView.context, payment.paymentMethod ?: "")

        // Only a method string exactly equal to the Cash enum name takes this branch; null never
        // does. Example: an amount of 12.3 becomes "12.30" via HALF_UP at scale 2, prefixed by the
        // currency symbol and a space.
        return if(PaymentMethod.Cash.name == payment.paymentMethod) {
             getCurrencySymbol(currencyCode) + " " + BigDecimal(payment.paymentAmount).setScale(2, RoundingMode.HALF_UP).toString() + "\n" +
             " ($paymentToShow: ${payment.getFormattedAmountToShow(currencyCode)}. " +
                     itemView.context.getString(R.string.change) + ": " + payment.getChange() + ")"

        } else {
            // Non-cash layout: the formatted amount, then the translated method in parentheses on
            // the next line.
            payment.getFormattedAmountToShow(currencyCode) + "\n($paymentToShow)"
        }


    }
}
