/*
 * Recovers from any error by returning the order given at construction; the throwable itself is
 * discarded.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.OrderDto
import io.reactivex.functions.Function

class FulfillOrderErrorFallbackAlt(
    private val orderDto: OrderDto
) : Function<Throwable, OrderDto> {

    override fun apply(t: Throwable): OrderDto {

        return orderDto
    }
}
