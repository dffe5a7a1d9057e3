/*
 * Flattens orders into one RecyclerView list: a header row, then each order's title row followed
 * by its items, then a trailing add-order row. setOrders rebuilds the flat list and the picked
 * state, then refreshes everything. The view-type and bind methods map each position into that
 * list, and row actions go to the SplitOrderAdapterPresenter.
 */
package io.prirerel.pos.ui.presentation.split_order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jcminarro.roundkornerlayout.RoundKornerLinearLayout
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.split_order.entities.SplitOrder
import io.prirerel.pos.ui.presentation.split_order.view_holders.AddOrderVH
import io.prirerel.pos.ui.presentation.split_order.view_holders.HeaderVH
import io.prirerel.pos.ui.presentation.split_order.view_holders.OrderItemVH
import io.prirerel.pos.ui.presentation.split_order.view_holders.TitleVH

class SplitOrderAdapter(private val presenter: SplitOrderAdapterPresenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var pickedOrderId: String? = null
    /**
     * SplitOrder title markers interleaved with order items in display order; index equals adapter
     * position minus one.
     */
    private val data = arrayListOf<Any>()
    private var pickedOrderItemsIDs = arrayListOf<String>()

    fun setOrders(orders: List<Order>?, pickedOrderId: String?, pickedOrderItemsIDs: ArrayList<String>) {
        this.pickedOrderId = pickedOrderId
        // Copies the IDs into the adapter's own list instead of keeping the caller's list.
        this.pickedOrderItemsIDs.clear()
        this.pickedOrderItemsIDs.addAll(pickedOrderItemsIDs)

        data.clear()

        // A null list leaves data empty, so only the header and add-order rows appear. Example:
        // orders with 2 and 1 items give [title0, a, b, title1, c].
        orders?.forEachIndexed { i, order ->
            data.add(SplitOrder(i, order))
            order.orderItems.forEach {
                data.add(it)
            }
        }

        notifyDataSetChanged()
    }

    enum class ViewType {
        HEADER, TITLE, ORDER_ITEM, ADD_ORDER
    }

    // Position 0 is the header, so data rows are shifted by one
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> ViewType.HEADER.ordinal
            // Checked before indexing data, since the last position has no data entry. With 5
            // entries, itemCount is 7 and position 6 is add-order.
            position == itemCount - 1 -> ViewType.ADD_ORDER.ordinal
            data[position - 1] is SplitOrder -> ViewType.TITLE.ordinal
            else -> ViewType.ORDER_ITEM.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.HEADER.ordinal -> HeaderVH(parent)
            ViewType.TITLE.ordinal -> TitleVH(parent)
            ViewType.ADD_ORDER.ordinal -> AddOrderVH(parent)
            else -> OrderItemVH(parent)
        }
    }

    // Data rows plus the header and the trailing add-order row
    override fun getItemCount() = data.size + 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows get no binding. The add-order row reattaches its click listener on every
        // bind.
        when (holder.itemViewType) {
            ViewType.TITLE.ordinal -> (holder as TitleVH)
                .showOrder(data[position - 1] as SplitOrder, pickedOrderId, presenter)
            ViewType.ORDER_ITEM.ordinal -> (holder as OrderItemVH)
                .showOrderItem(data, position, presenter, pickedOrderItemsIDs)
            ViewType.ADD_ORDER.ordinal -> holder.itemView.findViewById<RoundKornerLinearLayout>(R.id.addOrderView)
                .setOnClickListener { presenter.onAddOrderClicked() }
        }
    }


}
