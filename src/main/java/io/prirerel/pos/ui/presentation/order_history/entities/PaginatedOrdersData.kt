/*
 * Holds one page of orders and a flag for whether it is the last page.
 */
package io.prirerel.pos.ui.presentation.order_history.entities

import io.prirerel.pos.ui.entities.Order

data class PaginatedOrdersData(
    val orders: List<Order>,
    val lastPage: Boolean
)
