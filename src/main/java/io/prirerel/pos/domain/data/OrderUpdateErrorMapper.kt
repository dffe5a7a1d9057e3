/*
 * Turns a failed order update into a fallback Completable. When the error means no network, the
 * order is marked with a held-update local operation, its items get remote ids filled where
 * needed, and the chain continues through SendOrderUpdateAddOrdersMapper.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.api.isNetworkAbsenceError
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class OrderUpdateErrorMapper(
    val dataInteractor: DataInteractorImpl,
    private val order: Order
) : Function<Throwable, CompletableSource> {

    override fun apply(error: Throwable): CompletableSource {
        // Without a network the update is kept as a local operation instead of failing
        return if (error.isNetworkAbsenceError()) {
            order.addLocalOrderOperation(OrderOperations.UPDATE_HELD.name)
            dataInteractor.fullfillOrderItemsRemoteIdsIfNeeded(order)
                .flatMapCompletable(SendOrderUpdateAddOrdersMapper(this))
        } else {
            // Any other error fails the resulting Completable unchanged.
            Completable.error(error)
        }
    }
}
