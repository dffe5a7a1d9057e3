/*
 * Feeds a RecyclerView with one pending order. The rows are an info row, then one row per merged
 * order item, then a closing summary row. setData replaces the order and item list and redraws
 * everything. getItemCount and getItemViewType work out each row's kind from its position alone,
 * so items sit at positions 1 through the list size. Clicks from the info and item rows go to the
 * listener passed in at construction.
 */
package io.prirerel.pos.ui.presentation.pending_order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.OrderItemVH
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.SummaryVH
import io.prirerel.pos.ui.presentation.pending_order.view_holders.InfoVH

class PendingOrderAdapter internal constructor(private val pendingOrderAdapterClickListener: PendingOrderAdapterClickListener)
    : RecyclerView.Adapter<ViewHolder>() {

    private val mergedOrderItems: MutableList<OrderItemDB> = arrayListOf()
    private var order: Order? = null

    /**
     * With three items itemCount is 5: position 0 is info, positions 1 to 3 are items, and
     * position 4, the last, is the summary.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE.INFO.ordinal
        } else if (position < itemCount - 1) {
            TYPE.ORDER_ITEM.ordinal
        } else {
            TYPE.SUMMARY.ordinal
        }
    }

    override
    fun getItemCount(): Int {
        // With no order the list is empty even if items were set, so neither the info row nor the
        // summary row appears.
        return if (order == null) {
            0
        } else 2 + mergedOrderItems.size
    }

    fun setData(order: Order?, mergedOrderItems: List<OrderItemDB>?) {
        this.order = order
        // The old items are cleared first, so a null list leaves only the info and summary rows.
        this.mergedOrderItems.clear()
        if (mergedOrderItems != null) {
            this.mergedOrderItems.addAll(mergedOrderItems)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE.INFO.ordinal) {
            InfoVH(parent, pendingOrderAdapterClickListener)
        } else if (viewType == TYPE.ORDER_ITEM.ordinal) {
            OrderItemVH(parent)
        } else {
            SummaryVH(parent)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == TYPE.INFO.ordinal) {
            if (order != null) {
                (holder as InfoVH).showInfo(order!!)
            }
        } else if (viewType == TYPE.ORDER_ITEM.ordinal) {
            // position minus one skips the info row, so position 1 binds the first merged item.
            if (order != null) {
                (holder as OrderItemVH).showOrderItem(pendingOrderAdapterClickListener, mergedOrderItems[position - 1])
            }
        } else if (viewType == TYPE.SUMMARY.ordinal) {
            if (order != null) {
                (holder as SummaryVH).showSummary(order!!)
            }
        }
    }

    /**
     * Ordinals serve as view type ids in both row creation and binding, so they stay consistent
     * with each other.
     */
    private enum class TYPE {
        INFO, ORDER_ITEM, SUMMARY
    }

}
