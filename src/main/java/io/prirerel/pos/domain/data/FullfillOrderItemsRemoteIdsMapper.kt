/*
 * Copies remote ids from a stored order onto the items of the in-memory order that have none. The
 * stored active and voided items are merged into one lookup list, so an item is matched by uid
 * whichever list it sits in on either side. The given order is changed in place and returned.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

import org.apache.commons.collections4.ListUtils

class FullfillOrderItemsRemoteIdsMapper(private val order: Order) : Function<OrderDB, Order> {

    override fun apply(orderDB: OrderDB): Order {

        val orderItems: List<OrderItemDB> = orderDB.orderItems ?: listOf()
        val voidedOrderItems: List<OrderItemDB> = orderDB.voidedOrderItems ?: listOf()
        val dbOrderItems = ListUtils.union(orderItems, voidedOrderItems)

        // Copy remote ids from the stored items onto local items that have none yet
        order.orderItems.filter { (it.remoteId ?: 0L) == 0L }
                .forEach {

                    // A stored item with a null uid never matches, so two items that both lack a
                    // uid are not paired.
                    val other = dbOrderItems.firstOrNull { item -> item.uid != null && item.uid == it.uid }

                    // Only a positive stored id is copied, so a match whose remote id is null or 0
                    // leaves the local item without an id.
                    if ((other?.remoteId ?: 0L) > 0L) {
                        it.remoteId = other?.remoteId
                    }
                }

        order.voidedOrderItems.filter { (it.remoteId ?: 0L) == 0L }
                .forEach {

                    val other = dbOrderItems.firstOrNull { item -> item.uid != null && item.uid == it.uid }

                    if ((other?.remoteId ?: 0L) > 0L) {
                        it.remoteId = other?.remoteId
                    }
                }

        return order
    }
}
