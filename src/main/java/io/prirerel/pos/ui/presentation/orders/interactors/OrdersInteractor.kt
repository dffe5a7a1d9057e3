/*
 * Declares the order operations a screen can call, from table lookups and held orders to payment,
 * void and refund. Most return RxJava Single or Completable, so nothing runs until a caller
 * subscribes, while the getMessage methods return their text directly.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface OrdersInteractor : BaseInteractor {
    fun getOrdersByTableId(id: Long): Single<List<Order>>

    fun getCurrentOrders(): Single<List<String>>

    /**
     * Takes the table id with the uids, while getCurrentOrders takes no arguments and emits only
     * uids.
     */
    fun setCurrentOrders(tableId: Long, ids: List<String>): Completable

    fun getOrdersUidsByTableId(tableId: Long): Single<List<String>>

    fun getCurrentGuestsAmount(): Single<Int>

    /**
     * Accepts null, unlike the plain Int that getCurrentGuestsAmount emits.
     */
    fun setCurrentGuestsAmount(guests: Int?): Completable

    fun deleteAllLocallyStoredOrders(): Completable

    fun getEditableOrderItem(): Single<OrderItemDB>

    fun setEditableOrderItem(orderItem: OrderItemDB): Completable

    fun containsOrdersInProgress(): Single<Boolean>

    fun clearCurrentOrders(): Completable

    fun getCurrentTable(): Single<Long>

    fun splitOrderByLegalEntities(order: Order): Completable

    fun getOrderByRemoteId(ids: List<Long>): Single<List<Order>>

    fun deleteOrder(order: Order): Completable

    fun getMessageForSuccessfulHeld(): String

    fun trackOrderSplittedEqually()

    /**
     * includeOrderType defaults to false; in Kotlin, implementations inherit these interface
     * defaults and cannot redeclare them.
     */
    fun holdOrder(order: Order, includeOrderType: Boolean = false): Single<Order>

    fun updateOrder(order: Order): Completable

    /**
     * Emits a Boolean instead of only completing, and cookingTimeForDelayedOrder defaults to 0L
     * when omitted.
     */
    fun updateOrderStatus(order: Order, orderStatus: OrderStatus, cookingTimeForDelayedOrder: Long = 0L): Single<Boolean>

    /**
     * timeoutMillisForRequest defaults to null, as in updateHeldOrder and payOrder, so callers may
     * leave it unset.
     */
    fun payHeldOrder(order: Order, timeoutMillisForRequest: Long? = null): Completable

    fun updateHeldOrder(order: Order, timeoutMillisForRequest: Long? = null): Completable

    fun payOrder(order: Order, timeoutMillisForRequest: Long? = null): Completable

    fun getOrderByBusinessDayNumber(busDayNumber: Long): Single<Order>

    /**
     * Overloaded: this form takes one uid plus a populateByCustomer flag defaulting to false, and
     * the other takes a list.
     */
    fun getOrderByUid(id: String, populateByCustomer: Boolean = false): Single<Order>

    fun getOrderByUid(ids: List<String>): Single<List<Order>>

    fun getMessageForOrderInfoCantBeEdited(): String

    fun getMessageOrderHasAlreadyBeenPaid(): String
    fun getMessageForOrderInfoCantBeHold(): String
    fun getMessageForOrderInfoCantBeSplitted(): String
    fun getMessagePropertyMustBeChosen(): String

    fun downloadOrderDictionaries(): Completable

    fun getMessageForOrderHasToBeConfirmedFirst(): String

    fun assignRider(orderId:Long, riderDB: OfflineUserDB): Completable

    fun cancelDeliveryService(orderId: Long): Completable
    /**
     * Void and refund share one signature: the order, a pin and a remarks string.
     */
    fun voidOrder(order: Order, pin: String, remarks: String): Completable
    fun refundOrder(order: Order, pin: String, remarks: String): Completable
}
