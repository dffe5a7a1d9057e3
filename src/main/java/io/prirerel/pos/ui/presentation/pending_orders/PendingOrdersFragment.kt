/*
 * Runs the pending-orders screen: a top tab bar whose selection goes to the presenter, a row of
 * in-progress status tabs built from a status list, and a frame where a child list fragment is
 * swapped in. The presenter drives it through the view methods. setOrderStatusesList must run
 * first, because amounts, selection and list creation look statuses up by index in
 * inProgressStatuses, which matches the child order of inProgressOrdersViewGroup. When parentView
 * is set, opening order details is handed to it; otherwise the fragment starts
 * PendingOrderActivity for a result.
 */
package io.prirerel.pos.ui.presentation.pending_orders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.tabs.TabLayout
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.R
import io.prirerel.pos.ui.STATUSES_LIST_FOR_NEW_ORDERS_TAB
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.main.MainActivity
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryParentView
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryView
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderActivity
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrderListFragmentParentView
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrdersListFragment
import kotlinx.android.synthetic.main.fragment_pendingorders_v2.*

class PendingOrdersFragment : BaseFragment<PendingOrdersView, PendingOrdersPresenter>(), PendingOrdersView, OrderListFragmentParentView, OrderHistoryParentView {
  @InjectPresenter
  lateinit var presenter: PendingOrdersPresenter

  // Optional host; when null the fragment opens order details through an activity, and history
  // fragments get no parent.
  var parentView: PendingOrdersParentView? = null

  // Statuses in tab order; entry i belongs to child i of inProgressOrdersViewGroup.
  private val inProgressStatuses = ArrayList<OrderStatus>()

  override fun findPresenter(): PendingOrdersPresenter = presenter

  override fun initView() {
    initTopOrderNavigation()
  }

