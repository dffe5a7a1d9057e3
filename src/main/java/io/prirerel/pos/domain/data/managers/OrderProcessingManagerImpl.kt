/*
 * Connects orders to a lifecycle manager built from the order lifecycle setting stored in
 * SharedPrefs. Each lifecycle call converts the order or item into a lifecycle DTO, asks a new
 * manager, and for actions and status moves copies the returned statuses back onto the order by
 * item uid. Exceptions in these calls are caught, so the order stays as it was or the result is
 * null. The class also voids items, splits an order per legal entity, merges two stored orders and
 * computes cashback.
 */
package io.prirerel.pos.domain.data.managers

import com.briraren.enumerated.LoyaltyType
import com.briraren.enumerated.OrderAction
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto
import com.briraren.order.service.lifecycle.LifecycleManager
import com.briraren.order.service.lifecycle.LifecycleManagerImpl

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.RealmString
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.prirerel.pos.ui.entities.PaymentMethod
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.math.RoundingMode
import java.util.LinkedList

class OrderProcessingManagerImpl(private val sharedPrefs: SharedPrefs) : OrderProcessingManager {

    override fun applyAction(action: OrderAction, order: Order) {
        try {
            // A null result from the lifecycle manager leaves the order unchanged, the same as a
            // caught exception.
            val result = getCurrentOrderLifecycleManager().applyAction(action, order.buildOrderLifecycleStateDto())

            result?.also { newState ->

                syncOrderWithItsNewState(order, newState)
            }
        }catch (e: Exception){ }
    }

    override fun moveToStatus(orderStatus: OrderStatus, order: Order) {
        try {
            val result = getCurrentOrderLifecycleManager().moveToStatus(orderStatus, order.buildOrderLifecycleStateDto())

            result?.also { newState ->

                syncOrderWithItsNewState(order, newState)
            }
        }catch (e: Exception){ }
    }

    override fun detectOrderStatus(order: Order): OrderStatus? {
        return try {
            getCurrentOrderLifecycleManager().detectOrderStatus(order.buildOrderLifecycleStateDto())
        }catch (e: Exception){ null }
    }

    override fun nextOrderItemStatus(orderItem: OrderItemDB): OrderItemStatus? {
        return try {
            getCurrentOrderLifecycleManager().nextOrderItemStatus(orderItem.buildOrderItemLifecycleStateDto())
        }
        catch (e: Exception){ null }
    }

    override fun prevOrderItemStatus(orderItem: OrderItemDB): OrderItemStatus? {
        return try {
            getCurrentOrderLifecycleManager().previousOrderItemStatus(orderItem.buildOrderItemLifecycleStateDto())
        }catch (e: Exception){ null }
    }

    /**
     * Items are matched to the new state by uid: an item whose uid is null or missing from the
     * state keeps its status, and the first state entry wins when uids repeat.
     */
    private fun syncOrderWithItsNewState(order: Order, state: OrderLifecycleStateDto){

        order.updateOrderStatus(state.orderStatus?.name)

        order.orderItems.forEach { orderItem ->

                state.items.firstOrNull { orderItem.uid?.equals(it.uid) == true }?.also { itemState ->

                    orderItem.status = itemState.orderItemStatus?.name
                }
        }
    }

