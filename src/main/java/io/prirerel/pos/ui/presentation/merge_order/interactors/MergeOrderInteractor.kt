/*
 * Declares what the order-merge screen needs: loading a table's orders with pick flags, storing or
 * clearing the chosen table, and order status text.
 */
package io.prirerel.pos.ui.presentation.merge_order.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair
import io.reactivex.Single

interface MergeOrderInteractor : BaseInteractor {

    fun getCorrespondingOrders(): Single<List<PickedOrderPair>>

    /**
     * The implementation returns a string resource id, not text.
     */
    fun getMoreThanOneOrderErrorResId(): Int

    fun clearTableId()

    fun setTableId(tableId: Long)

    fun detectOrderStatus(order: Order): String
}
