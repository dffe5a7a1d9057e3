/*
 * Feeds a pager one OrderFragment per order id held in a list. setData and removeId change that
 * list and call notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE, every
 * page is rebuilt on each change, so each fragment's position-based title stays current.
 */
package io.prirerel.pos.ui.presentation.orders.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.orders.order.OrderFragment
import io.prirerel.pos.ui.presentation.orders.order.OrderViewParent

class OrdersListAdapter(private val orderViewParent: OrderViewParent, private val context: Context, fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager) {

    private val ids = ArrayList<String>()

    fun setData(ids: List<String>?) {
        this.ids.clear()
        // A null list simply leaves the pager empty.
        ids?.let { this.ids.addAll(it) }
        notifyDataSetChanged()
    }

    fun removeId(id: String) {
        val idx = ids.indexOf(id)
        if (idx != -1) {
            ids.removeAt(idx)
        }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        val fragment = OrderFragment()
        fragment.parentView = orderViewParent
        fragment.orderId = ids[position]
        fragment.title = getTitleForItem(position)
        return fragment
    }

    /**
     * Position 1 with three ids yields "2 <out_of text> 3". The count is read when the fragment is
     * created, which is why pages are recreated after every change.
     */
    private fun getTitleForItem(position: Int): String = String.format(
        "%s %s %s",
        (position + 1).toString(),
        context.getString(R.string.out_of),
        count.toString()
    )

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return ids.size
    }
}
