/*
 * Shows order items in a RecyclerView from the adapter's own list, which setData replaces and
 * onBindViewHolder reads by position.
 */
package io.prirerel.pos.ui.second_screen.current_order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.editable_order.view_holders.OrderItemVH

class CurrentOrderAdapter : RecyclerView.Adapter<OrderItemVH>() {

    private val orderItems = ArrayList<OrderItemDB>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemVH =
        OrderItemVH(parent)

    /**
     * A null list clears all items, and the whole list is redrawn through notifyDataSetChanged.
     */
    fun setData(orderItems: List<OrderItemDB>?) {
        this.orderItems.clear()
        if (orderItems != null) {
            this.orderItems.addAll(orderItems)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orderItems.size

    /**
     * Each row also receives the total item count.
     */
    override fun onBindViewHolder(holder: OrderItemVH, position: Int) {
        holder.useColorAccentForCounterBackground()
            .showOrderItem(orderItems[position], position, orderItems.size, null, false)
    }
}
