/*
 * Contract for the pending-orders screen on top of BaseMvpView: the order status list, tab
 * visibility, in-progress counts and which order list is shown.
 */
package io.prirerel.pos.ui.presentation.pending_orders

import com.briraren.enumerated.OrderStatus

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PendingOrdersView : BaseMvpView {

    fun setOrderStatusesList(orderStatuses: List<OrderStatus>)

    fun showInProgressOrdersList(position: Int)

    fun setInProgressOrdersTabsVisibility(visible: Boolean)

    fun showAllOrders()

    fun showPendingPaymentOrders()

    fun setInProgressOrdersAmount(amounts: List<Int>)

    fun setPendingPaymentTabVisibility(visible: Boolean)

    enum class TopOrdersNavigationItem { InProgress, PendingPayment, All  }

}
