/*
 * Pairs a tab's order status with its item count, which is null when unknown.
 */
package io.prirerel.pos.ui.presentation.pending_orders.entities

import com.briraren.enumerated.OrderStatus

data class OrderListData(
        val orderStatus: OrderStatus,
        var itemsAmount: Int?
)
