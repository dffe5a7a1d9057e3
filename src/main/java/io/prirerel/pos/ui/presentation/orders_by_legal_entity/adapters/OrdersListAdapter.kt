/*
 * Feeds a pager with one OrderFragment per order held in its own list. setData replaces that list
 * and notifies the pager, and getItem builds a new fragment for a position, passing it the shared
 * parent, the order at that index and a title. Because getItemPosition returns POSITION_NONE,
 * every existing page is rebuilt after each setData instead of being kept.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderFragment
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderViewParent

/**
 * One page per order of a legal entity, titled with its position out of the total count.
 */
class OrdersListAdapter(
    private val orderViewParent: OrderViewParent,
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    private val orders = ArrayList<Order>()

    fun setData(orders: List<Order>?) {
        this.orders.clear()
        // A null argument leaves the list empty, so the pager shows no pages.
        orders?.let { this.orders.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = OrderFragment().apply {
        parentView = orderViewParent
        order = orders[position]
        // Positions start at zero, so the second of five orders gets "2", the out_of string, then
        // "5".
        title = "${position + 1} ${this@OrdersListAdapter.context.getString(R.string.out_of)} ${orders.size}"
    }

    override fun getCount(): Int = orders.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
