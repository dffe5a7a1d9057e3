/*
 * Declares what the pending-order screen needs from its data layer: loading and storing the
 * current order, payment and delivery-status transitions, rider and order-count lookups, and
 * settings flags and message text. Asynchronous work is returned as RxJava Single or Completable,
 * so nothing runs until it is subscribed. Flags and messages come back directly as plain values.
 */
package io.prirerel.pos.ui.presentation.pending_order.interactors

import com.briraren.enumerated.OrderDeliveryStatus
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.reactivex.Completable
import io.reactivex.Single

interface PendingOrderInteractor : BaseInteractor {

    /**
     * The caller chooses through loadFromLocalDB whether the order is read from the local
     * database.
     */
    fun getOrder(loadFromLocalDB: Boolean): Single<Order>

    fun setOrder(pendingOrder: Order) : Completable

    fun setOrder(orderPreview: OrderPreview) : Completable

    fun filterOrdersForCurrentUser(): Boolean

    fun setOrdersFiltrationForCurrentUser(filter: Boolean)

    /**
     * clearItemsIdentifier defaults to false, so callers that leave it out get that behaviour.
     */
    fun paySelfOrder(order: Order, clearItemsIdentifier: Boolean = false): Completable

    /**
     * Identifies the order only by its remote id, not by an Order object.
     */
    fun markFailedPaymentOrderAsHandled(remoteId: Long): Completable

    fun moveOrderToDeliveryOrderStatus(order: Order, requiredDeliveryOrderStatus: OrderDeliveryStatus): Completable

    fun getRiders(): Single<List<OfflineUserDB>>

    fun getCookingTimeForNewTakeawayOrder() : Long

    fun requestDeliveryService(order: Order): Completable

    fun handleOrderByInternalDelivery(order: Order): Completable

    fun getOrdersAmountByStatuses(statuses: List<String>): Single<List<Int>>

    fun hasOrdersForTabNew(): Single<Boolean>

    fun lkUser(): Boolean

    fun getMessageMovedToInKitchen(): Int

    fun getMessageMovedToAssembling(): Int

    fun getMessageMovedToReadyForDelivery(): Int

    fun getMessageMovedToDelivered(): Int

    fun getMessageWaitAFewMomentsForDataToUpdate(): Int

    fun getMessageForSuccessfulCopying() : String

    fun getRestaurantDoesNotHaveRiders(): String

    fun thirdPartyDeliveryServiceEnabled(): Boolean

    fun moderateFailedOrders(): Boolean

    fun copyTextToClipBoard(text: String)

    fun getOrderLifecycle(): String

}
