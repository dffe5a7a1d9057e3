/*
 * Builds one page of order history from a response and emits it without ever failing: each item is
 * wrapped as an Order and the page's last-page flag travels with the list.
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

internal class ReportsInteractorImplGetOrdersHistoryEmitter(private val response: Response<BaseResponse<PageableListResponse<OrderResponse>>>):
    SingleOnSubscribe<PaginatedOrdersData> {

    override fun subscribe(emitter: SingleEmitter<PaginatedOrdersData>) {
        // Order keeps the source item order, so three items give three Orders in the same
        // sequence.
        val orders = response.body()?.response?.data?.items?.map {
            Order(orderResponse = it)
        } ?: listOf()
        // Without the flag the page is treated as not the last one.
        val isLast = response.body()?.response?.data?.isLast ?: false
        emitter.onSuccess(PaginatedOrdersData(orders = orders, lastPage = isLast))
    }
}
