/*
 * Maps an order to the completable that updates its stored row by uid, using the database manager
 * of the response handler's data interactor; SendOrderUpdateResponseHandler uses it as its
 * fallback step.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class SendOrderUpdateCompletableMapper(private val handler: SendOrderUpdateResponseHandler) : Function<Order, CompletableSource> {

    override fun apply(order: Order): CompletableSource {

        return handler.dataInteractor.dbManager.updateOrderByUID(OrderDB(order))
    }

}
