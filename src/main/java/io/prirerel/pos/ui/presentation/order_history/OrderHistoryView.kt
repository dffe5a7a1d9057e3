/*
 * Defines the screen contract through which a presenter drives the order history list, its paging,
 * selection, filter toggles and empty, offline and progress views. Methods without a strategy
 * annotation are recorded by Moxy's view state and replayed when a view attaches.
 */
package io.prirerel.pos.ui.presentation.order_history

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderHistoryView : BaseMvpView {

    enum class Content {
        HISTORY,
        ORDERS_WITH_ISSUES
    }

    fun setNoInternetViewVisibility(visible: Boolean)
    fun setEmptyViewVisibility(visible: Boolean)

    fun setProgressbarVisibility(visible: Boolean)

    fun showOrders(orders: List<Order>, deviceId: String, addToEnd: Boolean = false)

    fun setSelectedOrder(orderPosition: Int?)

    /**
     * Skipped rather than queued, so a detail screen opens once and is not reopened for a view
     * attaching later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openOrderDetails(order: Order)

    fun setUserFilter(isChecked: Boolean)

    fun setDeviceFilter(isChecked: Boolean)

    fun setFiltersVisibility(visible: Boolean)

    fun openNewOrder()

    fun hideSwipeToRefresh()

    companion object {
        val PAGE_SIZE = 30
    }
}
