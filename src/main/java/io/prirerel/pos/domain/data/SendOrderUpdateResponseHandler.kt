/*
 * Turns the server's reply to an order update into a database write. A successful reply with at
 * least one item stores the first returned order by uid, and any remaining items are dropped. Any
 * other reply (an HTTP error, a missing body or an empty list) marks the local order as
 * update-held, fills in missing item remote ids, and then stores that order by uid.
 */
package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ListResponse

import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import retrofit2.Response

class SendOrderUpdateResponseHandler(
        val dataInteractor: DataInteractorImpl,
        private val order: Order) : Function<Response<BaseResponse<ListResponse<OrderResponse>>>, CompletableSource> {

    override fun apply(response: Response<BaseResponse<ListResponse<OrderResponse>>>): CompletableSource {

        if (response.isSuccessful) {

            val orderResponses = response.body()?.response?.data?.items
            if (orderResponses != null && orderResponses.isNotEmpty()) {

                val data = response.body()?.response?.data?.items?.first()
                val updatedOrder = Order(data!!)
                return dataInteractor.dbManager.updateOrderByUID(OrderDB(updatedOrder))
            }
        }

        // The marker is added before the fallback chain runs, so it is included in the order that
        // gets stored.
        order.addLocalOrderOperation(OrderOperations.UPDATE_HELD.name)

        // The item remote ids are filled in first, so the stored order keeps any remote ids that
        // are already in the database.
        return dataInteractor.fullfillOrderItemsRemoteIdsIfNeeded(order)
                .flatMapCompletable(SendOrderUpdateCompletableMapper(this))
    }
}
