/*
 * Lays out one order's details as a single RecyclerView list. The rows come in a fixed order: an
 * info header, one row per payment, a customer row, one row per merged order item, and a summary
 * footer. setData stores the order, the item list and the table, then redraws the whole list.
 * getItemViewType picks each row's kind from its position and the cached payment count.
 * onBindViewHolder turns the same position back into an index into the payments or the items.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.CustomerVH
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.InfoVH
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.OrderItemVH
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.PaymentVH
import io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders.SummaryVH

class OrderDetailedAdapter(private val onDetailedOrderClickListener: OnDetailedOrderClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null the list shows no rows at all, even if items were supplied.
     */
    private var order          : Order?   = null
    /**
     * Cached from the order in setData, because every position offset after the info row depends
     * on it.
     */
    private var paymentsAmount : Int       = 0
    private var table          : TableDB?  = null

    /**
     * The adapter keeps its own copy, so later changes to the caller's list have no effect until
     * setData is called again.
     */
    private val mergedOrderItems = arrayListOf<OrderItemDB>()

    fun setData(order            : Order?,
                mergedOrderItems : List<OrderItemDB>,
                table            : TableDB?) {
        this.order = order
        this.mergedOrderItems.clear()
        this.mergedOrderItems.addAll(mergedOrderItems)
        this.table = table
        paymentsAmount = order?.paymentsAmount ?: 0
        notifyDataSetChanged()
    }

    private enum class TYPE {
        INFO,
        CUSTOMER,
        PAYMENT_METHOD,
        ORDER_ITEM,
        SUMMARY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE.INFO.ordinal) {
            InfoVH(parent)
        } else if (viewType == TYPE.ORDER_ITEM.ordinal) {
            OrderItemVH(parent)
        } else if (viewType == TYPE.PAYMENT_METHOD.ordinal) {
            PaymentVH(parent)
        } else if (viewType == TYPE.CUSTOMER.ordinal) {
            CustomerVH(onDetailedOrderClickListener, parent)
        } else SummaryVH(parent)
    }

    /**
     * Example: with 2 payments and 3 items, itemCount is 8. Position 0 is info, 1–2 are payments,
     * 3 is customer, 4–6 are items and 7 is the summary.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE.INFO.ordinal
        } else if (position in 1..paymentsAmount) {
            TYPE.PAYMENT_METHOD.ordinal
        } else if (position == 1 + paymentsAmount){
            TYPE.CUSTOMER.ordinal
        } else if (position < itemCount - 1) {
            TYPE.ORDER_ITEM.ordinal
        } else {
            TYPE.SUMMARY.ordinal
        }
    }

    override fun getItemCount(): Int {
        // When order is null the count is 0, so the type and bind logic never runs without an
        // order.
        return if (order == null) 0 else 3 /*Info + Customer + Summary*/ +
                mergedOrderItems.size /*Rows*/ +
                paymentsAmount /*Payments*/
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        if (type == TYPE.INFO.ordinal) {
            order?.run {
                (holder as InfoVH).showInfo(this, this@OrderDetailedAdapter.table)
            }
        } else if (type == TYPE.PAYMENT_METHOD.ordinal) {
            order?.run {
                (holder as PaymentVH).showPayment(currency ?: "", getPayment(position - 1)!!, position)
            }
        } else if (type == TYPE.CUSTOMER.ordinal) {
            (holder as CustomerVH).showCustomer(order?.selfServiceUserMobile)
        }else if (type == TYPE.ORDER_ITEM.ordinal) {
            order?.run {
                (holder as OrderItemVH).showOrderItem(null, this@OrderDetailedAdapter.mergedOrderItems[position - 2 - this@OrderDetailedAdapter.paymentsAmount])
            }
        } else if (type == TYPE.SUMMARY.ordinal) {
            order?.run {
                (holder as SummaryVH).showSummary(this)
            }
        }
    }
}
