/*
 * Shows the current order on the given Display. initView attaches a CurrentOrderAdapter with a
 * vertical LinearLayoutManager. The presenter then switches between showEmptyOrder, which shows
 * the placeholder and hides the summary, and showOrder, which reverses that and fills the list,
 * item count and formatted total.
 */
package io.prirerel.pos.ui.second_screen.current_order

import android.content.Context
import android.view.Display
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresentation
import io.prirerel.pos.ui.second_screen.current_order.adapters.CurrentOrderAdapter

import kotlinx.android.synthetic.main.presentation_currentorder.*

class CurrentOrderPresentation(context: Context, display: Display) :
    BasePresentation<CurrentOrderView, CurrentOrderPresenter>(context, display),
    CurrentOrderView {
    @InjectPresenter
    lateinit var presenter: CurrentOrderPresenter

    // Stays null until initView runs; the ?. calls below do nothing instead of failing if an
    // update arrives first.
    private var adapter: CurrentOrderAdapter? = null

    override fun initView() {
        adapter = CurrentOrderAdapter()
        orderItemsRecyclerView.adapter = adapter
        orderItemsRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun showEmptyOrder() {
        emptyOrderView.visibility = View.VISIBLE
        // Clearing the adapter drops a previous order's items, so they cannot reappear when the
        // list is shown again.
        adapter?.setData(listOf())
        orderSummaryContainer.visibility = View.GONE
    }

    override fun showOrder(order: Order) {
        orderSummaryContainer.visibility = View.VISIBLE
        emptyOrderView.visibility = View.GONE

        adapter?.setData(order.orderItems)

        orderSummaryItemsAmount.text = "${order.orderItemsAmount}"
        orderSummaryTotalAmount.text = order.getFormattedTotal()
    }

    override val contentViewId: Int
        get() = R.layout.presentation_currentorder
}
