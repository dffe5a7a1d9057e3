/*
 * When a Single built from it is subscribed, it emits a clone of the order with its status set to
 * DELETED and every item set to VOID.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus

import io.prirerel.pos.ui.entities.Order
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class DeleteOrderSubscriber(private val order: Order) : SingleOnSubscribe<Order> {

    override fun subscribe(emitter: SingleEmitter<Order>) {
        // The order field is not reassigned; the statuses are set on the object that clone()
        // returns, and that object is what gets emitted.
        val clone = order.clone()
        clone.orderStatus = OrderStatus.DELETED.name
        for (orderItem in clone.orderItems) {
            orderItem.status = OrderItemStatus.VOID.name
        }
        emitter.onSuccess(clone)
    }

}
