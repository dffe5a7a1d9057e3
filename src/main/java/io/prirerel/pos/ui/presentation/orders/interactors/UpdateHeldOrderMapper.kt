/*
 * For each order, calls updateHeldOrderWithPickedStatus on the shared OrdersInteractorImpl with an
 * optional request timeout. The updated order then goes to UpdateHeldOrderSendMapper, which reads
 * interactor back through this parent.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class UpdateHeldOrderMapper (
    val interactor: OrdersInteractorImpl,
    private val timeoutMillisForRequest: Long?
): Function<Order, CompletableSource> {
    override fun apply(order: Order): CompletableSource =
        interactor.updateHeldOrderWithPickedStatus(order, timeoutMillisForRequest)
            .flatMapCompletable(UpdateHeldOrderSendMapper(this))
}
