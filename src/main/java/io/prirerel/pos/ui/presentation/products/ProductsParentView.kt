/*
 * Callbacks a host implements to receive order-item additions, removals and menu-edit requests
 * from the products screen.
 */
package io.prirerel.pos.ui.presentation.products

import io.prirerel.pos.data.db.entities.OrderItemDB

interface ProductsParentView {

    fun addOrderItem(orderItemDB: OrderItemDB)
    fun onRemoveLastAddedOrderItemProductId(productId: Long)
    fun onMenuEditOpeningRequested()
}
