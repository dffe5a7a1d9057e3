/*
 * Supplies a two-page pager of order-history fragments. Position 0 shows HISTORY content and
 * position 1 shows ORDERS_WITH_ISSUES, and both fragments get the same orderHistoryParentView.
 * Page titles come from string resources through the stored context.
 */
package io.prirerel.pos.ui.presentation.order_history_container.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryParentView
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryView
import io.prirerel.pos.ui.presentation.unsynchedorders.LocalOrdersParentView

class OrdersAdapter(context: Context?, fragmentManager: FragmentManager,
                    private val orderHistoryParentView: OrderHistoryParentView?, private val localOrdersParentView: LocalOrdersParentView?) : FragmentStatePagerAdapter(fragmentManager) {
    private val context: Context?
    override fun getItem(position: Int): Fragment {
        // Any position other than 0 falls to the second page, so getCount alone decides how many
        // pages exist.
        return when (position) {
            0 -> OrderHistoryFragment.Companion.createInstance(OrderHistoryView.Content.HISTORY, orderHistoryParentView)
            else -> OrderHistoryFragment.Companion.createInstance(OrderHistoryView.Content.ORDERS_WITH_ISSUES, orderHistoryParentView)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With a null context, both titles are null.
        return if (position == 0) {
            context?.getString(R.string.orderhistory_paid)
        } else context?.getString(R.string.orderhistory_pending_payment)
    }

    override fun getCount(): Int {
        // Raising this count would repeat the ORDERS_WITH_ISSUES page, because every position
        // above 0 maps to it.
        return 2
    }

    init {
        this.context = context
    }
}
