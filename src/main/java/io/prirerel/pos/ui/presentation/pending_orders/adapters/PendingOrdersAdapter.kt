/*
 * Drives a tab pager of pending orders. Each entry in data becomes one page, built as a new
 * OrdersListFragment that receives its statuses and the shared parent view. setRequiredStatuses
 * rebuilds the entries and refreshes the pager. Each title combines an item count line with a
 * status label, and because counts start null, every tab first shows a dash.
 */
package io.prirerel.pos.ui.presentation.pending_orders.adapters

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderListData
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrderListFragmentParentView
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrdersListFragment

class PendingOrdersAdapter(private val parentView: OrderListFragmentParentView?,
                           private val context: Context,
                           fragmentManager: FragmentManager?
) : FragmentStatePagerAdapter(fragmentManager!!) {

    /**
     * Holds one entry per tab, in tab order. position indexes it in getItem and getPageTitle, and
     * getCount returns its size.
     */
    var data: ArrayList<OrderListData> = ArrayList()

    /**
     * Replaces every tab and drops any counts already known; a null list leaves the pager empty.
     * notifyDataSetChanged must follow so the pager re-reads getCount and the titles.
     */
    fun setRequiredStatuses(statuses: List<OrderStatus>?) {
        data.clear()
        statuses?.let {
            data.addAll(it.map { OrderListData(orderStatus = it, itemsAmount = null) })
        }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return OrdersListFragment()
                .setOrderStatuses(getRequiredOrderStatusesForOrdersList(position))
                .setPView(parentView)
    }

    /**
     * The NEW tab also lists orders whose payment failed, was declined or was cancelled, and
     * delayed orders. Any other status shows only its own orders.
     */
    private fun getRequiredOrderStatusesForOrdersList(position: Int): List<OrderStatus> {
        val orderStatus = data[position].orderStatus
        return if (orderStatus == OrderStatus.NEW) {
            listOf(orderStatus,
                    OrderStatus.PAYMENT_FAILED,
                    OrderStatus.PAYMENT_DECLINED,
                    OrderStatus.PAYMENT_CANCELLED,
                    OrderStatus.DELAYED)
        } else {
            listOf(orderStatus)
        }
    }

    /**
     * Example: itemsAmount 7 on the NEW tab gives "7\n" followed by the new-orders label, and the
     * span enlarges the first two characters, the count and its line break, to 1.5 times. Statuses
     * other than the four listed get an empty label.
     */
    override fun getPageTitle(position: Int): SpannableString {
        val itemsAmountLine = getItemsAmountLine(position)
        val orderStatus = data[position].orderStatus
        val string = when (orderStatus) {
            OrderStatus.NEW -> context.getString(R.string.orders_new)
            OrderStatus.IN_KITCHEN -> context.getString(R.string.orders_in_progress)
            OrderStatus.ASSEMBLING -> context.getString(R.string.orders_assembling)
            OrderStatus.READY_FOR_DELIVER -> context.getString(R.string.orders_for_delivery)
            else -> ""
        }
        return SpannableString(itemsAmountLine + string).also {
            if (itemsAmountLine.isNotEmpty()) {
                it.setSpan(RelativeSizeSpan(1.5f), 0, itemsAmountLine.length, 0)
            }
        }
    }

    /**
     * Out-of-range indexes and unknown counts both give a dash line, so the title keeps the same
     * two-line shape.
     */
    private fun getItemsAmountLine(index: Int): String {
        return if (index >= data.size || index < 0 || data[index].itemsAmount == null) {
            "-\n"
        } else {
            "${data[index].itemsAmount.toString()}\n"
        }
    }

    override fun getCount() = data.size


}
