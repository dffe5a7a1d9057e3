/*
 * OrdersFragment calls one of these instead of starting an activity whenever parentView is set.
 * These requests therefore bypass the fragment's request codes and onActivityResult.
 */
package io.prirerel.pos.ui.presentation.orders

/**
 * Host of the orders pager (tablet panes): it opens the screens an order asks for.
 */
interface OrdersParentView {
    fun onCloseOrdersView()
    fun onPaymentViewRequest()
    fun onEditViewRequested(orderId: String)
    fun onOrdersByLegalInfoViewRequested()
    fun onSplitOrderClicked(orderId: String)
    fun onSwapTableClicked(orderId: String)
    fun openMergeOrdersView()
}
