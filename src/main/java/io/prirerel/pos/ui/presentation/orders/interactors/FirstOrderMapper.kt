/*
 * Turns a list of stored orders into one UI Order built from its first element, failing when the
 * list is empty.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

object FirstOrderMapper: Function<List<OrderDB>, Order> {
    override fun apply(orders: List<OrderDB>): Order {
        // Throwing here means the stream ends with an error instead of emitting an order.
        if (orders.isEmpty()) {
            throw Throwable("no order found")
        }

        return Order(orders[0])
    }
}