  private fun initTopOrderNavigation() {
    // Clearing first keeps repeated initView calls from stacking duplicate listeners.
    topOrdersNavigationTabLayout?.clearOnTabSelectedListeners()
    topOrdersNavigationTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      // Tab position indexes these enum values, so tab order must follow the enum declaration
      // order; a null tab maps to the first item.
      private val items = PendingOrdersView.TopOrdersNavigationItem.values()

      override fun onTabSelected(tab: TabLayout.Tab?) {
        findPresenter().onTopOrdersNavigationItemClicked(items[tab?.position ?: 0])
      }

      override fun onTabReselected(p0: TabLayout.Tab?) {
      }

      override fun onTabUnselected(p0: TabLayout.Tab?) {
      }

    })
  }

  override fun setPendingPaymentTabVisibility(visible: Boolean) {
    (topOrdersNavigationTabLayout.getTabAt(1)?.view as ViewGroup).visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun openDetailedPendingOrderPage() {
    if (parentView == null) {
      // The request code is the enum ordinal, so MainActivity can match the returned result to
      // PENDING_ORDER.
      activity?.startActivityForResult(Intent(activity, PendingOrderActivity::class.java), MainActivity.ActivityForResultRequestCodes.PENDING_ORDER.ordinal)
    } else parentView?.openDetailedPendingOrderPage()
  }

  override fun setTabItemsAmount(amount: Int?, orderStatus: OrderStatus) {
    // A status with no tab gives -1 and is ignored; a null amount is shown as 0.
    val position = inProgressStatuses.indexOfFirst { it == orderStatus }
    if (position >= 0) {
      setInProgressOrdersAmountForPosition(position, amount ?: 0)
    }
  }

  private fun setInProgressOrdersAmountForPosition(position: Int, amount: Int) {
    // A position past the last tab finds no child, so nothing is updated.
    inProgressOrdersViewGroup.getChildAt(position)?.apply {
      findViewById<TextView>(R.id.amountView)?.text = "$amount"
    }
  }

  // Amounts are matched to tabs by index; entries beyond the tab count fall through the null-safe
  // child lookup.
  override fun setInProgressOrdersAmount(amounts: List<Int>) {
    amounts.forEachIndexed { index, amount ->
      setInProgressOrdersAmountForPosition(index, amount)
    }
  }

  override fun setOrderStatusesList(orderStatuses: List<OrderStatus>) {
    inProgressStatuses.clear()
    inProgressStatuses.addAll(orderStatuses)
    inProgressOrdersViewGroup.removeAllViews()
    // The weight sum equals the tab count, for example 4 statuses give 4f.
    inProgressOrdersViewGroup.weightSum = inProgressStatuses.size.toFloat()
    inProgressStatuses.forEachIndexed { index, _ ->
      inProgressOrdersViewGroup.addView(getInProgressStatusView(index, orderStatuses.size))
    }
  }

  private fun getInProgressStatusView(position: Int, totalAmount: Int): View {
    // With 4 tabs only position 3 is last, so it gets no end padding and no arrow.
    val isLast = position == totalAmount - 1
    return LayoutInflater.from(requireContext()).inflate(R.layout.pendingorders_tab, inProgressOrdersViewGroup, false).apply {
      val padding = if (isLast) 0 else resources.getDimensionPixelOffset(R.dimen.dp20)
      findViewById<View>(R.id.amountView).setPadding(0, 0, padding, 0)
      findViewById<View>(R.id.orderStatusTextView).setPadding(0, 0, padding, 0)
      findViewById<TextView?>(R.id.orderStatusTextView)?.text = getStatusLine(position)
      findViewById<View?>(R.id.endArrowView)?.visibility = if (isLast) View.GONE else View.VISIBLE
      // The click reports the position, not the status; the presenter resolves it through the
      // shared index.
      setOnClickListener {
        findPresenter().onInProgressOrdersClicked(position)
      }
    }
  }

  private fun getStatusLine(position: Int) : String {
    // Any status other than these four gets a fixed placeholder label.
    return when(inProgressStatuses[position]) {
      OrderStatus.NEW -> {requireContext().getString(R.string.orders_new)}
      OrderStatus.IN_KITCHEN -> {requireContext().getString(R.string.orders_in_progress)}
      OrderStatus.ASSEMBLING -> {requireContext().getString(R.string.orders_assembling)}
      OrderStatus.READY_FOR_DELIVER -> {requireContext().getString(R.string.orders_for_delivery)}
      else -> {"no name"}
    }
  }

  override fun showInProgressOrdersList(position: Int) {
    // Every tab is deselected before the new one is marked.
    for (i in 0..inProgressOrdersViewGroup.childCount-1) {
      inProgressOrdersViewGroup.getChildAt(i).isSelected = false
    }
    // The tab before the selected one shows its arrow background
    if (position > 0) inProgressOrdersViewGroup.getChildAt(position - 1)?.findViewById<View?>(R.id.endArrowBackgroundView)?.visibility = View.VISIBLE
    inProgressOrdersViewGroup.getChildAt(position).isSelected = true
    // The swapped-in list shows the statuses that getRequiredOrderStatusesForOrdersList gives for
    // this position.
    replaceFragment(getFragmentForPendingOrdersList(position))
  }

  override fun setInProgressOrdersTabsVisibility(visible: Boolean) {
    inProgressOrdersViewGroup.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun showAllOrders() {

    // Only on tablets with a parent does the history fragment report back to this fragment;
    // otherwise it gets no parent and opens the picked order's detail itself.
    val parent: OrderHistoryParentView? = if(isTablet(context) && parentView != null) this else null

    replaceFragment(
      OrderHistoryFragment
        .createInstance(OrderHistoryView.Content.HISTORY, parent)
    )
  }

  override fun showPendingPaymentOrders() {
    // Same parent rule as in showAllOrders.
    val parent: OrderHistoryParentView? = if(isTablet(context) && parentView != null) this else null
    replaceFragment(OrderHistoryFragment.createInstance(OrderHistoryView.Content.ORDERS_WITH_ISSUES, parent))
  }

  // commitNow applies the swap at once; any exception is caught and dropped, so the frame keeps
  // its current content.
  private fun replaceFragment(fragment: Fragment) = try {
    childFragmentManager.beginTransaction()
      .replace(R.id.ordersListFrameLayout, fragment)
      .commitNow()
  } catch (e: Exception) {}

  private fun getFragmentForPendingOrdersList(position: Int): Fragment {
    return OrdersListFragment().setOrderStatuses(getRequiredOrderStatusesForOrdersList(position)).setPView(this)
  }

  private fun getRequiredOrderStatusesForOrdersList(position: Int): List<OrderStatus> {
    val status = inProgressStatuses[position]
    // The NEW tab lists several statuses from the shared constant; every other tab lists only its
    // own, for example ASSEMBLING gives listOf(ASSEMBLING).
    return if (OrderStatus.NEW == status) STATUSES_LIST_FOR_NEW_ORDERS_TAB else listOf(status)
  }


  // History fragments call this only when this fragment passed itself as their parent, which needs
  // a tablet and a set parentView.
  override fun onDetailedOrderPicked() {
    parentView?.openDetailedPendingOrderPage()
  }

  override fun getViewID(): Int = R.layout.fragment_pendingorders_v2


}
