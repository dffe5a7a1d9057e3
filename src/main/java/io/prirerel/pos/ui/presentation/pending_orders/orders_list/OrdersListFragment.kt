/*
 * Shows one page of pending orders for a set of statuses, passes user actions to
 * OrdersListPresenter and displays what the presenter sends back. Callers chain setOrderStatuses
 * and setPView before the view is built, because initView hands the statuses to the presenter. A
 * one-second timer feeds a subject that OrdersAdapter receives. Item counts go up to the parent
 * view, keyed by the first requested status.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.main.MainActivity
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderActivity
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.adapters.OrdersAdapter
import io.reactivex.subjects.PublishSubject
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_pendingorderslist.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class OrdersListFragment : BaseFragment<OrdersListView, OrdersListPresenter>(), OrdersListView {

    @InjectPresenter
    lateinit var presenter: OrdersListPresenter
    var parentView: OrderListFragmentParentView? = null

    private var ordersAdapter: OrdersAdapter? = null
    /**
     * Stays empty until setOrderStatuses runs; while it is empty, showItemsAmount reports nothing.
     */
    private var requestedOrderStatuses: List<OrderStatus> = ArrayList()
    private var timer: Timer? = null

    /**
     * Shared with OrdersAdapter; each timer tick pushes a value through it.
     */
    private val orderItemTimerSubject = PublishSubject.create<Any>()

    override fun getViewID(): Int = R.layout.fragment_pendingorderslist

    override fun findPresenter(): OrdersListPresenter = presenter

    /**
     * Returns this so the call can be chained after construction, as the pager adapter does.
     */
    fun setPView(parentView: OrderListFragmentParentView?): OrdersListFragment {
        this.parentView = parentView
        return this
    }

    fun setOrderStatuses(statuses: List<OrderStatus>): OrdersListFragment {
        requestedOrderStatuses = statuses
        return this
    }

    /**
     * Shows the refresh spinner before the statuses reach the presenter, so the page shows loading
     * until a later call hides it.
     */
    override fun initView() {
        ordersAdapter = OrdersAdapter(presenter, orderItemTimerSubject)

        view!!.orderslistRecyclerView.adapter = ordersAdapter
        view!!.orderslistRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Passes the checkbox's selected state, which setCurrentUserFilterCheckboxState also sets.
        view!!.currentUserFilterCheckbox.setOnSafeClickListener {
            findPresenter().onFilterByUsersClicked(view!!.currentUserFilterCheckbox.isSelected)
        }

        view!!.swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefreshed()
        }

        setProgressbarVisibility(true)
        presenter.onOrderStatusesRecieved(requestedOrderStatuses)
        startTimer()
    }

    /**
     * Cancels any earlier timer first, so repeated calls leave only one running. Ticks start at
     * once and repeat every 1000 ms on the timer's own thread rather than the main thread, so
     * subscribers must switch threads before touching views.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = Timer()

        timer?.schedule(object : TimerTask() {
            override fun run() {
                orderItemTimerSubject.onNext(0)
            }
        }, 0, 1000)
    }

    /**
     * Stops the ticks when the fragment is destroyed; otherwise the timer thread keeps running.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun showOrders(ordersAndTitles: List<Any>) {
        ordersAdapter?.setData(ordersAndTitles)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        view!!.swipeRefreshLayout.isRefreshing = visible
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        view!!.emptyView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Inside the tab screen, the parent opens the details. With no parent, PendingOrderActivity
     * starts with the PENDING_ORDER ordinal as its request code, so the result goes back to the
     * hosting activity.
     */
    override fun openDetailedOrderPage() {
        parentView?.let {
            it.openDetailedPendingOrderPage()
        } ?: kotlin.run {
            activity?.let { activity ->
                activity.startActivityForResult(Intent(activity, PendingOrderActivity::class.java),
                        MainActivity.ActivityForResultRequestCodes.PENDING_ORDER.ordinal)
            }
        }
    }

    /**
     * Only the first status is sent. For the NEW tab that status is NEW, which matches the tab
     * entry the pager adapter built.
     */
    override fun showItemsAmount(amount: Int?) {
        if (requestedOrderStatuses.isNotEmpty()) {
            parentView?.setTabItemsAmount(amount, requestedOrderStatuses.first())
        }
    }

    override fun setSelectedOrder(orderPosition: Int?) {
        ordersAdapter?.setSelectedOrder(orderPosition)
    }

    override fun setCurrentUserFilterCheckboxState(checked: Boolean) {
        view!!.currentUserFilterCheckbox.isSelected = checked
    }

    /**
     * The divider is shown and hidden together with the checkbox.
     */
    override fun setCurrentUserFilterCheckboxVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        view!!.currentUserFilterCheckbox.visibility = visibility
        view!!.dividerView.visibility = visibility
    }
}
