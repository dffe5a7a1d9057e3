/*
 * OrderHistoryFragment calls onDetailedOrderPicked here instead of starting OrderDetailedActivity.
 */
package io.prirerel.pos.ui.presentation.order_history

/**
 * Host of an order history list that shows the picked order's details itself (tablet panes).
 */
interface OrderHistoryParentView {
    fun onDetailedOrderPicked()
}
