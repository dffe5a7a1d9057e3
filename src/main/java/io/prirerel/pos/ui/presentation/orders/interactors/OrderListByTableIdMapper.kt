/*
 * Maps every stored order row to a UI Order in the same order; an empty input yields an empty
 * result.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

object OrderListByTableIdMapper: Function<List<OrderDB>, List<Order>> {
    override fun apply(orders: List<OrderDB>): List<Order> = orders.map(::Order)
}
