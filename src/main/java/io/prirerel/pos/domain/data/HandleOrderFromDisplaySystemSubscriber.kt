/*
 * Each time it is subscribed to, builds an Order from the held display-system order and emits it
 * as the Single's one success value.
 */
package io.prirerel.pos.domain.data

import io.prirerel.kds_schema.order.OrderKDS
import io.prirerel.pos.ui.entities.Order
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class HandleOrderFromDisplaySystemSubscriber(private val orderFromDisplaySystem: OrderKDS) : SingleOnSubscribe<Order> {

    override fun subscribe(emitter: SingleEmitter<Order>) {

        val order = Order(orderFromDisplaySystem)
        emitter.onSuccess(order)
    }
}
