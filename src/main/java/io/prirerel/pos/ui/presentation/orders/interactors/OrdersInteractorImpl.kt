/*
 * Runs the order use cases of the point-of-sale screens as RxJava streams. It reads orders from
 * the local database, holds, updates, pays, refunds, voids, deletes and splits them through the
 * API, and keeps small session values such as the guest count, current table and current order
 * uids in local storage. Most write paths build a request list from the Order and send it. On
 * success they copy server identifiers back and persist the order through DBManager. On a
 * network-absence error they instead append a local operation name to the order and persist it for
 * the later sync. Results are delivered on the Android main thread.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import android.content.Context
import com.google.gson.Gson
import com.briraren.enumerated.OrderAction
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.OrderActionDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.somaprinterssdk.entities.OrderType
import io.prirerel.pos.R
import io.prirerel.pos.data.BusinessSpecificError
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.api.getOrderProcessingError
import io.prirerel.pos.data.api.getUnavailableProductsError
import io.prirerel.pos.data.api.isNetworkAbsenceError
import io.prirerel.pos.data.api.isUnavailableProductsError
import io.prirerel.pos.data.api.orderContainsProcessingError
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_CURRENT_USER_ID
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_USER
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.domain.data.DisplaySystemDataSender
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.prirerel.pos.ui.entities.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.component.inject
import java.util.Calendar

class OrdersInteractorImpl : OrdersInteractor {

    /**
     * Each dependency is a lazy Koin delegate resolved on first access, so the class needs no
     * constructor arguments and nothing is looked up until a method uses it.
     */
    private val eventTrackingManager by inject<EventTrackingManager>()
    private val localStorage by inject<LocalStorage>()
    /**
     * dbManager and customerHelper are internal rather than private, so other code in the same
     * module can reach them alongside the internal helper methods below.
     */
    internal val dbManager by inject<DBManager>()
    private val apiManager by inject<APIManager>()
    private val displaySystemDataSender by inject<DisplaySystemDataSender>()
    private val context by inject<Context>()
    private val orderProcessingManager by inject<OrderProcessingManager>()
    private val resourceManager by inject<ResourceManager>()
    private val sharedPrefs by inject<SharedPrefs>()
    internal val customerHelper by inject<CustomerHelper>()

    /**
     * Used only to turn the user JSON kept in shared preferences into a UserInfoResponse.
     */
    private val gson = Gson()
    /**
     * Delegates to the inherited implementation, which the inject delegates above use to find
     * their container.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }

    /**
     * Each database row is wrapped in the UI Order model. Only delivery is moved to the main
     * thread, so the thread of the query itself is left to DBManager.
     */
    override fun getOrdersByTableId(id: Long): Single<List<Order>> {
        return dbManager.getOrdersByTableId(id)
            .map { orders -> orders.map { Order(it) } }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getOrdersUidsByTableId(tableId: Long): Single<List<String>> {
        return dbManager.getOrderUidsByTableId(tableId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getOrderByBusinessDayNumber(busDayNumber: Long): Single<Order> {
        return dbManager.getOrderByBusinessDayNumber(busDayNumber)
            .map { Order(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The write runs on the io scheduler at subscription time. Passing null stores null, which
     * getCurrentGuestsAmount then reports as an error.
     */
    override fun setCurrentGuestsAmount(guests: Int?): Completable {
        return Completable.create { emitter ->
            localStorage.setGuestsAmount(guests)

            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The stored value can be read only once. For example, after setCurrentGuestsAmount(4) the
     * first call emits 4 and a second call errors until a value is set again.
     */
    override fun getCurrentGuestsAmount(): Single<Int> {
        return Single.create<Int> { emitter ->
            val guestsAmount: Int? = localStorage.getGuestsAmount()
            // The value is cleared before the null check, so a successful read also consumes it.
            localStorage.setGuestsAmount(null)

            if(guestsAmount == null){
                emitter.onError(Throwable("no guests amount value has been found in the local storage"))
            }else {
                emitter.onSuccess(guestsAmount)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Records the analytics event straight away on the calling thread; no stream is returned.
     */
    override fun trackOrderSplittedEqually() {
        eventTrackingManager.trackEvent(Event.ORDERS_SPLIT_EQUALLY)
    }

    /**
     * The emitted Boolean is the server's isSoftLanded flag. It is false whenever the change is
     * kept locally, whether because unsynced operations are pending or because the network is
     * absent. cookingTimeForDelayedOrder is sent as the cooking time in milliseconds.
     */
    override fun updateOrderStatus(order: Order, orderStatus: OrderStatus, cookingTimeForDelayedOrder: Long): Single<Boolean> {
        // An order that already has unsynced local operations does not call the server, so the
        // status change queues behind those operations. DELAYED is the one status that still goes
        // to the server in this case.
        if (order.localOrderOperations.isNotEmpty() && provideOfflineHandlingForOrderStatus(orderStatus)) {
            return handleOfflineStatusUpdate(order, orderStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingleDefault(false)
        }

        // A missing selfServiceUserId is sent as 0. userId is the current user id read from shared
        // preferences at this moment.
        val dto = UpdateOrderStatusDto.builder()
            .id(order.remoteId)
            .selfServiceUserId(order.selfServiceUserId ?: 0L)
            .status(orderStatus)
            .messengerPSID(order.messengerPSID)
            .cookingTimeMs(cookingTimeForDelayedOrder)
            .userId(userId)
            .build()
        // The response is examined on the computation scheduler, so the database update below does
        // not start on the network callback thread.
        return apiManager.updateOrderStatus(dto)
            .observeOn(Schedulers.computation())
            .flatMap {
                when {
                    // Success needs both an HTTP success and response data. The order's statuses
                    // are then filled from that data and the row is updated by uid. A missing
                    // isSoftLanded counts as false.
                    it.isSuccessful && it.body()?.response?.data != null ->{
                        order.fulfillByStatuses(it.body()?.response?.data!!)
                        return@flatMap dbManager.updateOrderByUID(OrderDB(order)).toSingleDefault(it.body()?.response?.data?.isSoftLanded ?: false)
                    }
                    // An HTTP success without data is turned into the generic DEFAULT_ERROR.
                    it.isSuccessful -> return@flatMap Single.error<Boolean>(Throwable(DEFAULT_ERROR))
                    else -> {
                        // Any other response fails with the first server error message, or with
                        // DEFAULT_ERROR when the list is empty.
                        val errors = it.getErrors()
                        val error = if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                        return@flatMap Single.error<Boolean>(Throwable(error))
                    }
                }
            }.onErrorResumeNext {
                // This handler sees both transport errors and the errors built above. Only a
                // network-absence error with a status other than DELAYED falls back to the local
                // path, where the status is applied, UPDATE_HELD is appended, the row is saved and
                // false is emitted.
                return@onErrorResumeNext if (it.isNetworkAbsenceError() && provideOfflineHandlingForOrderStatus(orderStatus)) {
                    handleOfflineStatusUpdate(order, orderStatus)
                        .toSingleDefault(false)
                } else {
                    Single.error(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Parses the user JSON saved under KEY_USER. Refund and void use it to fill the username and
     * full-name fields of their request.
     */
    private fun getUserInfoResponse(): UserInfoResponse {
        val userJson = sharedPrefs.getString(KEY_USER.name)
        return gson.fromJson(userJson, UserInfoResponse::class.java)
    }
    /**
     * The status move and the UPDATE_HELD append run as soon as this method is called, before
     * anyone subscribes; only the database update is deferred until subscription.
     */
    private fun handleOfflineStatusUpdate(order: Order, orderStatus: OrderStatus): Completable {
        orderProcessingManager.moveToStatus(orderStatus, order)
        order.addLocalOrderOperation(OrderOperations.UPDATE_HELD.name)
        return dbManager.updateOrderByUID(OrderDB(order))
    }

    /**
     * DELAYED is the only status excluded from offline handling; every other status can be applied
     * locally.
     */
    private fun provideOfflineHandlingForOrderStatus(orderStatus: OrderStatus): Boolean {
        return when (orderStatus) {
            OrderStatus.DELAYED -> false
            else -> true
        }
    }

    /**
     * The item is stored synchronously on the caller's thread. The returned Completable is already
     * complete, so the store happens even if no one subscribes.
     */
    override fun setEditableOrderItem(orderItem: OrderItemDB): Completable {
        localStorage.setCurrentOrderItem(orderItem)
        return Completable.complete()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Local storage is read when the method is called, not on subscription. A missing item becomes
     * an error Single.
     */
    override fun getEditableOrderItem(): Single<OrderItemDB> {
        val orderItem = localStorage.getCurrentOrderItem() ?: return Single.error(Throwable("no current orderitem stored locally"))
        return Single.just(orderItem)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Prepares the order on the computation scheduler and then sends it. Fresh items are split,
     * empty property options dropped, statuses filled in, the order status recomputed and the host
     * moved to the current user. The order emitted by the update is discarded, so callers only
     * learn completion or failure.
     */
    override fun updateHeldOrder(order: Order, timeoutMillisForRequest: Long?): Completable {
        return Single.create<Order> { emitter ->
            order.splitFreshOrderItems()
            order.removeEmptyOrderItemPropertyOptions()

            // Only items whose status is null or empty get the next status from the processing
            // manager; items that already have a status keep it.
            for (orderItem in order.orderItems) {
                if (orderItem.status.isNullOrEmpty()) {
                    orderItem.status = orderProcessingManager.nextOrderItemStatus(orderItem)?.name
                }
            }

            // The order status is detected after the item statuses are filled, so it reflects the
            // statuses just assigned.
            val detectedOrderStatus = orderProcessingManager.detectOrderStatus(order)
            order.updateOrderStatus(detectedOrderStatus?.name)

            // the order is transferred to the current user
            order.hostUserId = currentUserId
            emitter.onSuccess(order)
        }.subscribeOn(Schedulers.computation())
            .flatMapCompletable { updateHeldOrderWithPickedStatus(it, timeoutMillisForRequest).ignoreElement() }
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Emits the order as it was stored. That is the server's version when the response carries
     * one, otherwise the sent order, or its clone on the local path.
     */
    internal fun updateHeldOrderWithPickedStatus(order: Order, timeoutMillisForRequest: Long?): Single<Order> {
        // With unsynced operations pending, the update stays local and works on order.clone(),
        // not on the passed instance.
        if (order.localOrderOperations.isNotEmpty()) {
            return handleOfflineActionForUpdateOrder(order.clone())
        }

        // timeoutMillisForRequest is passed straight to APIManager together with the two fixed
        // false flags; this method adds no timeout of its own.
        return apiManager.updateOrderWithTimeout(
            RequestList(listOf(order.buildUpdateOrder())),
            false,
            false,
            timeoutMillisForRequest
        ).flatMap {

            return@flatMap when {
                // Success needs an HTTP success and no processing error on the returned orders.
                // The order under editing is cleared, and the server's first order replaces the
                // local one when present.
                it.isSuccessful && !orderContainsProcessingError(it.body()) -> {
                    localStorage.setOrderUnderEditing(null)
                    val remoteOrder = it.body()?.response?.data?.items?.firstOrNull()
                    // When the response has no items, the local order is stored and emitted
                    // unchanged.
                    if (remoteOrder != null) {
                        val updatedOrderDB = OrderDB(remoteOrder)
                        dbManager.addOrders(listOf(updatedOrderDB)).toSingleDefault(Order(remoteOrder))
                    } else {
                        dbManager.addOrders(listOf(OrderDB(order))).toSingleDefault(order)
                    }
                }
                // An HTTP success that carries a processing error fails with the server's text, or
                // a fixed fallback message when there is none.
                it.isSuccessful -> return@flatMap Single.error(BusinessSpecificError(it.getOrderProcessingError() ?: "order processing error"))
                // The unavailable-products message is built from the order's own items together
                // with the response.
                it.isUnavailableProductsError() -> {
                    return@flatMap Single.error(BusinessSpecificError(getUnavailableProductsError(context, order.orderItems, it)))
                }
                else -> {
                    // Any other failure uses the first server error message, or DEFAULT_ERROR when
                    // the list is empty.
                    val errors = it.getErrors()
                    val error = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        DEFAULT_ERROR
                    }
                    return@flatMap Single.error(BusinessSpecificError(error))
                }
            }
        }.onErrorResumeNext {
            // BusinessSpecificError marks a server-side refusal and is passed through. Every other
            // error, not only network absence, sends a clone of the order down the local path. For
            // example, a request timeout ends with the clone saved carrying UPDATE_HELD, and the
            // stream succeeds.
            return@onErrorResumeNext when (it) {
                is BusinessSpecificError -> {
                    Single.error(it)
                }
                else -> {
                    handleOfflineActionForUpdateOrder(order.clone())

                }
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Clears freshVoid on every voided item, fills in missing item statuses, recomputes the order
     * status and appends UPDATE_HELD. The order is then upserted with addOrders. All steps before
     * the database write run at call time on the given instance, which its callers pass as a
     * clone.
     */
    private fun handleOfflineActionForUpdateOrder(order: Order): Single<Order> {
        localStorage.setOrderUnderEditing(null)

        for (voidedItem in order.voidedOrderItems) {
            voidedItem.freshVoid = false
        }


        for (orderItem in order.orderItems) {
            if (orderItem.status.isNullOrEmpty()) {
                val nextStatus = orderProcessingManager.nextOrderItemStatus(orderItem)
                orderItem.status = nextStatus?.name
            }
        }

        val detectedOrderStatus = orderProcessingManager.detectOrderStatus(order)
        order.updateOrderStatus(detectedOrderStatus?.name)
        order.addLocalOrderOperation(OrderOperations.UPDATE_HELD.name)

        return dbManager.addOrders(listOf(OrderDB(order)))
            .toSingleDefault(order)
    }

    /**
     * An empty list is reported as an error rather than as an empty success. There is no
     * subscribeOn, so the read runs on the subscribing thread.
     */
    override fun getCurrentOrders(): Single<List<String>> {
        return Single.create<List<String>> { emitter ->
            val ordersIds = localStorage.getCurrentOrdersUids()

            if (ordersIds.isEmpty()) {
                emitter.onError(Throwable("no orders found locally"))
            } else {
                emitter.onSuccess(ordersIds)
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the first row returned for the uid is used. If no row is found, first() throws
     * NoSuchElementException inside map, which reaches the subscriber as an error.
     */
    override fun getOrderByUid(id: String, populateByCustomer: Boolean): Single<Order> {
        return dbManager.getOrdersByUID(listOf(id))
            .map { Order(it.first()) }
            .flatMap {
                if (populateByCustomer) {
                    fulfillByCustomer(it)
                } else {
                    Single.just(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun fulfillByCustomer(order: Order): Single<Order> {
        // The customer id comes from the first payment info only. A missing id becomes 0, which
        // the lookup below treats as no customer.
        val customerId = order.paymentInfos?.firstOrNull()?.customerId ?: 0L

        // A self-service mobile number takes priority over a payment customer id. For example,
        // with an empty mobile and a customerId of 17, the customer is looked up by id 17.
        // pickedCustomer becomes the first match, or null when nothing matches.
        return when {
            !order.selfServiceUserMobile.isNullOrEmpty() -> {
                dbManager.getCustomersByPhoneNumber(listOf(order.selfServiceUserMobile ?: ""))
                    .map { customers ->
                        order.pickedCustomer = customers.firstOrNull()?.let { Customer(it) }
                        order
                    }
            }
            customerId > 0L -> {
                dbManager.getCustomersById(listOf(customerId))
                    .map { customers ->
                        order.pickedCustomer = customers.firstOrNull()?.let { Customer(it) }
                        order
                    }
            }
            else -> {
                Single.just(order)
            }
        }
    }


    /**
     * On the computation scheduler the order's fresh items are split and empty options removed.
     * HOLD is applied unless the order is delayed, and the host becomes the current user. The
     * prepared order is then sent and emitted with the server's identifiers copied onto it.
     */
    override fun holdOrder(order: Order, includeOrderType: Boolean): Single<Order> {
        return Single.create<Order> { emitter ->
            order.splitFreshOrderItems()
            order.removeEmptyOrderItemPropertyOptions()

            // A delayed order is held without applying the HOLD action, so its processing status
            // is left as it is.
            if (order.delayedOrder().not()) {
                orderProcessingManager.applyAction(OrderAction.HOLD, order)
            }

            order.hostUserId = currentUserId
            emitter.onSuccess(order)
        }.subscribeOn(Schedulers.computation())
            .flatMap{ it->
                return@flatMap sendHoldOrderRequest(order, includeOrderType)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Read from shared preferences on every access, so a change of logged-in user applies to the
     * next call.
     */
    private val currentUserId: Long
        get() = sharedPrefs.getLong(KEY_CURRENT_USER_ID.name)

    /**
     * On success the server's identity fields are copied onto the caller's Order instance rather
     * than replacing it, so references the caller holds see the new uid, remote id and
     * business-day number.
     */
    private fun sendHoldOrderRequest(order: Order, includeOrderType: Boolean):Single<Order>{
        return apiManager.holdOrder(
            RequestList(listOf(order.buildHoldOrder(includeOrderType)))
        ).flatMap {

            return@flatMap when {
                it.isSuccessful && !orderContainsProcessingError(it.body())-> {
                    localStorage.setOrderUnderEditing(null)
                    val remoteOrder = it.body()?.response?.data?.items?.first()!!
                    val orderDB = OrderDB(remoteOrder)

                    // When the server returns no order type, the order falls back to DINE_IN.
                    order.orderType = orderDB.orderType ?: OrderType.DINE_IN.name
                    order.tableId = orderDB.tableId
                    order.remoteId = orderDB.remoteId
                    order.uid = orderDB.uid
                    order.businessDayNumber = orderDB.businessDayNumber
                    order.lastActionUsername = orderDB.lastActionUsername
                    order.lastActionUserHumanName = orderDB.lastActionUserHumanName
                    order.orderItems.forEach {
                        // Items are matched by uid. For example, a local item with uid "a" takes
                        // the remoteId 55 of the server item whose uid is "a". Local items without
                        // a match keep their remoteId.
                        val dbItem = orderDB.orderItems?.firstOrNull { orderItem -> orderItem.uid?.equals(it.uid) ?: false }
                        if (dbItem != null) {
                            it.remoteId = dbItem.remoteId
                        }
                    }

                    // The server's version is what gets stored, while the patched local order is
                    // what gets emitted.
                    return@flatMap dbManager.addOrders(listOf(orderDB))
                        .toSingleDefault(order)
                }
                // An HTTP success with a processing error fails with the processing error text of
                // the first returned order.
                it.isSuccessful -> return@flatMap Single.error<Order>(Throwable(it.body()?.response?.data?.items?.firstOrNull()?.processingError))
                it.isUnavailableProductsError() -> {
                    return@flatMap Single.error<Order>(Throwable(getUnavailableProductsError(context, order.orderItems, it)))
                }
                else -> {
                    val error = it.getErrors().let { errors ->
                        if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                    }
                    return@flatMap Single.error<Order>(Throwable(error))
                }
            }
        }.onErrorResumeNext {
            // Only a network-absence error triggers offline holding. The order gets the current
            // time as its creation time, the DINE_IN type and a HOLD operation, and is stored for
            // the sync. Every other error is passed on.
            return@onErrorResumeNext if (it.isNetworkAbsenceError()) {
                localStorage.setOrderUnderEditing(null)

                val now = Calendar.getInstance()
                order.createdTimestamp = now.timeInMillis
                order.orderType = OrderType.DINE_IN.name
                order.addLocalOrderOperation(OrderOperations.HOLD.name)

                dbManager.addOrders(listOf(OrderDB(order)))
                    .toSingleDefault(order)
            } else {
                Single.error(it)
            }
        }.observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The table id and the current order uids are written together on the io scheduler, so
     * getCurrentTable and getCurrentOrders stay consistent with each other.
     */
    override fun setCurrentOrders(tableId: Long, ids: List<String>): Completable {
        return Completable.create { emitter ->
            localStorage.setCurrentOrdersUids(ids)
            localStorage.setCurrentTableId(tableId)


            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the uid list is emptied, and the current table id is kept. After this, getCurrentOrders
     * errors until new uids are set.
     */
    override fun clearCurrentOrders(): Completable {
        return Completable.create { emitter ->
            localStorage.setCurrentOrdersUids(ArrayList())
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Every item, voided ones included, loses its remote identifiers and gets a new uid before the
     * request is built. PAY is applied unless the order is delayed. The order emitted by the
     * payment is discarded.
     */
    override fun payOrder(order: Order, timeoutMillisForRequest: Long?): Completable {
        return Single.create<Order> { emitter ->
            order.splitFreshOrderItems()
            order.removeEmptyOrderItemPropertyOptions()

            order.orderItems.forEach {
                it.cleanRemoteIdentifiers()
                it.generateUID()
            }

            order.voidedOrderItems.forEach {
                it.cleanRemoteIdentifiers()
                it.generateUID()
            }



            if (order.delayedOrder().not()) {
                orderProcessingManager.applyAction(OrderAction.PAY, order)
            }
            emitter.onSuccess(order)
        }.subscribeOn(Schedulers.computation())
            .flatMapCompletable {
               return@flatMapCompletable payOrderWithPickedStatus(it, timeoutMillisForRequest).flatMapCompletable { Completable.complete() }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Works as a Completable internally, and toSingle then emits the same order instance once the
     * database step has finished.
     */
    private fun payOrderWithPickedStatus(order: Order, timeoutMillisForRequest: Long?): Single<Order> {

        return apiManager.payOrderWithTimeout(
            RequestList(listOf(order.buildPayOrder())),
            false,
            timeoutMillisForRequest
        ).flatMapCompletable {
            return@flatMapCompletable when {
                it.isSuccessful && !orderContainsProcessingError(it.body()) -> {
                    localStorage.setOrderUnderEditing(null)

                    // The old uid is captured before it is overwritten by the server's uid, so
                    // removing a delivered order targets the row under the uid it was stored with.
                    val orderUid = order.uid ?: ""
                    val updatedOrder = it.body()?.response?.data?.items?.first()

                    order.remoteId = updatedOrder?.id
                    order.uid = updatedOrder?.uid
                    order.businessDayNumber = updatedOrder?.busDayNumber
                    order.fiscalCode = updatedOrder?.fiscalCode
                    order.lastActionUsername = updatedOrder?.lastActionUsername
                    order.lastActionUserHumanName = updatedOrder?.lastActionUserHumanName

                    // A DELIVERED status or no status removes the row and deletes the order's
                    // customer. Any other status keeps the row, now with the server's fiscal code
                    // and ids.
                    if(OrderStatus.DELIVERED.name.equals(order.orderStatus) || order.orderStatus == null){
                        return@flatMapCompletable dbManager.removeOrdersByUid(listOf(orderUid))
                            .andThen(customerHelper.deleteCustomer(order))
                    }else{
                        return@flatMapCompletable dbManager.addOrders(listOf(OrderDB(order)))
                    }
                }
                // An HTTP success that carries a processing error fails with the server text, or a
                // fixed fallback message.
                it.isSuccessful -> return@flatMapCompletable Completable.error(Throwable(it.getOrderProcessingError() ?: "order processing error"))
                it.isUnavailableProductsError() -> {
                    return@flatMapCompletable Completable.error(Throwable(getUnavailableProductsError(context, order.orderItems, it)))
                }
                else -> {
                    val error = it.getErrors().let { errors ->
                        if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                    }
                    return@flatMapCompletable Completable.error(Throwable(error))
                }
            }
        }.onErrorResumeNext {
            // Offline payment is allowed only for network absence and only when no Voucher payment
            // is present. The order then gets a new creation time and a PAY operation and is
            // stored. In every other case the error is passed on.
            if(it.isNetworkAbsenceError() && orderCanBePaidOffline(order)){
                localStorage.setOrderUnderEditing(null)

                order.createdTimestamp = Calendar.getInstance().timeInMillis
                order.addLocalOrderOperation(OrderOperations.PAY.name)

                dbManager.addOrders(listOf(OrderDB(order)))
            }else{
                Completable.error(it)
            }
        }.toSingle {
            return@toSingle order
        }
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Returns true when paymentInfos is null or when no payment inside any info uses the Voucher
     * method. For example, with two infos where one contains a Voucher payment, any gives true,
     * and not turns it into false.
     */
    private fun orderCanBePaidOffline(order: Order):Boolean{
        return order.paymentInfos?.any { paymentInfo ->
            paymentInfo.payment?.any { payment -> PaymentMethod.Voucher.displayName == payment.paymentMethod } ?: false
        }?.not() ?: true
    }

    /**
     * PAY_HELD is applied to the order on the computation scheduler before the request is built,
     * so the request carries the resulting statuses.
     */
    override fun payHeldOrder(order: Order, timeoutMillisForRequest: Long?): Completable {
        return Single.create<Order> { emitter ->

            orderProcessingManager.applyAction(OrderAction.PAY_HELD, order)

            emitter.onSuccess(order)
        }.subscribeOn(Schedulers.computation())
            .flatMapCompletable { order->
                return@flatMapCompletable payHeldOrderWithPickedStatus(order, timeoutMillisForRequest)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Orders bound to a table send the table's full name from the database, with a missing tableId
     * looked up as 0. Other orders send null for the name. Both paths include the device IP
     * address from ResourceManager.
     */
    internal fun sendOrderToDisplaySystemFulfilledByTable(order:Order): Completable {
        return if(order.bindedToTable()){
            dbManager.getTable(order.tableId ?: 0L).flatMapCompletable {
                return@flatMapCompletable displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.ipAddress, it.UIFullName))
            }
        }else{
            displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.ipAddress, null))
        }
    }

    private fun payHeldOrderWithPickedStatus(order: Order, timeoutMillisForRequest: Long?): Completable {
        // An order with pending local operations is paid locally only, so the payment queues
        // behind those operations.
        if (order.localOrderOperations.isNotEmpty()) {
            return handleOfflinePayHeld(order)
        }

        return apiManager.payHeldOrderWithTimeout(
            RequestList(listOf(order.buildPayHeldOrder())),
            false,
            timeoutMillisForRequest
        ).flatMapCompletable {

            // Only HTTP success is checked here; unlike the pay path, there is no processing-error
            // check.
            return@flatMapCompletable if (it.isSuccessful) {

                // A delivered order is removed from the orders table and from its table's order
                // list, and its customer is deleted, in that order.
                if (OrderStatus.DELIVERED.name.equals(order.orderStatus)) {

                    dbManager.removeOrdersByUid(listOf(order.uid!!))
                        .andThen(dbManager.removeOrdersFromTable(order.tableId!!, listOf(order.uid!!)))
                        .andThen(customerHelper.deleteCustomer(order))

                } else {
                    // The fiscal code is copied onto the passed order in either case. The server's
                    // version is stored when present, otherwise the local order is.
                    val responseOrder = it.body()?.response?.data?.items?.firstOrNull()
                    order.fiscalCode = responseOrder?.fiscalCode
                    if (responseOrder != null) {
                        dbManager.addOrders(listOf(OrderDB(responseOrder)))
                    } else {
                        dbManager.addOrders(listOf(OrderDB(order)))
                    }

                }
            } else {
                val error = it.getErrors().let { errors ->
                    if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        DEFAULT_ERROR
                    }
                }
                Completable.error(Throwable(error))
            }
        }.onErrorResumeNext {
            // This uses the same rule as payOrder: only network absence without a Voucher payment
            // falls back to local handling.
            return@onErrorResumeNext if (it.isNetworkAbsenceError()  && orderCanBePaidOffline(order)) {
                handleOfflinePayHeld(order)
            } else {
                Completable.error(it)
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Appends PAY_HELD and upserts the row whatever the status, so a delivered order stays stored
     * until the operation is sent. The online path removes a delivered order instead.
     */
    private fun handleOfflinePayHeld(order: Order): Completable {
        order.addLocalOrderOperation(OrderOperations.PAY_HELD.name)
        if (OrderStatus.DELIVERED.name.equals(order.orderStatus)) {
            return dbManager.addOrders(listOf(OrderDB(order)))
        }
        return dbManager.addOrders(listOf(OrderDB(order)))
    }

    /**
     * Fills pickedCustomer only from the self-service mobile number, leaving it null when nothing
     * matches. Unlike fulfillByCustomer, it does not fall back to the payment customer id.
     */
    private fun fulfillByCustomerIfNeededFromLocalDB(order: Order): Single<Order> {
        return if (order.selfServiceUserMobile.isNullOrEmpty().not()) {
            dbManager.getCustomersByPhoneNumber(listOf(order.selfServiceUserMobile?:""))
                .map { customers ->
                    order.pickedCustomer = customers.firstOrNull()?.let { Customer(it) }
                    order
                }
        } else {
            Single.just(order)
        }
    }

    /**
     * Batch lookup by local uid; each row returned by the database is wrapped in an Order.
     */
    override fun getOrderByUid(ids: List<String>): Single<List<Order>> {
        return dbManager.getOrdersByUID(ids)
            .map { orders -> orders.map { Order(it) } }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Batch lookup by server id, wrapped the same way as the uid lookup.
     */
    override fun getOrderByRemoteId(ids: List<Long>): Single<List<Order>> {
        return dbManager.getOrdersByRemoteId(ids)
            .map { orders -> orders.map { Order(it) } }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the same preference key as currentUserId; it serves as the user id in status updates
     * and in refund and void requests.
     */
    private val userId: Long
        get() = sharedPrefs.getLong(KEY_CURRENT_USER_ID.name)
    /**
     * The request carries the order's remote id, the entered pin and remarks, and the current
     * user's id, username and "first last" name. On success the order row, its table link and its
     * customer are removed. No offline fallback exists, so any failure reaches the caller.
     */
    override fun refundOrder(order: Order, pin: String, remarks: String): Completable {
        val authorizedUser = getUserInfoResponse()
        val fullName = authorizedUser.firstName+" "+authorizedUser.lastName
        return apiManager.refundOrder(
            RequestList(
                listOf(
                    OrderActionDto(
                        order.remoteId,
                        pin,
                        remarks,
                        userId,
                        authorizedUser.username,
                        fullName
                    )
                )
            )
        )
            .flatMapCompletable {
                return@flatMapCompletable if (it.isSuccessful) {
                    // A missing uid is replaced by an empty string and a missing table id by 0 for
                    // these removals.
                    dbManager.removeOrdersByUid(listOf(order.uid ?: ""))
                        .andThen(dbManager.removeOrdersFromTable(order.tableId ?: 0L, listOf(order.uid ?: "")))
                        .andThen(customerHelper.deleteCustomer(order))
                } else {
                    val error = it.getErrors().let { errors ->
                        if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                    }
                    Completable.error(Throwable(error))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This follows the same steps as refundOrder, using the void endpoint: the same request
     * fields, the same local cleanup on success and no offline fallback.
     */
    override fun voidOrder(order: Order, pin: String, remarks: String): Completable {
        val authorizedUser = getUserInfoResponse()
        val fullName = authorizedUser.firstName+" "+authorizedUser.lastName
        return apiManager.voidOrder(
            RequestList(
                listOf(
                    OrderActionDto(
                        order.remoteId,
                        pin,
                        remarks,
                        userId,
                        authorizedUser.username,
                        fullName
                    )
                )
            )
        )
            .flatMapCompletable {
                return@flatMapCompletable if (it.isSuccessful) {
                    dbManager.removeOrdersByUid(listOf(order.uid ?: ""))
                        .andThen(dbManager.removeOrdersFromTable(order.tableId ?: 0L, listOf(order.uid ?: "")))
                        .andThen(customerHelper.deleteCustomer(order))
                } else {
                    val error = it.getErrors().let { errors ->
                        if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                    }
                    Completable.error(Throwable(error))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The hop through the computation scheduler makes the check of local operations and the choice
     * of path run off the caller's thread.
     */
    override fun deleteOrder(order: Order): Completable {
        return Single.create<Order> { emitter -> emitter.onSuccess(order) }
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable {
                // An order with unsynced local operations is deleted locally and its delete is
                // queued for the sync, after the operations before it.
                return@flatMapCompletable if (it.localOrderOperations.isEmpty()) {
                    deleteOrderRequest(it)
                } else {
                    handleOfflineDelete(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The order passes through two Single sources in turn on the io scheduler. The resulting order
     * is written back with addOrders rather than removed, so the row remains in the database.
     */
    private fun handleOfflineDelete(order: Order): Completable {
        return Single.create(DeleteOrderSubscriber(order))
            .flatMap { Single.create(OfflineDeleteSubscriber(it)) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                return@flatMapCompletable dbManager.addOrders(listOf(OrderDB(it)))
            }
    }

    /**
     * A successful online delete removes the row and deletes the customer. Unlike refund and void,
     * it does not remove the order from its table's list.
     */
    private fun deleteOrderRequest(order: Order): Completable {
        return apiManager.deleteOrder(
            RequestList(listOf(order.buildDeletedOrderDto())),
            false
        ).flatMapCompletable {

            return@flatMapCompletable if (it.isSuccessful) {
                dbManager.removeOrdersByUid(listOf(order.uid!!))
                    .andThen(customerHelper.deleteCustomer(order))
            } else {
                val error = it.getErrors().let { errors ->
                    if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        DEFAULT_ERROR
                    }
                }
                Completable.error(Throwable(error))
            }
        }.onErrorResumeNext {
            // Without network the order is saved as deleted with a DELETE operation, which the sync
            // sends later.
            return@onErrorResumeNext if (it.isNetworkAbsenceError()) {
                handleOfflineDelete(order)
            } else {
                Completable.error(it)
            }
        }
    }

    /**
     * Fetches self-service and takeaway orders and stores those that have no unsynced local
     * changes, then downloads failed orders. Failed orders are fetched even when the first
     * response is unsuccessful. Every error is swallowed, so the stream always completes.
     */
    override fun downloadOrderDictionaries(): Completable {
        return apiManager.getSelfServiceAndTakeawayOrders()
            .flatMapCompletable {
                val orders = it.body()?.response?.data?.items
                if (it.isSuccessful && orders != null) {
                    updateOrdersWithoutUnsyncedActions(orders.map { orderResponse -> OrderDB(orderResponse) })
                        .andThen(downloadFailedOrders())
                } else {
                    downloadFailedOrders()
                }
            }
            .onErrorResumeNext { Completable.complete() }
    }

    /**
     * A successful response with items upserts them. An unsuccessful response, missing items or
     * any error all complete quietly.
     */
    internal fun downloadFailedOrders(): Completable {
        return apiManager.getFailedOrders()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val orders = it.body()?.response?.data?.items
                    if (orders != null) {
                        dbManager.addOrders(orders.map { OrderDB(it) })
                    } else {
                        Completable.complete()
                    }
                } else {
                    Completable.complete()
                }
            }
            .onErrorResumeNext { Completable.complete() }
    }

    /**
     * Server orders whose uid matches an unsynced local row are skipped, so pending local changes
     * are not overwritten. For example, server orders u1 and u2 with u2 unsynced insert only u1. A
     * server order with a null uid never matches and is inserted.
     */
    internal fun updateOrdersWithoutUnsyncedActions(orders: List<OrderDB>): Completable {
        return dbManager.getUnsynchedOrders()
            .observeOn(Schedulers.computation())
            .map { unsyncedOrders -> unsyncedOrders.mapNotNull { it.uid } }
            .flatMapCompletable { unsyncedOrderUids ->
                val ordersToInsert = orders.filter { !unsyncedOrderUids.contains(it.uid) }

                dbManager.addOrders(ordersToInsert)
            }
            .observeOn(Schedulers.io())
    }

    /**
     * The editing and split slots are cleared synchronously at call time. mergeArray then deletes
     * orders and customers concurrently; the stream completes when both finish and fails on the
     * first error.
     */
    override fun deleteAllLocallyStoredOrders(): Completable {
        localStorage.setOrderUnderEditing(null)
        localStorage.setOrderForSplit(null)

        return Completable.mergeArray(
            dbManager.deleteAllOrders(),
            customerHelper.deleteAllCustomers()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the table id stored by setCurrentOrders, evaluated at call time, and emits on the
     * caller's thread.
     */
    override fun getCurrentTable(): Single<Long> {
        val localTableId = localStorage.getCurrentTableId()

        return if (localTableId != null) {
            Single.just(localTableId)
        } else {
            Single.error(Throwable("no tableID found in local storage"))
        }
    }

    override fun containsOrdersInProgress(): Single<Boolean> {
        return dbManager.containsOrdersInProgress()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Upserts the order locally without calling the server and without recording a local
     * operation, so the sync has nothing to send for this change.
     */
    override fun updateOrder(order: Order): Completable {
        return dbManager.addOrders(listOf(OrderDB(order)))
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Sends the rider's server id, with 0 when it is missing. On success the rider's username and
     * "first last" name are stored on the local order.
     */
    override fun assignRider(orderId: Long, offlineUserDB: OfflineUserDB): Completable {
        return apiManager.assingRider(orderId, offlineUserDB.id ?: 0L)
            .flatMapCompletable {
                return@flatMapCompletable if(it.isSuccessful){
                    dbManager.updateOrderRider(orderId, offlineUserDB.username ?: "", (offlineUserDB.firstName +" "+offlineUserDB.lastName) )
                }else{
                    val error = it.getErrors().let { errors ->
                        if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                    }
                    Completable.error(Throwable(error))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * On success the order returned by the server replaces the stored row, matched by uid.
     */
    override fun cancelDeliveryService(orderId: Long): Completable {
        return apiManager
            .cancelDeliveryService(orderId)
            .flatMapCompletable {
                return@flatMapCompletable if(it.isSuccessful){
                    dbManager.updateOrderByUID(OrderDB(it.body()?.response?.data!!))
                }else{
                    val error = it.getErrors().let { errors ->
                        if (errors.isNotEmpty()) {
                            errors[0].message
                        } else {
                            DEFAULT_ERROR
                        }
                    }
                    Completable.error(Throwable(error))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The manager splits the order into parts; the first part stays in the original order and each
     * later part becomes a new order. For example, with three parts the items of parts two and
     * three are removed from the original. The original is then updated through updateHeldOrder,
     * and parts two and three are held one after the other. andThen runs these steps in sequence,
     * so a failure stops every step after it.
     */
    override fun splitOrderByLegalEntities(order: Order): Completable {
        return orderProcessingManager.getOrdersSplittedByLegalEntity(order)
            .observeOn(Schedulers.computation())
            .flatMap { splittedParts ->
                val itemsToDeleteFromAnOriginalOrder = mutableListOf<String>()

                // Only parts from index 1 onward contribute uids, because the items of the first
                // part remain in the original order.
                splittedParts.forEachIndexed {index,part ->
                    if(index > 0){
                        part.orderItems.forEach {
                            itemsToDeleteFromAnOriginalOrder.add(it.uid ?: "")
                        }
                    }
                }

                orderProcessingManager
                    .removeCorrespondingOrderItems(order, itemsToDeleteFromAnOriginalOrder)
                    .map { updatedOrder -> OrderToUpdateAndOrdersToCreate(updatedOrder, splittedParts.drop(1)) }
            }
            .map {
                // New orders get fresh item identifiers before they are held, so the server treats
                // their items as new rather than as the items taken out of the original.
                clearItemsIdsAndSetSplitFlag(it)
                return@map it
            }
            .flatMapCompletable { splitResult ->
                var packedCompletables = updateHeldOrder(splitResult.updateOrder)

                splitResult.createOrders.forEach {
                    // The status of each new order is detected from its own items before holding,
                    // since it starts as a copy taken from the split.
                    it.orderStatus = orderProcessingManager.detectOrderStatus(it)?.name 
                    val currentCompletable = holdOrder(it, includeOrderType = true)
                        .flatMapCompletable { Completable.complete() }

                    packedCompletables = packedCompletables.andThen(currentCompletable)
                }
                return@flatMapCompletable packedCompletables
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Only the new orders are changed: each of their items loses its remote identifiers, gets a
     * new uid and is flagged as split. The updated original order is left untouched.
     */
    private fun clearItemsIdsAndSetSplitFlag(orderToUpdateAndOrdersToCreate: OrdersInteractorImpl.OrderToUpdateAndOrdersToCreate){
        orderToUpdateAndOrdersToCreate.createOrders.forEach {
            it.orderItems.forEach {
                it.cleanRemoteIdentifiers()
                it.generateUID()
                it.split = true
            }
        }

    }
    /**
     * Pairs the original order, after its moved items have been removed, with the new orders to be
     * created from the other parts.
     */
    internal data class OrderToUpdateAndOrdersToCreate(val updateOrder:Order, val createOrders:List<Order>)

    /**
     * This getter and the ones below only read fixed string resources through the application
     * context.
     */
    override fun getMessageForSuccessfulHeld(): String {
        return context.getString(R.string.held_success)
    }
    override fun getMessageForOrderInfoCantBeEdited():String{
        return context.getString(R.string.partially_paid_order_cant_be_editted)
    }
    override fun getMessageForOrderInfoCantBeHold():String{
        return context.getString(R.string.partially_paid_order_cant_be_hold)
    }
    override fun getMessageForOrderInfoCantBeSplitted():String{
        return context.getString(R.string.partially_paid_order_cant_be_splitted)
    }

    override fun getMessageOrderHasAlreadyBeenPaid():String{
        return context.getString(R.string.order_has_been_paid_already_but_still_in_kitchen)
    }
    override fun getMessagePropertyMustBeChosen():String{
        return context.getString(R.string.must_be_chosen)
    }

    override fun getMessageForOrderHasToBeConfirmedFirst():String{
        return context.getString(R.string.please_confirm_order_first)
    }
}
