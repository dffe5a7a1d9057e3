/*
 * RxJava error mapper that ignores the throwable and returns the same order instance given to its
 * constructor.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

class FullfillOrderItemsRemoteIdsErrorMapper(private val order: Order) : Function<Throwable, Order> {

    override fun apply(t: Throwable): Order {
        return order
    }
}
