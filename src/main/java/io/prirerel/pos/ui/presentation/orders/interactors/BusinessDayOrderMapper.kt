/*
 * Converts one stored OrderDB row into a UI Order through the Order constructor, for use as an
 * RxJava mapping function.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

object BusinessDayOrderMapper: Function<OrderDB, Order> {
    override fun apply(orderDB: OrderDB): Order = Order(orderDB)
}
