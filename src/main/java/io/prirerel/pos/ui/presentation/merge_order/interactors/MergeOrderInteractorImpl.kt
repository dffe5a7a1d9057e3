/*
 * Keeps the merge table id in local storage. setTableId and clearTableId write it, and
 * getCorrespondingOrders reads it to load that table's unpaid orders as unpicked pairs, delivered
 * on the Android main thread.
 */
package io.prirerel.pos.ui.presentation.merge_order.interactors

import io.prirerel.pos.R
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

class MergeOrderInteractorImpl : MergeOrderInteractor {

    private val localStorage: LocalStorage by inject()
    private val dbManager: DBManager by inject()
    private val orderProcessingManager: OrderProcessingManager by inject()

    override fun getCorrespondingOrders(): Single<List<PickedOrderPair>> {
        val tableId = localStorage.getTableIdForOrdersMerge()
        // 0 means no table has been chosen for merging
        return if (tableId == 0L) {
            Single.just(listOf<PickedOrderPair>()).observeOn(AndroidSchedulers.mainThread())
        } else {
            // Each database record is wrapped as an Order paired with picked = false, and paid
            // orders are then filtered out, so the list holds only unpaid ones.
            dbManager.getOrdersByTableId(tableId)
                .map { orders -> orders.map { PickedOrderPair(Order(it), false) } }
                .map { pairs -> pairs.filter { !it.order.paid() } }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun getMoreThanOneOrderErrorResId() = R.string.pick_more_than_1_order

    /**
     * Writing 0 restores the "no table" state that getCorrespondingOrders checks.
     */
    override fun clearTableId() = localStorage.setTableIdForOrdersMerge(0L)

    override fun setTableId(tableId: Long) = localStorage.setTableIdForOrdersMerge(tableId)

    /**
     * The !! throws if the manager returns null for this order; otherwise its name is returned.
     */
    override fun detectOrderStatus(order: Order): String = orderProcessingManager.detectOrderStatus(order)!!.name
}
