/*
 * Wraps an order in a Callable that returns the same instance on every call, for Callable-based
 * sources.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order
import java.util.concurrent.Callable

class ReturnOrderCallable(order: Order): Callable<Order> {
    private val order: Order

    init {
        this.order = order
    }

    override fun call(): Order = order
}
