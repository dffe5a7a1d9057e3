/*
 * Callbacks a list page uses to open order details and report tab counts.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import com.briraren.enumerated.OrderStatus

interface OrderListFragmentParentView {

    fun openDetailedPendingOrderPage()

    fun setTabItemsAmount(amount: Int?, orderStatus: OrderStatus)
}
