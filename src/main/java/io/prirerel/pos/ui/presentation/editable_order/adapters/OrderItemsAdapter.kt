/*
 * setData and setOrderItemsEditable both redraw the whole list. Position 0 is the header, and
 * position n shows orderItems[n - 1], so the list is always shifted by one.
 */
package io.prirerel.pos.ui.presentation.editable_order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.editable_order.view_holders.OrderInfoVH
import io.prirerel.pos.ui.presentation.editable_order.view_holders.OrderItemVH
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit

/**
 * The order under editing: the info header first, then one row per order item.
 */
class OrderItemsAdapter(private val listener: OnOrderItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ViewType { INFO, ORDER_ITEM }

    private var orderEdit: OrderEdit? = null
    private var editable = true

    fun setData(orderEdit: OrderEdit?) {
        this.orderEdit = orderEdit
        notifyDataSetChanged()
    }

    /**
     * The flag reaches every item row on the next bind; the header's show call takes no editable
     * flag.
     */
    fun setOrderItemsEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    /**
     * Only position 0 is INFO; the enum ordinal is the int that RecyclerView stores as the view
     * type.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) ViewType.INFO.ordinal else ViewType.ORDER_ITEM.ordinal

    /**
     * A null order gives zero rows, not even the header. Three items give 4 rows: the header at 0
     * and the items at 1 to 3.
     */
    override fun getItemCount(): Int = orderEdit?.let { it.orderItems.size + 1 } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ViewType.INFO.ordinal) OrderInfoVH(parent) else OrderItemVH(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderEdit = orderEdit ?: return
        // The holder's class, not viewType, picks the binding. For example, position 2 binds
        // orderItems[1] with index 1, plus the list size, the listener and the editable flag.
        when (holder) {
            is OrderInfoVH -> holder.show(orderEdit, listener)
            is OrderItemVH -> holder.showOrderItem(
                orderEdit.orderItems[position - 1], position - 1, orderEdit.orderItems.size, listener, editable
            )
        }
    }
}
