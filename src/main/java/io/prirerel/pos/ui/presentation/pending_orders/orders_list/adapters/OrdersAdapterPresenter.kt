package io.prirerel.pos.ui.presentation.pending_orders.orders_list.adapters

import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview

/**
 * Receives row clicks from the orders adapter.
 */
interface OrdersAdapterPresenter {
	
	/**
	 * Called when order item [order] at the specific [position] is clicked.
	 */
	fun onOrderClicked(order: OrderPreview, position: Int)
}
