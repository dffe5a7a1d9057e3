/*
 * Backs a RecyclerView list of order lines. setData replaces the held copy of OrderItemDB entries
 * and redraws, and each bound row passes its entry to an OrderItemVH.
 */
package io.prirerel.pos.ui.presentation.orders.order.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.orders.order.viewholders.OrderItemVH

class OrderItemsAdapter : RecyclerView.Adapter<OrderItemVH>() {

    private val orderItems = ArrayList<OrderItemDB>()
    /**
     * A null list clears the rows rather than keeping the old ones.
     */
    fun setData(orderItems: List<OrderItemDB>?) {
        this.orderItems.clear()
        if (orderItems != null) {
            this.orderItems.addAll(orderItems)
        }
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemVH {
        return OrderItemVH(parent)
    }

    override fun getItemCount(): Int {
        return orderItems.size
    }

    override fun onBindViewHolder(holder: OrderItemVH, position: Int) {
        val orderItem = orderItems[position]
        holder.setOrderItem(orderItem)
    }
}
