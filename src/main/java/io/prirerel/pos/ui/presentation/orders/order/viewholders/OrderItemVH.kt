/*
 * Fills one order row from an OrderItemDB with its name, quantity and formatted total, plus an
 * extras line built from the item's property options. The extras line is hidden when no option has
 * a nonzero quantity, so rows without options take no extra space.
 */
package io.prirerel.pos.ui.presentation.orders.order.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class OrderItemVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_order_item, parent, false)) {
    fun setOrderItem(orderItem: OrderItemDB) {
        itemView.findViewById<RobotoRegularTextView>(R.id.orderName).text = orderItem.orderItemName
        itemView.findViewById<RobotoRegularTextView>(R.id.orderAmount).text = orderItem.decimalQuantity
        itemView.findViewById<RobotoBoldTextView>(R.id.orderPrice).text = orderItem.getFormattedPriceTotal()

        val extrasInfo = getExtrasInfo(orderItem)
        // Visibility is set in both branches because RecyclerView reuses holders, and a reused
        // holder may still show the state of another row.
        if (extrasInfo.isBlank()) {
            itemView.findViewById<RobotoRegularTextView>(R.id.extras).visibility = View.GONE
        } else {
            itemView.findViewById<RobotoRegularTextView>(R.id.extras).visibility = View.VISIBLE
            itemView.findViewById<RobotoRegularTextView>(R.id.extras).text = extrasInfo
        }
    }

    /**
     * Radio options are listed by name only and other options as quantity x name, and
     * zero-quantity options are skipped. A null radio flag counts as not radio. For example, radio
     * option Large and checkbox option Cheese with quantity 2 give (Large;2xCheese), and no
     * qualifying options give an empty string.
     */
    private fun getExtrasInfo(orderItemDB: OrderItemDB): String {
        val optionsList = ArrayList<String>()

        orderItemDB.orderItemProperties?.forEach { orderItemProperty ->
            val isRadio = orderItemProperty.radio ?: false
            orderItemProperty.orderItemPropertyOptions?.forEach {
                if (it.quantity != 0) {
                    if (isRadio) {
                        optionsList.add("${it.orderItemPropertyOptionName}")
                    } else {
                        optionsList.add("${it.quantity}x${it.orderItemPropertyOptionName}")
                    }
                }
            }
        }

        return if (optionsList.isNotEmpty()) {
            optionsList.joinToString(separator = ";", prefix = "(", postfix = ")")
        } else {
            ""
        }
    }
}
