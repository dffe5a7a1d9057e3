/*
 * Turns the answer of an orders-with-issues request into a Single of PaginatedOrdersData. A 2xx
 * status hands the response to OrdersWithIssuesSubscriber, and any other status becomes a failed
 * Single.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.PageableListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.ui.presentation.order_history.entities.PaginatedOrdersData
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object OrdersWithIssuesMapper
  : Function<Response<BaseResponse<PageableListResponse<OrderResponse>>>, SingleSource<out PaginatedOrdersData>> {

  override fun apply(
    response: Response<BaseResponse<PageableListResponse<OrderResponse>>>
  ): SingleSource<out PaginatedOrdersData> =
    if (response.isSuccessful)
      // Single.create defers reading the body until the Single is subscribed.
      Single.create(OrdersWithIssuesSubscriber(response))
    else {
      val errors = getErrors(response)
      // The first reported error wins, so two errors give the first one's message; an empty list
      // falls back to the fixed text.
      val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
      Single.error<PaginatedOrdersData>(Throwable(message))
    }

}
