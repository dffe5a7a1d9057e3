/*
 * Callbacks that split-order rows use when a user picks a title or item, deletes an order, or adds
 * one.
 */
package io.prirerel.pos.ui.presentation.split_order.adapters

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order

interface SplitOrderAdapterPresenter {

    fun onOrderTitlePicked(order: Order)

    fun onDeleteOrder(order: Order)

    fun onOrderItemPicked(orderItemDB: OrderItemDB, baseOrder: Order)

    fun onAddOrderClicked()

}
