/*
 * Second step of UpdateHeldOrderMapper: takes the order produced by the held-order update and
 * returns the parent interactor's Completable that sends it to the display system by table.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order
import io.reactivex.CompletableSource

class UpdateHeldOrderSendMapper(parent: UpdateHeldOrderMapper): io.reactivex.functions.Function<Order, CompletableSource> {
    private val parent: UpdateHeldOrderMapper

    init {
        this.parent = parent
    }

    override fun apply(order: Order): CompletableSource =
        parent.interactor.sendOrderToDisplaySystemFulfilledByTable(order)

}
