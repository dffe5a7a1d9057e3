/*
 * Declares how an order is pushed in with sendCurrentOrder and observed as a stream through
 * getOrder.
 */
package io.prirerel.pos.ui.second_screen.current_order.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Observable

interface PresentationCurrentOrderInteractor : BaseInteractor {
    fun sendCurrentOrder(order: Order)
    fun getOrder(): Observable<Order>
}
