/*
 * Lists closed orders for a presenter. initView wires the list adapter, pull-to-refresh and both
 * filter checkboxes to the presenter, then tells it which content to load. The presenter answers
 * through the setters here: it toggles the progress, empty and no-internet views, replaces or
 * extends the rows and marks the selected one. The content kind and whether a parent exists live
 * in the arguments, so they outlast recreation, but the parent object itself does not.
 */
package io.prirerel.pos.ui.presentation.order_history

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.order_history.adapters.OrderHistoryAdapter
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedActivity

/**
 * A page of closed orders (all of them, or those with payment issues) with device and user
 * filters; a picked order opens its details, in the parent pane when there is a parent.
 */
class OrderHistoryFragment : BaseFragment<OrderHistoryView, OrderHistoryPresenter>(), OrderHistoryView {

    /**
     * Its names are used as intent extra keys: one for the result handed back by openNewOrder, the
     * other for the refunded flag sent to the details screen.
     */
    enum class Extra {
        OPEN_NEW_ORDER,
        STATUS_REFUNDED
    }

    @InjectPresenter
    lateinit var presenter: OrderHistoryPresenter

    /**
     * A fragment recreated by the system has lost the parent it was given; one that had a parent
     * reports to the fragment or screen that holds it.
     */
    var parentView: OrderHistoryParentView? = null
        get() = field ?: (parentFragment as? OrderHistoryParentView ?: activity as? OrderHistoryParentView)
            .takeIf { arguments?.getBoolean("hasParent") == true }
    /**
     * Read from the arguments on every access. With no content argument it falls back to HISTORY,
     * and a stored name that matches no constant makes valueOf throw.
     */
    private val content
        get() = OrderHistoryView.Content.valueOf(arguments?.getString("content") ?: OrderHistoryView.Content.HISTORY.name)
    /**
     * Stays null until initView runs. The view callbacks reach it through ?., so rows the
     * presenter sends before then are dropped rather than failing.
     */
    private var adapter: OrderHistoryAdapter? = null

    override fun getViewID(): Int = R.layout.fragment_orderhistory

    override fun findPresenter(): OrderHistoryPresenter = presenter

    override fun initView() {
        adapter = OrderHistoryAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).apply {
            adapter = this@OrderHistoryFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { presenter.onRefreshed() }
        requireView().findViewById<CheckBox>(R.id.deviceFilterCheckbox)
            .setOnClickListener { presenter.onDeviceFilterClicked() }
        requireView().findViewById<CheckBox>(R.id.userFilterCheckbox)
            .setOnClickListener { presenter.onUserFilterClicked() }

        // Comes last so the adapter and listeners already exist when the presenter starts pushing
        // rows and states back.
        presenter.onContentSetup(content)
    }

    fun updateOrdersList() {
        presenter.onOrderChanged()
    }

    override fun setNoInternetViewVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so a hidden state view gives its space back; the other
        // visibility setters do the same.
        requireView().findViewById<View>(R.id.noInternetView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.emptyView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.progressbarView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrders(orders: List<Order>, deviceId: String, addToEnd: Boolean) {
        // An appended page goes after the current rows. Only a full replace also passes the device
        // id to the adapter.
        if (addToEnd) adapter?.addData(orders) else adapter?.setData(orders, deviceId)
    }

    override fun setSelectedOrder(orderPosition: Int?) {
        adapter?.setSelectedOrder(orderPosition)
    }

    override fun openOrderDetails(order: Order) {
        // The let block returns Unit, never null, so the elvis branch runs only when there is no
        // parent. The refunded flag is true when the order status string equals REFUNDED's name.
        parentView?.let {
            it.onDetailedOrderPicked()
        } ?: activity?.let {
            startActivity(Intent(it, OrderDetailedActivity::class.java)
                .putExtra(Extra.STATUS_REFUNDED.name, order.orderStatus == OrderStatus.REFUNDED.name))
        }
    }

    override fun setUserFilter(isChecked: Boolean) {
        requireView().findViewById<CheckBox>(R.id.userFilterCheckbox).isChecked = isChecked
    }

    override fun setDeviceFilter(isChecked: Boolean) {
        requireView().findViewById<CheckBox>(R.id.deviceFilterCheckbox).isChecked = isChecked
    }

    override fun setFiltersVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.filtersViewGroup).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hands the request to open a new order to the screen that started this one.
     */
    override fun openNewOrder() {
        // The result is set before finish so the finishing screen delivers it.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra(Extra.OPEN_NEW_ORDER.name, true))
        activity?.finish()
    }

    override fun hideSwipeToRefresh() {
        // SwipeRefreshLayout starts its spinner by itself on a pull, so it is stopped here once
        // the presenter is done.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    companion object {
        fun createInstance(content: OrderHistoryView.Content, parentView: OrderHistoryParentView?) =
            OrderHistoryFragment().apply {
                // The parent object is held only in the field. The hasParent argument lets the
                // parentView getter look for a parent after the system recreates the fragment.
                arguments = bundleOf("content" to content.name, "hasParent" to (parentView != null))
                this.parentView = parentView
            }
    }
}
