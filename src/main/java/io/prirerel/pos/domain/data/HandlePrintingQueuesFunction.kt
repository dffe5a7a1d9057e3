/*
 * Function object that forwards each order response it is called with to the held publish subject,
 * reaching its current subscribers.
 */
package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.order.response.OrderResponse

import io.reactivex.subjects.PublishSubject

class HandlePrintingQueuesFunction(private val subject: PublishSubject<OrderResponse>) : (OrderResponse) -> Unit {

    override fun invoke(orderResponse: OrderResponse) {
        subject.onNext(orderResponse)
    }
}
