/*
 * Handles the HTTP response of an orders download inside an Rx chain. On success it clears local
 * orders and customers, then hands the same response to StoreDownloadedOrders, which receives this
 * step so it can reach the interactor. On failure it turns the response's errors into an error
 * Completable.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ListResponse

import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import retrofit2.Response

/**
 * Check if download was successful and go to next step
 */
internal class DeleteAllThenStoreOrders(val interactor: OrdersInteractorImpl) : Function<Response<BaseResponse<ListResponse<OrderResponse>>>, CompletableSource> {

    override fun apply(response: Response<BaseResponse<ListResponse<OrderResponse>>>): CompletableSource {
        return if (response.isSuccessful) {
            // Deleting runs before storing; toSingleDefault re-emits the original response once
            // both deletes complete, so the store step still gets the downloaded list.
            interactor.dbManager.deleteAllOrders().andThen(interactor.customerHelper.deleteAllCustomers())
                    .toSingleDefault(response).flatMapCompletable(StoreDownloadedOrders(this))
        } else {
            val errors = response.getErrors()
            // Only the first error's message is used; when no errors are parsed, the message falls
            // back to DEFAULT_ERROR.
            Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR))
        }
    }

}
