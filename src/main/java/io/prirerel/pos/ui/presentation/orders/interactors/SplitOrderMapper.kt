/*
 * Pairs the incoming order with every split part except the first, forming the update-and-create
 * bundle defined in OrdersInteractorImpl.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order

internal class SplitOrderMapper(splittedParts: List<Order>): io.reactivex.functions.Function<Order, OrdersInteractorImpl.OrderToUpdateAndOrdersToCreate> {
    private val splittedParts: List<Order>

    init {
        this.splittedParts = splittedParts
    }

    override fun apply(order: Order): OrdersInteractorImpl.OrderToUpdateAndOrdersToCreate {
        // subList skips index 0, so parts [A, B, C] give [B, C]. The result is a view backed by
        // splittedParts, and the list must hold at least one part.
        return OrdersInteractorImpl.OrderToUpdateAndOrdersToCreate(order, splittedParts.subList(1, splittedParts.size))
    }
}
