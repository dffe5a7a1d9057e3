/*
 * Callbacks for an order row being clicked and for reaching the list's end.
 */
package io.prirerel.pos.ui.presentation.order_history.adapters

import io.prirerel.pos.ui.entities.Order

interface OnOrderHistoryAdapterEventsListener {
    fun onOrderClicked(order: Order, position: Int)
    fun onBottomReached(ordersAmount: Int)
}
