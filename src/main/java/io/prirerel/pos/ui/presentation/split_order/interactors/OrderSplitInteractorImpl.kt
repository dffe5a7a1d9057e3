/*
 * Splits one order into several parts. The first part takes over the base order's identity and
 * gets voided copies of every item moved to the other parts. The other parts get fresh item UIDs
 * and are sent to the server as held orders. The update and hold requests are joined with
 * Single.zip, and on a network-absence error each falls back to saving locally with a pending
 * local operation. Once both finish, every resulting order is sent to the assembling displays. The
 * order being split is kept in LocalStorage through setOrder, getOrder and clearOrder.
 */
package io.prirerel.pos.ui.presentation.split_order.interactors

import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.api.isNetworkAbsenceError
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.domain.data.DisplaySystemDataSender
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

class OrderSplitInteractorImpl : OrderSplitInteractor {

    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()
    private val eventTrackingManager: EventTrackingManager by inject()
    private val localStorage: LocalStorage by inject()
    private val orderProcessingManager: OrderProcessingManager by inject()
    private val displaySystemDataSender: DisplaySystemDataSender by inject()
    private val resourceManager: ResourceManager by inject()

    override fun splitOrder(baseOrder: Order, splittedParts: List<Order>): Completable {
        // The first() calls below would throw on an empty list, so an empty split fails early as
        // an error instead.
        if (splittedParts.isEmpty()) {
            return Completable.error(Throwable("no splitted parts"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        //migrate base order to the first newly built order
        splittedParts.first().tableId = baseOrder.tableId
        // With the same uid, remoteId and table, the first part stands in for the base order in
        // both the update request and the local record.
        splittedParts.first().uid = baseOrder.uid
        splittedParts.first().remoteId = baseOrder.remoteId
        splittedParts.first().localOrderOperations = baseOrder.localOrderOperations
        // and its number and waiter, which the order's header shows
        splittedParts.first().businessDayNumber = baseOrder.businessDayNumber
        splittedParts.first().hostUserId = baseOrder.hostUserId
        splittedParts.first().lastActionUsername = baseOrder.lastActionUsername
        splittedParts.first().lastActionUserHumanName = baseOrder.lastActionUserHumanName
        splittedParts.first().split = true

        val orderToUpdateLocally = splittedParts.first()
        // With a single part this is empty, yet the hold request below is still sent with an empty
        // list.
        val ordersToHold = splittedParts.subList(1, splittedParts.size)

        //clone order's items that are moved to the other orders and move it to the voided order items of the first one
        ordersToHold.forEach { newOrder ->
            newOrder.orderItems.forEach {
                // Example: the base order has items A, B and C and the parts are [A] and [B, C].
                // The first part then gets VOID, split clones of B and C in its voided items.
                it.clone().apply {
                    status = OrderStatus.VOID.name
                    split = true
                }.also {
                    orderToUpdateLocally.voidedOrderItems.add(it)
                }
            }
        }

        // Status is detected only after the voided clones are added, so detection sees the first
        // order's final item lists.
        val updatedFirstOrderStatus = orderProcessingManager.detectOrderStatus(orderToUpdateLocally)
        orderToUpdateLocally.updateOrderStatus(updatedFirstOrderStatus?.name)

        ordersToHold.forEach { newOrder ->
            val newOrderStatus = orderProcessingManager.detectOrderStatus(newOrder)
            newOrder.updateOrderStatus(newOrderStatus?.name)
            newOrder.split = true

            //voided items get migratedToUid set to the uid of the order they were moved to
            newOrder.orderItems.forEach {
                // This matches on the item's uid as it stands before generateUID runs below, so
                // the lookup must stay ahead of regeneration. Items with a null uid never match.
                val migratedVoidedOrderItem = orderToUpdateLocally.voidedOrderItems.firstOrNull { voidedItem ->
                    it.uid?.equals(voidedItem.uid) == true
                }
                // The voided copy records the uid of the held order that now owns the item.
                migratedVoidedOrderItem?.migratedToUid = newOrder.uid

                //regenerate new UIDs
                it.generateUID()
                it.cleanRemoteIdentifiers()
            }
        }

        // Updates the first order on the server, then saves it locally as an OrderDB.
        val cloneOrdersSingle = apiManager.updateOrder(
            RequestList(listOf(orderToUpdateLocally.buildUpdateOrder()))
        ).flatMap {
            dbManager.addOrders(listOf(orderToUpdateLocally.let(::OrderDB)))
                .toSingleDefault(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }.onErrorResumeNext { error ->
            if (error.isNetworkAbsenceError()) {
                // With no network, UPDATE_HELD is added to the order's local operations before
                // saving, so the stored record carries the pending operation. Any other error
                // propagates and fails the whole split.
                orderToUpdateLocally.addLocalOrderOperation(OrderOperations.UPDATE_HELD.name)
                dbManager.addOrders(listOf(orderToUpdateLocally.let(::OrderDB)))
                    .toSingleDefault(true)
            } else {
                Single.error(error)
            }
        }

        // All remaining parts go out in one hold request built from each part's buildHoldOrder.
        val holdOrdersSingle = apiManager.holdOrder(
            RequestList(ordersToHold.map { it.buildHoldOrder() })
        ).flatMap { response ->
            if (response.isSuccessful) {
                // Orders returned by the server are saved and linked to the base order's table. A
                // successful response with no items still counts as success, and nothing is
                // stored locally; an unsuccessful one fails the split.
                response.body()?.response?.data?.items
                    ?.map(::OrderDB)
                    ?.also {
                        // Copies server-assigned business day numbers onto the in-memory held
                        // orders, matched by uid, so the later display step uses those orders with
                        // the server's numbers.
                        updateBusDayNumbers(ordersToHold, it)
                    }
                    ?.let {
                        // baseOrder.tableId must be non-null here, because the stored orders are
                        // linked to that table by uid.
                        dbManager.addOrders(it)
                            .andThen(dbManager.addOrdersToTheTable(baseOrder.tableId!!, it.map { it.uid!! }))
                            .toSingleDefault(true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    } ?: Single.just(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            } else {
                // A non-successful HTTP response becomes an error, which the handler below either
                // turns into the local fallback or passes on.
                Single.error<Boolean>(Throwable("hold order failed"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }.onErrorResumeNext { error ->
            if (error.isNetworkAbsenceError()) {
                // Offline fallback: each held order gets HOLD in its local operations, is saved,
                // and is linked to the base order's table, just like the online path.
                ordersToHold.map {
                    it.addLocalOrderOperation(OrderOperations.HOLD.name)
                    it
                }.map(::OrderDB).let { holdOrdersDB ->
                    dbManager.addOrders(holdOrdersDB)
                        .andThen(dbManager.addOrdersToTheTable(baseOrder.tableId!!, holdOrdersDB.map { it.uid!! }))
                        .toSingleDefault(true)
                }
            } else {
                Single.error(error)
            }
        }

        // zip succeeds only when both the update and the hold succeed. If either fails, the
        // Completable errors and the displays are not notified.
        return Single.zip(
            cloneOrdersSingle,
            holdOrdersSingle
        ) { _, _ -> true }.flatMapCompletable {
            sendOrdersToAssemblingDisplays(orderToUpdateLocally, ordersToHold)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Does a linear search per order. An order with no uid match keeps its current
     * businessDayNumber; for example, local uids [u1, u2] with server results only for u2 change
     * only u2's number.
     */
    private fun updateBusDayNumbers(orders: List<Order>, correspondingOrders: List<OrderDB>) {
        orders.forEach {
            val correspondingOrder = correspondingOrders.firstOrNull { correspondingOrder ->
                it.uid?.equals(correspondingOrder.uid) == true
            }
            if (correspondingOrder != null) {
                it.businessDayNumber = correspondingOrder.businessDayNumber
            }
        }
    }

    private fun sendOrdersToAssemblingDisplays(orderToUpdate: Order, ordersToHold: List<Order>): Completable {

        // The table name is looked up only for a table-bound order. Otherwise an empty name goes
        // to the display builder. A null tableId falls back to 0.
        val tableNameSingle = if (orderToUpdate.bindedToTable()) {
            dbManager.getTable(orderToUpdate.tableId ?: 0).map { it.UIFullName }
        } else {
            Single.just("")
        }

        // The first order is sent, then each held order in list order. Each send swallows its own
        // error, so one failed display send does not stop the rest.
        return tableNameSingle.flatMapCompletable { tableName ->
            var completable = displaySystemDataSender.sendOrder(
                orderToUpdate.buildOrderKDS(resourceManager.ipAddress, tableName)
            ).onErrorComplete()

            ordersToHold.forEach {
                completable = completable.andThen(
                    displaySystemDataSender.sendOrder(
                        it.buildOrderKDS(resourceManager.ipAddress, tableName)
                    ).onErrorComplete()
                )
            }

            // The outer onErrorComplete also hides a failed table lookup, so this step never fails
            // the split.
            return@flatMapCompletable completable
        }.onErrorComplete()
    }

    override fun clearOrder(): Completable {
        return Completable.create {
            // After this, getOrder emits an error until setOrder is called again.
            localStorage.orderForSplit = null

            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setOrder(order: Order): Completable {
        return Completable.create {
            localStorage.orderForSplit = order

            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getOrder(): Single<Order> {
        return Single.create<Order> {
            // Emits the order stored by setOrder, or an error if none is stored.
            val orderForSplit = localStorage.orderForSplit
            if (orderForSplit != null) {
                it.onSuccess(orderForSplit)
            } else {
                it.onError(Throwable("no order in local db"))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun trackSplitViewOpening() {
        eventTrackingManager.trackEvent(Event.SPLIT_ORDERS_SCREEN_OPENED)
    }

    /**
     * String resource id for the error shown when all items are picked.
     */
    override val allItemsPickedErrorRes: Int
        get() {
        return R.string.all_items_are_picked
    }

    /**
     * String resource id for the error asking the user to pick some items.
     */
    override val pickSomeItemsErrorRes: Int
        get() {
        return R.string.pick_some_items
    }
}
