/*
 * Binds one order-item row of the detailed order list. The row shows a heading with quantity, name
 * and unit price, an optional line of extras, and a total price. showOrderItem fills the heading
 * and builds the extras text with getExtras. It then passes the price field to handlePrice, which
 * makes it tappable only when a listener is supplied and the item has discounts.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.pending_order.adapters.PendingOrderAdapterClickListener
import io.prirerel.pos.ui.views.RobotoLightTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class OrderItemVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_orderdetailed_item, parent, false)) {

    fun showOrderItem(onClickListener: PendingOrderAdapterClickListener?, orderItemDB: OrderItemDB) {
        // The heading reads as quantity, " x ", the name, then the unit price in parentheses,
        // using the item's own formatters.
        itemView.findViewById<RobotoRegularTextView>(R.id.orderName).text = "${orderItemDB.getFormattedQuantity()} x ${orderItemDB.orderItemName} (${orderItemDB.getFormattedPrice()})"

        val extras = getExtras(orderItemDB)

        // Visibility is set on every bind, so a reused row from an item with extras does not keep
        // showing them; the text is only written when there is something to show.
        itemView.findViewById<RobotoLightTextView>(R.id.extrases).isVisible = extras.isNotEmpty()

        if (extras.isNotEmpty()) {
            itemView.findViewById<RobotoLightTextView>(R.id.extrases).text = extras
        }

        handlePrice(onClickListener, orderItemDB)
    }


    private fun handlePrice(onClickListener: PendingOrderAdapterClickListener?, orderItemDB: OrderItemDB) {
        // Both conditions must hold for the price to act as a button reporting this item;
        // otherwise it stays plain text.
        if (onClickListener != null && orderItemDB.hasDiscounts()) {
            itemView.findViewById<RobotoRegularTextView>(R.id.orderPrice).isClickable = true

            itemView.findViewById<RobotoRegularTextView>(R.id.orderPrice).setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    onClickListener.onOrderItemPriceClicked(orderItemDB)
                }
            })
            itemView.findViewById<RobotoRegularTextView>(R.id.orderPrice).setBackgroundResource(R.drawable.bg_value_price_clickable)
        } else {
            itemView.findViewById<RobotoRegularTextView>(R.id.orderPrice).isClickable = false
            // Resource id 0 clears any clickable background left on this reused view by an earlier
            // bind.
            itemView.findViewById<RobotoRegularTextView>(R.id.orderPrice).setBackgroundResource(0)
        }

        itemView.findViewById<RobotoRegularTextView>(R.id.orderPrice).text = orderItemDB.getFormattedPriceTotal()
    }


    /**
     * Remarks come first, then every property option with a quantity other than 0. Radio
     * properties add just the option name; other properties add quantity, "x" and name. Example:
     * remarks "no ice", radio option "Large" and a non-radio option "Cheese" with quantity 2 give
     * "(no ice;Large;2xCheese)". With nothing collected the result is "", which the caller uses to
     * hide the extras view.
     */
    private fun getExtras(orderItemDB: OrderItemDB): String {

        val extras = mutableListOf<String?>()

        if (!orderItemDB.remarks.isNullOrBlank()) {
            extras.add(orderItemDB.remarks)
        }

        orderItemDB.orderItemProperties?.forEach {
            // A null radio flag is treated as non-radio, so such options get the quantity prefix.
            val isRadio = it.radio ?: false

            it.orderItemPropertyOptions?.forEach {
                if (it.quantity != 0) {
                    if (isRadio) {
                        extras.add(it.orderItemPropertyOptionName)
                    } else {
                        extras.add("${it.quantity}x${it.orderItemPropertyOptionName}")
                    }

                }
            }
        }

        return if (extras.isEmpty()) "" else extras.joinToString(separator = ";", prefix = "(", postfix = ")")
    }
}
