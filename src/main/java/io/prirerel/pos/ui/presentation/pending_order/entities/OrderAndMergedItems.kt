/*
 * Pairs an order with its merged item list, the two values PendingOrderAdapter.setData takes.
 */
package io.prirerel.pos.ui.presentation.pending_order.entities

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order

data class OrderAndMergedItems(

    val order: Order,
    val mergedItems: List<OrderItemDB>

)
