/*
 * Looks up the order whose remote id is stored as ready for pickup and wraps the first matching
 * database row in Order, delivering the result or the error on the Android main thread.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready.interactors

import android.content.Context
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.isTablet
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

class PickupReadyInteractorImpl : PickupReadyInteractor {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val dbManager: DBManager by inject()
    private val localStorage: LocalStorage by inject()
    private val context: Context by inject()

    override fun getReadyForPickupOrder(): Single<Order> {
        val orderRemoteId = localStorage.getReadyForPickupOrderId()
        // A null id counts as 0, so null, 0 and negative ids all fail with "no remote id
        // specified"; an id of 42 instead queries with the list [42].
        return if ((orderRemoteId ?: 0L) > 0L) {
            dbManager.getOrdersByRemoteId(listOf(orderRemoteId ?: 0L)).flatMap {
                when {
                    // An empty result becomes an error naming the id, and when several rows match
                    // only the first is used.
                    it.isEmpty() -> Single.error(Throwable("no order found by id: $orderRemoteId"))
                    else -> Single.just(Order(it.first()))
                }
            }.observeOn(AndroidSchedulers.mainThread())
        } else Single.error<Order>(Throwable("no remote id specified")).observeOn(AndroidSchedulers.mainThread())
    }

    override fun isTablet(): Boolean {
        return context.isTablet()
    }

}
