/*
 * Shows orders in a RecyclerView. The adapter keeps its own copy of the list, plus the selected
 * row and a device id that it passes to each OrderVH on bind. setData replaces the list, addData
 * appends a page, and binding the last row asks the listener for more orders.
 */
package io.prirerel.pos.ui.presentation.order_history.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryView
import io.prirerel.pos.ui.presentation.order_history.view_holders.OrderVH

class OrderHistoryAdapter(
    private val onOrderItemClickListener: OnOrderHistoryAdapterEventsListener
) : RecyclerView.Adapter<OrderVH>() {
    /**
     * The adapter's own copy of the orders. setData and addData change only this list, never the
     * caller's list.
     */
    private val orders = arrayListOf<Order>()
    private var selectedOrderPosition: Int? = null
    private var deviceId: String? = null

    /**
     * Replaces all rows. A null list leaves the adapter empty, and a null device id is bound as an
     * empty string.
     */
    fun setData(orders: List<Order>?, deviceId: String?) {
        this.deviceId = deviceId

        this.orders.clear()
        orders?.let {
            this.orders.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun addData(orders: List<Order>) {
        // This is read before addAll, so it is the index of the first new row. With 20 rows and 10
        // added, rows 20 to 29 are announced as inserted.
        val startPosition = itemCount
        this.orders.addAll(orders)
        notifyItemRangeInserted(startPosition, orders.size)
    }

    fun setSelectedOrder(orderPosition: Int?) {
        val previousPosition = selectedOrderPosition
        selectedOrderPosition = orderPosition

        // Only the row that lost selection is redrawn here. A row shows as selected only when it
        // is bound while its position equals selectedOrderPosition.
        if (previousPosition != null) notifyItemChanged(previousPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderVH = OrderVH(parent)

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: OrderVH, position: Int) {
        val order = orders[position]
        val isSelected = position == selectedOrderPosition
        holder.showOrder(order, isSelected, position, deviceId.orEmpty(), onOrderItemClickListener)
        // Asks for the next page when the last row is bound and the list holds at least PAGE_SIZE
        // orders, so a shorter list never triggers it. The call repeats each time the last row is
        // bound again.
        if (position == orders.size - 1
            && orders.size >= OrderHistoryView.PAGE_SIZE
        ) {
            onOrderItemClickListener.onBottomReached(orders.size)
        }
    }
}
