/*
 * Maps any Boolean to a Single emitting the order given at construction, discarding the Boolean
 * itself.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class PaymentOrderSingleMapper(
        private val order: Order
) : Function<Boolean, SingleSource<out Order>> {
    override fun apply(ignored: Boolean): SingleSource<out Order> {
        return Single.just(order)
    }
}
