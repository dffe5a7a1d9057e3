/*
 * Reconciles orders made offline with the server and the local database, and reports results on
 * the Android main thread. The pay, hold, delete, pay-held and update-held batches each send their
 * orders with offline sync set. Each batch splits the server's reply by processingError, writes
 * the accepted orders back into the database and returns the rejected ones. A local delete removes
 * the order's rows, customer and table binding, then stores a deletion event. All stored deletion
 * events are reported to the server and cleared only when the request succeeds, so failed reports
 * are retried by sendDeletedUnsyncedActions. registerSyncing records the sync time and signals
 * subscribers of onSyncEvent.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.interactors

import com.google.gson.Gson
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.audit.RegisterNotSyncedList
import com.briraren.mpos.dto.order.response.OrderResponse
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB
import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import java.util.Calendar
import java.util.LinkedList

/**
 * Dependencies are resolved lazily through Koin injection, so each one is looked up on first use
 * rather than at construction.
 */
class LocalOrdersInteractorImpl : LocalOrdersInteractor {

    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()
    private val localStorage: LocalStorage by inject()
    private val sharedPrefs: SharedPrefs by inject()
    /**
     * A PublishSubject does not replay, so a subscriber to onSyncEvent only sees registerSyncing
     * calls made after it subscribed.
     */
    private val syncEventSubject = PublishSubject.create<Any>()
    private val customerHelper: CustomerHelper by inject()
    /**
     * Serializes the order snapshot stored in each deletion event.
     */
    private val gson = Gson()

