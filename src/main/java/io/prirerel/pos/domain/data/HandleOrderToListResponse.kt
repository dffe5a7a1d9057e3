/*
 * Wraps a single order response in a list response holding just that item, so it can go down a
 * list-handling path.
 */
package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ListResponse

import io.reactivex.functions.Function

object HandleOrderToListResponse : Function<OrderResponse, ListResponse<OrderResponse>> {

    override fun apply(orderResponse: OrderResponse): ListResponse<OrderResponse> {
        return ListResponse(listOf(orderResponse))
    }
}
