/*
 * Relays orders from sendCurrentOrder to subscribers of getOrder through one shared subject.
 */
package io.prirerel.pos.ui.second_screen.current_order.interactors

import io.prirerel.pos.ui.entities.Order
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PresentationCurrentOrderInteractorImpl : PresentationCurrentOrderInteractor {

    /**
     * A PublishSubject keeps no past value, so a subscriber sees only orders sent after it
     * subscribes.
     */
    private val orderSubject = PublishSubject.create<Order>()

    override fun sendCurrentOrder(order: Order) {
        orderSubject.onNext(order)
    }

    override fun getOrder(): Observable<Order> = orderSubject
}