    /**
     * A manager is built on every call from the current stored value, so a changed lifecycle
     * setting applies from the next call.
     */
    private fun getCurrentOrderLifecycleManager(): LifecycleManager{

        return LifecycleManagerImpl.create(sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_ORDER_LIFECYCLE.name))
    }

    override fun removeCorrespondingOrderItems(baseOrder: Order, orderItemUIDs: List<String>): Single<Order> {

        // Mutates baseOrder in place and emits that same instance; UIDs that match no active item
        // are skipped, and a repeated UID finds nothing the second time because the item was
        // already moved.
        return Single.create<Order> { emitter ->

            orderItemUIDs.forEach { orderItemUID ->

                baseOrder.orderItems.firstOrNull { it.uid == orderItemUID }?.also { orderItemDB ->

                    baseOrder.orderItems.remove(orderItemDB)

                    orderItemDB.status = OrderStatus.VOID.name
                    orderItemDB.split = true

                    baseOrder.voidedOrderItems.add(orderItemDB)
                }
            }

            emitter.onSuccess(baseOrder)

        }.subscribeOn(Schedulers.computation())
    }

    override fun getOrdersSplittedByLegalEntity(order: Order): Single<List<Order>> {
        return Single.create<List<Order>> { emitter ->
            emitter.onSuccess(splitOrderByLegalEntity(order))
        }.subscribeOn(Schedulers.computation())
    }

    private fun splitOrderByLegalEntity(order: Order): List<Order> {

        // Items are grouped by legalEntityId and each one is cloned, so the split orders do not
        // share item objects with the source order.
        val orderItemMap = hashMapOf<Long, LinkedList<OrderItemDB>>()


        order.orderItems.forEach { orderItemDB ->

            if (orderItemMap.containsKey(orderItemDB.legalEntityId).not()) orderItemMap[orderItemDB.legalEntityId] = LinkedList()

            orderItemMap[orderItemDB.legalEntityId]?.apply {

                add(orderItemDB.clone())

                orderItemMap[orderItemDB.legalEntityId] = this
            }
        }


        val orders = LinkedList<Order>()

        orderItemMap.entries.forEach {

            // Only the header fields below are copied; everything else on each new Order keeps its
            // defaults, and the list follows HashMap iteration order rather than item order.
            val tempOrder = Order()

            tempOrder.deliveryInfo = order.deliveryInfo
            tempOrder.tableId = order.tableId
            tempOrder.orderType = order.orderType
            tempOrder.remarks = order.remarks
            tempOrder.guestsNumber = order.guestsNumber
            tempOrder.selfServiceUserId = order.selfServiceUserId
            tempOrder.selfServiceUserMobile = order.selfServiceUserMobile
            tempOrder.orderItems.addAll(it.value)

            orders.add(tempOrder)

        }

        return orders
    }


    override fun orderSplitByLegalEntityIsRequired(order: Order): Boolean {

        // An empty order needs no split; otherwise a split is needed as soon as one item's legal
        // entity differs from the first item's.
        if(order.orderItems.isEmpty()) return false

        val legalEntityId = order.orderItems.first().legalEntityId

        return order.orderItems.find { it.legalEntityId != legalEntityId } != null
    }

    /**
     * Merges order2 into order1 and mutates both: any order2 item whose uid is already in order1
     * is dropped from order2 before the rest is appended, and an active order1 item that order2
     * has voided moves to order1's voided list. Example: order1 active A,B and order2 active A,C,
     * voided B gives order1 active A,C and voided B.
     */
    override fun mergeOrders(order1: OrderDB, order2: OrderDB): OrderDB {

        order1.orderItems?.iterator()?.also { iterator ->

            while (iterator.hasNext()){

                val orderItem = iterator.next()

                val canceledOrderItem = order2.orderItems?.find { orderItem?.uid?.equals(it.uid) == true }

                val voidedOrderItem = order2.voidedOrderItems?.find { orderItem?.uid?.equals(it.uid) == true }

                voidedOrderItem?.also {

                    orderItem?.status = OrderItemStatus.VOID.name
                    iterator.remove()

                    order1.voidedOrderItems?.add(orderItem)
                    order2.voidedOrderItems?.remove(voidedOrderItem)
                }

                canceledOrderItem?.also {

                    order2.orderItems?.remove(it)
                }
            }
        }

        // This second pass also covers items moved to order1's voided list above and drops their
        // remaining copies from order2.
        order1.voidedOrderItems?.iterator()?.also { iterator ->

            while (iterator.hasNext()){

                val orderItem = iterator.next()

                val canceledOrderItem = order2.orderItems?.find { orderItem?.uid?.equals(it.uid) == true }

                val voidedOrderItem = order2.voidedOrderItems?.find { orderItem?.uid?.equals(it.uid) == true }

                voidedOrderItem?.also {

                    order2.voidedOrderItems?.remove(it)
                }

                canceledOrderItem?.also {

                    order2.orderItems?.remove(it)
                }
            }
        }


        order1.orderItems?.addAll(order2.orderItems ?: emptyList())
        order1.voidedOrderItems?.addAll(order2.voidedOrderItems ?: emptyList())

        // Pending local operations on order2 are kept only as a single UPDATE_HELD marker on
        // order1.
        if(order2.localOrderOperations.isNotEmpty()) order1.localOrderOperations.add(RealmString(OrderOperations.UPDATE_HELD.name))

        // The status is recalculated from the merged items; if detection returns null, the stored
        // status is left unchanged.
        val calculatedOrderStatus = detectOrderStatus(Order(order1))

        if(calculatedOrderStatus?.toString().isNullOrEmpty().not()) order1.orderStatus = calculatedOrderStatus.toString()

        return order1
    }

    override fun getCashbackForOrder(order: Order): String? {


        // Cashback applies only when the customer's loyalty program type is CASHBACK; otherwise
        // the result is null.
        if(LoyaltyType.CASHBACK.name != order.loyaltyProgramForCustomer?.type) return null

        var orderItemsTotal = order.totalForCashbackEnabledItems
        // Sums only Cash, VISA and MasterCard payments across all payment infos, with null amounts
        // counted as zero and other methods ignored.
        var totalPaid = "0".toBigDecimal().setScale(2, RoundingMode.HALF_UP)

        order.paymentInfos?.iterator()?.also { iterator ->

            while (iterator.hasNext()){

                val paymentInfo = iterator.next()

                paymentInfo?.payment?.iterator()?.also { paymentIterator ->

                    while (paymentIterator.hasNext()){

                        val payment = paymentIterator.next()

                        payment?.also {

                            if(PaymentMethod.Cash.name == it.paymentMethod || PaymentMethod.VISA.name == it.paymentMethod || PaymentMethod.MasterCard.name == it.paymentMethod)
                                totalPaid = totalPaid.add(it.paymentAmount?.toBigDecimal() ?: "0".toBigDecimal())
                        }
                    }
                }
            }
        }

        // cashback is only granted on the part paid by cash or card
        if(orderItemsTotal >= totalPaid) orderItemsTotal = totalPaid


        // Example: an eligible total of 100.00 paid with 60.00 in cash and the rest by another
        // method gives a base of 60.00; a percent value of 0.05 then gives 3.00 after HALF_UP
        // rounding to two places.
        val cashbackPercentValue = order.loyaltyProgramForCustomer?.getPercentValue(order.orderType) ?: "0"

        val cashback = orderItemsTotal.multiply(cashbackPercentValue.toBigDecimal()).setScale(2, RoundingMode.HALF_UP)

        // A result of zero or below becomes null, so callers only ever receive a positive amount
        // as a string.
        return if(cashback > "0".toBigDecimal()) cashback.toString() else null
    }
}
