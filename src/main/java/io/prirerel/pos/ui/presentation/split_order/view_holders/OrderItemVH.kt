/*
 * Binds one order item row in the split-order list, whose flat data list mixes SplitOrder entries
 * and OrderItemDB entries. It fills in name, quantity and total price, and shows a check and
 * highlight when the item's uid is in the picked list. It also renders the option extras. The
 * owning SplitOrder is found by scanning backwards, and a click hands both item and order to the
 * presenter.
 */
package io.prirerel.pos.ui.presentation.split_order.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.split_order.adapters.SplitOrderAdapterPresenter
import io.prirerel.pos.ui.presentation.split_order.entities.SplitOrder
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class OrderItemVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_splitorder_orderitem, parent, false)) {

    fun showOrderItem(data: List<Any>, position : Int, presenter : SplitOrderAdapterPresenter, pickedOrderItemsIDs : ArrayList<String>) {
        // The adapter position is one ahead of the data index, so position 3 reads data[2]. The
        // same variable is then reused as the cursor for the backwards scan.
        var baseOrderPosition = position - 1
        // Rows whose data entry is not an OrderItemDB are left unbound.
        val orderItemDB = data[baseOrderPosition] as? OrderItemDB ?: return
        itemView.findViewById<RobotoRegularTextView>(R.id.orderName).text = orderItemDB.orderItemName
        itemView.findViewById<RobotoRegularTextView>(R.id.orderAmount).text = orderItemDB.decimalQuantity
        itemView.findViewById<RobotoBoldTextView>(R.id.orderPrice).text = orderItemDB.getFormattedPriceTotal()
        setChecked(pickedOrderItemsIDs.contains(orderItemDB.uid))
        val extras = getExtrasInfo(orderItemDB)
        if (extras.isBlank()) {
            itemView.findViewById<RobotoRegularTextView>(R.id.orderItemExtrases).visibility = View.GONE
        } else {
            itemView.findViewById<RobotoRegularTextView>(R.id.orderItemExtrases).visibility = View.VISIBLE
            itemView.findViewById<RobotoRegularTextView>(R.id.orderItemExtrases).text = extras
        }
        var baseOrder : Order? = null
        // Walk back to the split order title this item belongs to
        while (baseOrderPosition >= 0 && data[baseOrderPosition] !is SplitOrder) {
            baseOrderPosition--
        }
        // If no SplitOrder precedes the item, baseOrder stays null.
        if (baseOrderPosition >= 0) {
            baseOrder = (data[baseOrderPosition] as? SplitOrder)?.order
        }
        // The listener captures the owning order found at bind time.
        itemView.setOnClickListener{
            presenter.onOrderItemPicked(orderItemDB, baseOrder!!)
        }
    }

    /**
     * Both branches set visibility and colour, so a recycled row never keeps the previous item's
     * checked state.
     */
    private fun setChecked(checked: Boolean) {
        itemView.findViewById<ImageView>(R.id.checkView).visibility = when (checked) { true -> View.VISIBLE false -> View.GONE }
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, when (checked) { true -> R.color.color_pick else -> R.color.colorBackground }))
    }

     /**
      * Lists only options with a nonzero quantity. Radio properties give just the option name, and
      * others prefix the quantity, so options A (2) and B (1) on a non-radio property give
      * (2xA;1xB). A null radio flag counts as non-radio. With no options it returns an empty
      * string, and the caller then hides the extras view.
      */
     private fun getExtrasInfo(orderItemDB: OrderItemDB): String {
        val extrases = arrayListOf<String?>()
        orderItemDB.orderItemProperties?.forEach {
            val propertyIsRadio = it.radio ?: false
            it.orderItemPropertyOptions?.forEach {
                if (it.quantity != 0) {
                    if (propertyIsRadio) {
                        extrases.add(it.orderItemPropertyOptionName)
                    } else {
                        extrases.add("${it.quantity}x${it.orderItemPropertyOptionName}")
                    }
                }
            }
        }
        return if (extrases.isEmpty()) {
            ""
        } else {
            extrases.joinToString(";", "(", ")")
        }
    }

}
