/*
 * Item callbacks receive the tapped OrderItemDB. The header callbacks take no arguments and act on
 * the order as a whole.
 */
package io.prirerel.pos.ui.presentation.editable_order.adapters

import io.prirerel.pos.data.db.entities.OrderItemDB

/**
 * Taps on the rows of the order under editing: the order info header (order type, customer,
 * discounts) and each order item with its quantity, add/remove and excise-scan controls.
 */
interface OnOrderItemClickListener {
    fun onOrderItemClicked(orderItem: OrderItemDB)
    fun onAddOrderItemClicked(orderItem: OrderItemDB)
    fun onRemoveOrderItemClicked(orderItem: OrderItemDB)
    fun onOrderItemQuantityClicked(orderItem: OrderItemDB)
    fun onScanExciseBarcodeClicked(orderItem: OrderItemDB)
    fun onCustomerClicked()
    fun onOrderTypeClicked()
    fun onDiscountsClicked()
    fun onMoreClicked()
}
