/*
 * Turns an order-history page response into a Single of paginated orders: an HTTP success goes to
 * the emitter, which never fails, and a failure becomes an immediate error whose message comes
 * from the parsed error list.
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

internal object ReportsInteractorImplGetOrdersHistoryMapper:
    Function<Response<BaseResponse<PageableListResponse<OrderResponse>>>, SingleSource<out PaginatedOrdersData>> {

    override fun apply(response: Response<BaseResponse<PageableListResponse<OrderResponse>>>): SingleSource<out PaginatedOrdersData> {
        // Only a 2xx status takes this branch; even then an empty body still yields an empty page,
        // not an error.
        return if (response.isSuccessful) {
            Single.create(ReportsInteractorImplGetOrdersHistoryEmitter(response))
        } else {
            val errors = response.getErrors()
            // With no parsed errors the generic text is used; for errors such as a timeout
            // followed by a validation message, only the first message survives.
            val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
            Single.error(Throwable(message = message))
        }
    }
}
