/*
 * Binds the totals block of a detailed order: tax, discount, rounding, service charge, delivery
 * fee, vouchers and guest count. Discount and rounding rows appear only when the order's formatted
 * text for them is non-empty. The other handlers set title and value visibility in both branches,
 * so a rebound holder shows only what applies to the current order. Order type is compared by enum
 * name string against OrderType constants.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.briraren.order.dto.calculation.OrderType
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.views.RobotoRegularTextView

class SummaryVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_orderdetailed_summary, parent, false)) {



    fun showSummary(order: Order) {
        // The tax title is the localized label, a space, and the order's already formatted
        // percent.
        val tax = "${itemView.context.getString(R.string.tax)} ${order.taxPercentFormatted}"
        itemView.findViewById<RobotoRegularTextView>(R.id.taxTitle).text = tax

        itemView.findViewById<RobotoRegularTextView>(R.id.taxValue).text = order.getFormattedTotalTax()


        val discount = order.getFormattedDiscount()

        // Title and value are shown or hidden together. An empty formatted discount means there is
        // no discount row.
        itemView.findViewById<RobotoRegularTextView>(R.id.discountTitle).isVisible = discount.isNotEmpty()
        itemView.findViewById<RobotoRegularTextView>(R.id.discountValue).isVisible = discount.isNotEmpty()
        itemView.findViewById<RobotoRegularTextView>(R.id.discountValue).text = discount


        val roundingAmount = order.getFormattedRounding()

        itemView.findViewById<RobotoRegularTextView>(R.id.roundingTitle).isVisible = roundingAmount.isNotEmpty()
        itemView.findViewById<RobotoRegularTextView>(R.id.roundingValue).isVisible = roundingAmount.isNotEmpty()
        itemView.findViewById<RobotoRegularTextView>(R.id.roundingValue).text = roundingAmount

        handleServiceCharge(order)
        handleDeliveryFee(order)
        handleVouchers(order)
        handleCutlery(order)
    }


    private fun handleCutlery(order: Order) {
        // The guest count is shown as its plain toString form with no formatting.
        itemView.findViewById<RobotoRegularTextView>(R.id.cutleryValue).text = order.guestsNumber.toString()
    }

    private fun handleVouchers(order: Order) {
        // Voucher names are joined one per line; the length check keeps a newline from leading the
        // text. Example: ["A", "B"] gives "A\nB".
        if(order.containsVoucher()) {
            val vouchers = StringBuilder()
            order.getAppliedVouchersNames().forEach {
                if (vouchers.isNotEmpty()) {
                    vouchers.append("\n")
                }
                vouchers.append(it)
            }

            // Even when containsVoucher() is true, names that are all empty or blank join to blank
            // text, and the rows are hidden.
            if (vouchers.isNotBlank()) {
                itemView.findViewById<RobotoRegularTextView>(R.id.vouchersTitle).isVisible = true
                itemView.findViewById<RobotoRegularTextView>(R.id.vouchersValue).isVisible = true
                itemView.findViewById<RobotoRegularTextView>(R.id.vouchersValue).text = vouchers.toString()
            } else {
                itemView.findViewById<RobotoRegularTextView>(R.id.vouchersTitle).isVisible = false
                itemView.findViewById<RobotoRegularTextView>(R.id.vouchersValue).isVisible = false
            }
        } else {
            itemView.findViewById<RobotoRegularTextView>(R.id.vouchersTitle).isVisible = false
            itemView.findViewById<RobotoRegularTextView>(R.id.vouchersValue).isVisible = false
        }

    }

    private fun handleServiceCharge(order: Order) {
        // A service charge row is shown only for dine-in orders.
        if(order.orderType == OrderType.DINE_IN.name) {
            itemView.findViewById<RobotoRegularTextView>(R.id.serviceChargeValue).text = order.getFormattedTotalServiceCharge()
            itemView.findViewById<RobotoRegularTextView>(R.id.serviceChargeTitle).isVisible = true
            itemView.findViewById<RobotoRegularTextView>(R.id.serviceChargeValue).isVisible = true
        } else {
            itemView.findViewById<RobotoRegularTextView>(R.id.serviceChargeTitle).isVisible = false
            itemView.findViewById<RobotoRegularTextView>(R.id.serviceChargeValue).isVisible = false
        }
    }

    private fun handleDeliveryFee(order: Order) {
        // The delivery fee row is shown for delivery orders and for curbside orders, and hidden
        // for any other type.
        if(order.orderType != OrderType.DELIVERY.name && !order.curbsideOrder()) {
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryTitle).isVisible = false
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryValue).isVisible = false
        } else {
            val deliveryFee = order.getFormattedDeliveryFeeAmount()
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryValue).text = deliveryFee
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryTitle).isVisible = true
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryValue).isVisible = true
        }
    }
}
