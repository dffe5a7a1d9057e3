/*
 * The follow-up step after local data has been cleared: it saves any downloaded orders, then
 * always continues with the failed-orders download through the interactor held by the previous
 * step.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ListResponse

import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.db.entities.OrderDB
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import retrofit2.Response

internal class StoreDownloadedOrders(private val step: DeleteAllThenStoreOrders) : Function<Response<BaseResponse<ListResponse<OrderResponse>>>, CompletableSource> {

    override fun apply(response: Response<BaseResponse<ListResponse<OrderResponse>>>): CompletableSource {
        // A null body, wrapper, data or items list counts as empty, as does an empty items list.
        val isListEmpty = (response.body()?.response?.data?.items?.isNullOrEmpty() ?: true)
        // Both branches end with downloadFailedOrders; a non-empty list is first mapped to OrderDB
        // rows and saved through updateOrdersWithoutUnsyncedActions.
        return if (isListEmpty)
            step.interactor.downloadFailedOrders()
        else
            step.interactor.updateOrdersWithoutUnsyncedActions(response.body()?.response?.data?.items?.map { OrderDB(
                    it
            ) }!!).andThen(step.interactor.downloadFailedOrders())
    }

}
