/*
 * Shows order lists as swipeable tabs. Once its view exists, initView builds an OrdersAdapter over
 * the child fragment manager and the two parent-view fields, attaches it to the ViewPager, links
 * the TabLayout to that pager and colours the tab strip for tablet or phone. The two fields are
 * read only at that moment, so they must be set before initView runs if the adapter is to receive
 * them.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.tabs.TabLayout
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryParentView
import io.prirerel.pos.ui.presentation.order_history_container.adapters.OrdersAdapter
import io.prirerel.pos.ui.presentation.unsynchedorders.LocalOrdersParentView

class OrderHistoryContainerFragment : BaseFragment<OrderHistoryContainerView, OrderHistoryContainerPresenter>(),
        OrderHistoryContainerView {

    @InjectPresenter
    lateinit var presenter: OrderHistoryContainerPresenter

    override fun getViewID() = R.layout.fragment_orderhistorycontainer

    override fun findPresenter() = presenter

    var orderHistoryParentView: OrderHistoryParentView? = null
    var localOrdersParentView: LocalOrdersParentView? = null

    override fun initView() {
        // childFragmentManager makes the page fragments children of this fragment, and view!!
        // throws if the layout has not been inflated yet.
        val adapter = OrdersAdapter(activity, childFragmentManager, orderHistoryParentView, localOrdersParentView)
        view!!.findViewById<ViewPager>(R.id.ordersViewPager).adapter = adapter

        // The TabLayout is linked only after the adapter is set, so it can build its tabs from the
        // adapter's pages.
        view!!.findViewById<TabLayout>(R.id.ordersTabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.ordersViewPager))
        view!!.findViewById<TabLayout>(R.id.ordersTabLayout).setBackgroundColor(ContextCompat.getColor(activity as Context, if (isTablet(activity)) R.color.tablet_tables_tabs_bg else R.color.colorPrimary))
    }
}
