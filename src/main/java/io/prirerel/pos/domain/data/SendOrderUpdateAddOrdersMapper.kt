/*
 * Maps an order to the completable returned by the database manager's addOrders for a one-element
 * list built from that order, reached through the handler's data interactor.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class SendOrderUpdateAddOrdersMapper(private val handler: OrderUpdateErrorMapper) : Function<Order, CompletableSource> {

    override fun apply(order: Order): CompletableSource {

        return handler.dataInteractor.dbManager.addOrders(listOf(OrderDB(order)))
    }
}
