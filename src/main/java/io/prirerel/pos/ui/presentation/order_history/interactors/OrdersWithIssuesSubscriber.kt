/*
 * Emits one page of orders from a successful answer. Each OrderResponse item is mapped to an
 * Order, and the list is paired with the page's isLast flag.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.PageableListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_history.entities.PaginatedOrdersData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.Response

internal class OrdersWithIssuesSubscriber(
        private val httpResponse: Response<BaseResponse<PageableListResponse<OrderResponse>>>
) : SingleOnSubscribe<PaginatedOrdersData> {

    override fun subscribe(emitter: SingleEmitter<PaginatedOrdersData>) {
        // A null at body, response, data or items yields an empty list rather than an error.
        val list = httpResponse.body()?.response?.data?.items?.map { Order(it) } ?: listOf()
        // A missing flag counts as not last, so null data emits an empty list with last = false.
        val last = httpResponse.body()?.response?.data?.isLast ?: false
        emitter.onSuccess(PaginatedOrdersData(list, last))
    }

}
