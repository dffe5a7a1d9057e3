/*
 * Emits a clone of the held order, as a Single, with a local DELETE operation added. The operation
 * goes on the clone, not on the instance passed to the constructor.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class OfflineDeleteSubscriber(order: Order): SingleOnSubscribe<Order> {
    private val order: Order

    init {
        this.order = order
    }

    override fun subscribe(emitter: SingleEmitter<Order>) {
        val clonedOrder = order.clone()
        // The operation is recorded by its enum name string before the copy is emitted once
        // through onSuccess.
        clonedOrder.addLocalOrderOperation(OrderOperations.DELETE.name)
        emitter.onSuccess(clonedOrder)
    }
}