    override fun onSyncEvent(): Observable<Any> {
        return syncEventSubject.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The steps run in order and stop at the first failure: rows by uid, then the customer, then
     * the table link only when the order is bound to a table, then the deletion event. uid, and
     * tableId for a bound order, must be non-null, because the !! runs while the chain is built,
     * before anyone subscribes. Failures in the event step are swallowed, so the delete completes
     * even when the server cannot be told.
     */
    override fun deleteLocalOrder(order: UnsyncedOrder): Completable =
        dbManager.removeOrdersByUid(listOf(order.uid!!))
            .andThen(customerHelper.deleteCustomer(order))
            .andThen(if (order.bindedToTable())
                dbManager.removeOrdersFromTable(order.tableId!!, listOf(order.uid!!))
            else
                Completable.complete())
            .andThen(handleDeletingEvent(order))
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The event is saved before any network call, so it survives a failed request. The request
     * then carries every pending event, including ones left from earlier failures, and all events
     * are cleared only after an HTTP success. Any error in this chain ends in plain completion.
     */
    private fun handleDeletingEvent(order: UnsyncedOrder): Completable {
        return Single.create<UnsyncedDeletedEventDB> {
            val json = gson.toJson(order.buildUpdateOrder())
            it.onSuccess(
                UnsyncedDeletedEventDB().apply {
                    id = order.remoteId
                    uid = order.uid
                    // Deletion time in epoch milliseconds.
                    timestamp = Calendar.getInstance().timeInMillis
                    orderSnapshot = json
                }
            )
        }
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable {
                dbManager.addUnsyncedOrderDeletedEvent(unsyncedOrderDeletedEvent = it)
            }
            .toSingle { true }
            // retrieve all unsynced deleted events
            .flatMap {
                // Reads back the whole backlog, not just the event saved above.
                dbManager.getUnsyncedOrderDeletedEvents()
            }
            // notify mpos about every not synced orders
            .flatMap {
                val notSyncedListDto = RegisterNotSyncedList.builder()
                    .notSyncedOrders(it.map { e -> e.buildNotSyncedOrder() })
                    .build()
                apiManager.registerNotSyncingTheOrder(registerNotSyncedList = notSyncedListDto)
            }
            .flatMapCompletable {
                // On an unsuccessful response the events stay stored, so
                // sendDeletedUnsyncedActions can send them again later.
                if (it.isSuccessful)
                    dbManager.clearUnsyncedOrderDeletedEvents()
                else
                    Completable.complete()
            }
            .onErrorComplete()
    }

    /**
     * Reads localStorage only when subscribed, so it sees the value from the latest
     * setDetailedOrder call; a null value becomes an error.
     */
    override fun getDetailedOrder(): Single<UnsyncedOrder> {
        return Single.create<UnsyncedOrder> {
            val order = localStorage.unsynchedOrder
            if (order == null) {
                it.onError(Throwable("no unsynchedorder in local storage"))
            } else {
                it.onSuccess(order)
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The write happens at call time, not on subscription, and passing null clears the stored
     * order.
     */
    override fun setDetailedOrder(order: UnsyncedOrder?): Completable {
        localStorage.unsynchedOrder = order
        return Completable.complete()
    }

    override fun containsUnsynchedOrders(): Single<Boolean> {
        return dbManager.containsUnsynchedOrders()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getUnsynchedOrders(): Single<List<UnsyncedOrder>> {
        return dbManager.getUnsynchedOrders()
            .map { orders -> orders.map { order -> UnsyncedOrder(order) } }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * An empty list returns at once with no request. For example, if three orders are sent and two
     * replies have a null or empty processingError, those two are reconciled in the database and
     * the third is returned. A missing body counts as an empty reply, so nothing is synced and an
     * empty list is returned.
     */
    override fun payOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>> {
        if (orders.isEmpty()) return Single.just(emptyList())
        val payOrders = orders.map { it.buildPayOrder() }
        return apiManager.payOrder(orders = RequestList(payOrders), offlineSync = true)
            .flatMap {
                if (it.isSuccessful) {
                    val responseOrders = it.body()?.response?.data?.items ?: emptyList<OrderResponse>()
                    // todo must check online orders with tableId when add orders to table
                    // partition response orders to synced and not synced data
                    val (syncedOrders, notSyncedOrders) = responseOrders.partition { it.processingError.isNullOrEmpty() }
                    // sync db
                    val syncCompletable = syncResponseOrdersWithLocalDB(syncedOrders)
                    // The result is built from the server's reply objects, not from the input
                    // orders, and is emitted only after the database work completes.
                    syncCompletable.toSingleDefault(notSyncedOrders.map { UnsyncedOrder(it) })
                } else {
                    // Only the first server error message is used; with no parsed errors a generic
                    // message is used instead.
                    val errors = it.getErrors()
                    val errorMsg = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        "Oops. Something went wrong"
                    }
                    Single.error<List<UnsyncedOrder>>(Throwable(errorMsg))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Works the same way as payOrders, but builds hold requests and calls the hold endpoint.
     */
    override fun holdOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>> {
        if (orders.isEmpty()) return Single.just(emptyList())
        val holdOrders = orders.map { it.buildHoldOrder() }
        return apiManager.holdOrder(orders = RequestList(holdOrders), offlineSync = true)
            .flatMap {
                if (it.isSuccessful) {
                    val responseOrders = it.body()?.response?.data?.items ?: emptyList()
                    // partition response orders to synced and not synced data
                    val (syncedOrders, notSyncedOrders) = responseOrders.partition { it.processingError.isNullOrEmpty() }
                    // sync db
                    val syncCompletable = syncResponseOrdersWithLocalDB(syncedOrders)
                    syncCompletable.toSingleDefault(notSyncedOrders.map { UnsyncedOrder(it) })
                } else {
                    val errors = it.getErrors()
                    val errorMsg = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        "Oops. Something went wrong"
                    }
                    Single.error<List<UnsyncedOrder>>(Throwable(errorMsg))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Groups uids by table, skipping orders whose tableId is null or 0; a null uid is stored as an
     * empty string. For example, replies on tables 5, 5, 0 and 7 give {5: [a, b], 7: [d]}.
     */
    private fun getOrdersListForTables(orders: List<OrderResponse>): Map<Long, List<String>> {
        val tablesOrdersMap: HashMap<Long, LinkedList<String>> = HashMap()
        orders.forEach {
            if (it.tableId != null && it.tableId != 0L) { // let's ensure the synced order was binded to table
                if (!tablesOrdersMap.containsKey(it.tableId!!)) {
                    tablesOrdersMap.put(it.tableId!!, LinkedList())
                }
                val tableOrders = tablesOrdersMap[it.tableId!!]!!
                tableOrders.add(it.uid ?: "")
                tablesOrdersMap.put(it.tableId!!, tableOrders)
            }
        }
        return tablesOrdersMap
    }

    /**
     * The positional true is the offline-sync flag passed by name in the other batches. The
     * handling of the reply matches payOrders.
     */
    override fun deleteOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>> {
        if (orders.isEmpty()) return Single.just(emptyList())
        return apiManager.deleteOrder(RequestList(orders.map { it.buildDeletedOrderDto() }), true)
            .flatMap {
                if (it.isSuccessful) {
                    val responseOrders = it.body()?.response?.data?.items ?: emptyList<OrderResponse>()
                    // partition response orders to synced and not synced data
                    val (syncedOrders, notSyncedOrders) = responseOrders.partition { it.processingError.isNullOrEmpty() }
                    // sync db
                    val syncCompletable = syncResponseOrdersWithLocalDB(syncedOrders)
                    syncCompletable.toSingleDefault(notSyncedOrders.map { UnsyncedOrder(it) })
                } else {
                    val errors = it.getErrors()
                    val errorMsg = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        "Oops. Something went wrong"
                    }
                    Single.error<List<UnsyncedOrder>>(Throwable(errorMsg))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * @return orders the server failed to process
     */
    override fun payHeldOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>> {
        // An empty input returns an empty LinkedList without a request. Otherwise the handling of
        // the reply matches payOrders.
        if (orders.isEmpty()) {
            return Single.just(LinkedList())
        }
        val payHeldOrders = orders.map { it.buildPayHeldOrder() }
        return apiManager.payHeldOrder(orders = RequestList(payHeldOrders), offlineSync = true)
            .flatMap {
                if (it.isSuccessful) {
                    val responseOrders = it.body()?.response?.data?.items ?: emptyList<OrderResponse>()
                    // partition response orders to synced and not synced data
                    val (syncedOrders, notSyncedOrders) = responseOrders.partition { it.processingError.isNullOrEmpty() }
                    // sync db
                    val syncCompletable = syncResponseOrdersWithLocalDB(syncedOrders)
                    syncCompletable.toSingleDefault(notSyncedOrders.map { UnsyncedOrder(it) })
                } else {
                    val errors = it.getErrors()
                    val errorMsg = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        "Oops. Something went wrong"
                    }
                    Single.error<List<UnsyncedOrder>>(Throwable(errorMsg))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same contract as payOrders.
     */
    override fun updateHeldOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>> {
        // Sends update requests built from each order and reconciles the reply as payOrders does.
        if (orders.isEmpty()) return Single.just(LinkedList())
        val updateOrders = orders.map { it.buildUpdateOrder() }
        return apiManager.updateOrder(orders = RequestList(updateOrders), offlineSync = true)
            .flatMap {
                if (it.isSuccessful) {
                    val responseOrders = it.body()?.response?.data?.items ?: emptyList<OrderResponse>()
                    // partition response orders to synced and not synced data
                    val (syncedOrders, notSyncedOrders) = responseOrders.partition { it.processingError.isNullOrEmpty() }
                    // sync db
                    val syncCompletable = syncResponseOrdersWithLocalDB(syncedOrders)
                    syncCompletable.toSingleDefault(notSyncedOrders.map { UnsyncedOrder(it) })
                } else {
                    val errors = it.getErrors()
                    val errorMsg = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        "Oops. Something went wrong"
                    }
                    Single.error<List<UnsyncedOrder>>(Throwable(errorMsg))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Walks the replies in their own order and, for each one, takes the first input order with the
     * same uid; replies with no match are skipped. A reply with a null uid throws.
     */
    private fun getCorrespondingOrders(orders: List<UnsyncedOrder>, responseOrders: List<OrderResponse>): List<UnsyncedOrder> {
        val notSyncedOrders = LinkedList<UnsyncedOrder>()
        responseOrders.forEach { response ->
            val corrOrder = orders.firstOrNull { response.uid!! == it.uid }
            if (corrOrder != null) {
                notSyncedOrders.add(corrOrder)
            }
        }
        return notSyncedOrders
    }

    /**
     * The timestamp is saved before the signal, so subscribers that read the preference see the
     * new value.
     */
    override fun registerSyncing() {
        sharedPrefs.save(SharedPrefs.Keys.KEY_LAST_AUTO_SYNC_TIMESTAMP.name, Calendar.getInstance().timeInMillis)
        syncEventSubject.onNext(Any())
    }

    override fun syncedOrder(orderUid: String): Single<Boolean> {
        return dbManager.syncedOrder(orderUid)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Orders whose status is DELETED, DECLINED, REFUNDED, DELIVERED or VOID are removed locally,
     * and all others are written back through addOrders. A null status is compared as an empty
     * string, so it lands in the write-back group. For example, replies with statuses VOID, PAID
     * and null give one removal and two writes. Removed orders that have a non-zero tableId are
     * also unlinked from their tables.
     */
    private fun syncResponseOrdersWithLocalDB(orders: List<OrderResponse>): Completable {
        val nonSyncedStatuses = listOf(
            OrderStatus.DELETED.name,
            OrderStatus.DECLINED.name,
            OrderStatus.REFUNDED.name,
            OrderStatus.DELIVERED.name,
            OrderStatus.VOID.name
        )
        // those orders must be deleted from local db
        val syncLaterOrders = orders.filter { (it.orderStatus ?: "") in nonSyncedStatuses }
        // those orders should be saved to local db
        val syncNowOrders = orders.filter { (it.orderStatus ?: "") !in nonSyncedStatuses }
        // the orders to delete that are bound to a table
        val deletedWithTableOrdersMap = syncLaterOrders
            .filter { it.tableId != null && it.tableId != 0L } // let's ensure the synced order was binded to table

        // The steps run in order: remove rows, unlink tables, add kept orders, then delete
        // customers of the removed orders. A failure stops the later steps and reaches the caller.
        return dbManager.removeOrdersByUid(syncLaterOrders.map { it.uid })
            .andThen(unbindOrdersFromTables(deletedWithTableOrdersMap))
            .andThen(dbManager.addOrders(syncNowOrders.map { OrderDB(it) }))
            .andThen(customerHelper.deleteCustomers(syncLaterOrders.map { OrderDB(it) }))
    }

    /**
     * Builds a tableId-to-uids map on the computation scheduler. The caller has already dropped
     * null and zero tables, and an empty map skips the database call.
     */
    private fun unbindOrdersFromTables(orders: List<OrderResponse>): Completable =
        Single.create<Map<Long, List<String>>> { emitter ->
            val tablesOrdersMap: HashMap<Long, LinkedList<String>> = HashMap()
            orders.forEach {
                if (!tablesOrdersMap.containsKey(it.tableId)) {
                    tablesOrdersMap.put(it.tableId, LinkedList())
                }
                val tableOrders = tablesOrdersMap[it.tableId] ?: LinkedList()
                tableOrders.add(it.uid)
                tablesOrdersMap.put(it.tableId, tableOrders)
            }
            emitter.onSuccess(tablesOrdersMap)
        }.subscribeOn(Schedulers.computation())
            .flatMapCompletable {
                if (it.isEmpty()) Completable.complete()
                else
                    dbManager.removeOrdersFromTables(it)
            }

    /**
     * This is the retry path for deletion events stored earlier. With no stored events nothing is
     * sent, and any failure ends in plain completion.
     */
    override fun sendDeletedUnsyncedActions(): Completable {
        return dbManager.getUnsyncedOrderDeletedEvents()
            .flatMapCompletable {
                if (it.isEmpty())
                    Completable.complete()
                else
                    handleDeletedUnsyncedActionsRequest(events = it)
            }
            .onErrorComplete()
    }

    /**
     * Sends all given events in one request and clears the stored events only when the response is
     * successful.
     */
    private fun handleDeletedUnsyncedActionsRequest(events: List<UnsyncedDeletedEventDB>): Completable {
        val notSyncedListDto = RegisterNotSyncedList.builder()
            .notSyncedOrders(events.map { it.buildNotSyncedOrder() })
            .build()
        return apiManager.registerNotSyncingTheOrder(registerNotSyncedList = notSyncedListDto)
            .flatMapCompletable {
                if (it.isSuccessful)
                    dbManager.clearUnsyncedOrderDeletedEvents()
                else
                    Completable.complete()
            }
    }

    /**
     * Drops every stored deletion event without reporting it, and ignores errors.
     */
    override fun clearDeletedUnsyncedEvents(): Completable {
        return dbManager.clearUnsyncedOrderDeletedEvents()
            .onErrorComplete()
    }
}
