/*
 * Receiver for the item CustomOrderItemDialog builds once its form passes the checks.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import io.prirerel.pos.data.db.entities.OrderItemDB

interface CustomOrderItemDialogParentView {

    fun onCustomOrderItemFormed(orderItem: OrderItemDB)
}
