/*
 * Declares the order-processing operations. These apply an action or move an order to a status.
 * They step an item's status forward or back, detect an order's status, remove items, merge two
 * stored orders, split an order by legal entity and look up cashback. Item removal and the
 * legal-entity split return an RxJava Single, so their result arrives only on subscription. The
 * rest return directly.
 */
package io.prirerel.pos.domain.data.managers

import com.briraren.enumerated.OrderAction
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single

interface OrderProcessingManager {

    fun applyAction(action: OrderAction, order: Order)
    fun removeCorrespondingOrderItems(baseOrder: Order, orderItemUIDs: List<String>): Single<Order>
    fun getOrdersSplittedByLegalEntity(order: Order): Single<List<Order>>
    fun mergeOrders(order1: OrderDB, order2: OrderDB): OrderDB
    fun nextOrderItemStatus(orderItem: OrderItemDB): OrderItemStatus?
    fun prevOrderItemStatus(orderItem: OrderItemDB): OrderItemStatus?
    fun detectOrderStatus(order: Order): OrderStatus?
    fun moveToStatus(orderStatus: OrderStatus, order: Order)
    fun getCashbackForOrder(order: Order): String?
    fun orderSplitByLegalEntityIsRequired(order: Order): Boolean
}
