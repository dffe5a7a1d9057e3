/*
 * Keeps the order the user is working on in local storage and rebuilds it from the local DB with
 * its customer and table attached. It also sends pay-self, delivery-status and failed-payment
 * requests to the API and exposes settings read from shared prefs and strings from resources.
 * setOrder must run before getOrder, which otherwise fails at once. Each API call turns an
 * unsuccessful response into an error carrying the first server message, or a fallback text when
 * there is none. Most reactive chains hand their result to the Android main thread.
 */
package io.prirerel.pos.ui.presentation.pending_order.interactors

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.briraren.enumerated.OrderAction
import com.briraren.enumerated.OrderDeliveryStatus
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.order.opc.update.UpdateOrderDeliveryStatusDto
import com.briraren.mpos.dto.user.IdDto
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.domain.data.lkUser
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.getFollowingDeliveryStatus
import io.prirerel.pos.ui.STATUSES_LIST_FOR_NEW_ORDERS_TAB
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Single.just
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

class PendingOrderInteractorImpl : PendingOrderInteractor {

    /**
     * Each dependency below is resolved lazily through Koin on its first access, not when the
     * interactor is built.
     */
    private val localStorage : LocalStorage by inject()
    private val apiManager : APIManager by inject()
    internal val dbManager : DBManager by inject()
    private val sharedPrefs : SharedPrefs by inject()
    private val context : Context by inject()
    private val orderProcessingManager : OrderProcessingManager by inject()
    private val customerHelper : CustomerHelper by inject()

    override fun getOrderLifecycle() : String
        = sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_ORDER_LIFECYCLE.name)

    /**
     * Status enums are passed by name because the DB query takes strings; the answer is delivered
     * on the main thread.
     */
    override fun hasOrdersForTabNew() : Single<Boolean> {
        return dbManager.containsOrdersForStatuses(
            STATUSES_LIST_FOR_NEW_ORDERS_TAB.map {
                it.name
            })
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The stored order is the starting point: with loadFromLocalDB it is replaced by a fresh copy
     * read by uid, then the table (if bound) and the customer are attached before the result
     * reaches the main thread.
     */
    override fun getOrder(loadFromLocalDB: Boolean) : Single<Order> {
        val pendingOrder = localStorage.pendingOrder
        if (pendingOrder == null) {
            return Single.error(
                Throwable(
                    "no current pending order stored locally"
                )
            )
        }

        return just(pendingOrder)
            .observeOn(Schedulers.io())
            .flatMap {

                if (loadFromLocalDB) {
                    // A stored order with a null uid makes the !! throw inside flatMap, which
                    // RxJava emits as an error of the returned Single.
                    return@flatMap dbManager.getOrderByUID(it.uid!!).flatMap {
                        fulfillByCustomer(
                            Order(
                                it
                            )
                        )
                    }
                }
                return@flatMap just(it)
            }.flatMap { pendingOrder2 ->
                if (pendingOrder.bindedToTable()) {
                    return@flatMap fulfillTheOrderByTable(pendingOrder2)
                        .flatMap { fulfillByCustomer(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    return@flatMap just(pendingOrder2)
                        .flatMap { fulfillByCustomer(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                }
                /**
                 * 1. for an order bound to a table the table is loaded by its ID to fill in the corresponding table
                 */
            }
    }

    /**
     * Attaches a customer by phone when selfServiceUserMobile is set, otherwise by the first
     * payment info's customer ID. An empty result or an ID of 0 or less leaves pickedCustomer
     * untouched. The same order instance is mutated and emitted. Example: mobile null and
     * paymentInfos[0].customerId = 12 looks up customer 12 by ID, and the first match becomes
     * pickedCustomer.
     */
    internal fun fulfillByCustomer(order: Order) : Single<Order> {
        val customerId = order.paymentInfos?.firstOrNull()?.customerId ?: 0

        return if (!order.selfServiceUserMobile.isNullOrEmpty()) {
            dbManager.getCustomersByPhoneNumber(listOf(order.selfServiceUserMobile ?: ""))
                .map {
                    if (it.isNotEmpty()) {
                        order.pickedCustomer = Customer(
                            it.first()
                        )
                    }
                    return@map order
                }
        } else {
            if (customerId > 0) {
                dbManager.getCustomersById(listOf(customerId)).map {
                    if (it.isNotEmpty()) {
                        order.pickedCustomer = Customer(
                            it.first()
                        )
                    }
                    return@map order
                }
            } else just(order)
        }
    }

    /**
     * @param order callback method is invoked only under condition that order is bound to the table
     * */
    internal fun fulfillTheOrderByTable(order: Order) : Single<Order> {
        // A null tableId is looked up as 0, and any error from getTable is swallowed, so the order
        // is still emitted, just without correspondingTable.
        return dbManager.getTable(order.tableId ?: 0).flatMap {
            order.correspondingTable = it
            just(order)
        }.onErrorResumeNext {
            just(
                order
            )
        }
    }

    /**
     * The assignment happens when setOrder is called, not when the returned Completable is
     * subscribed; the Completable only signals completion on the main thread.
     */
    override fun setOrder(pendingOrder: Order): Completable {
        this.localStorage.pendingOrder = pendingOrder
        return Completable.complete()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Customer and table come from the preview rather than from new DB lookups; a null preview uid
     * is searched as "", and storage is written only once the Completable is subscribed.
     */
    override fun setOrder(orderPreview: OrderPreview): Completable {
        return dbManager.getOrderByUID(orderPreview.uid ?: "")
            .flatMapCompletable {
                val order = Order(
                    it
                )
                order.pickedCustomer = orderPreview.customer
                order.correspondingTable = orderPreview.tableDB

                localStorage.pendingOrder = order
                Completable.complete()
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs on the computation scheduler: applies PAY_SELF to the order, optionally gives each item
     * a new UID, then sends the same mutated order to the server. Any exception thrown in the
     * create block becomes an error of the chain.
     */
    override fun paySelfOrder(
        order: Order,
        clearItemsIdentifier : Boolean
    ): Completable {
        return Single.create<Order> {
            orderProcessingManager.applyAction(
                OrderAction.PAY_SELF,
                order
            )

            if (clearItemsIdentifier) {
                order.orderItems.forEach { orderItemDB ->
                    orderItemDB.generateUID()
                }
            }

            it.onSuccess(order)
        }.subscribeOn(Schedulers.computation())
            .flatMapCompletable {
                return@flatMapCompletable paySelfWithPickedStatus(order)
            }
    }

    /**
     * A null remoteId is sent as 0; unlike the other calls here, the fallback message is a literal
     * string rather than DEFAULT_ERROR.
     */
    override fun moveOrderToDeliveryOrderStatus(order : Order,
                                                requiredDeliveryOrderStatus: OrderDeliveryStatus
    ) : Completable {
        val updateOrderDeliveryStatusDto = UpdateOrderDeliveryStatusDto.builder()
            .orderId(order.remoteId ?: 0)
            .deliveryStatus(requiredDeliveryOrderStatus.name)
            .deliveryRiderName(order.deliveryRiderName)
            .deliveryRiderUsername(order.deliveryRiderUsername)
            .build()

        return apiManager.updateOrderDeliveryStatus(updateOrderDeliveryStatusDto)
            .flatMapCompletable {
                return@flatMapCompletable if (it.isSuccessful) Completable.complete()
                else {
                    val errors = it.getErrors()
                    val errorMessage : String
                        = if (errors.isNotEmpty()) {
                            errors[0].message
                        } else "Oops. Something went wrong"

                    Completable.error(
                        Throwable(
                            errorMessage
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the order as a one-element RequestList. On success the server's first item uid
     * replaces the order's uid and the editing slot is cleared. A missing body, data or uid makes
     * the !! throw, and an empty items list makes first() throw; either way the Completable fails.
     */
    private fun paySelfWithPickedStatus(order: Order): Completable  {
        return apiManager
            .paySelfOrder(
                RequestList(
                    listOf(
                        order.buildPaySelfOrder()
                    )
                )
            )
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val responseItem = it.body()

                    order.uid = responseItem?.response?.data?.items?.first()?.uid
                    val orderUID = order.uid!!

                    localStorage.orderUnderEditing = null

                    /**
                     * since request has been accomplished
                     * a delivered order is removed from the local DB, unbound from the table if it is tied
                     * and its customer is deleted; any other order is stored in the local DB
                     */

                    if (OrderStatus.DELIVERED.name.equals(order.orderStatus)) {
                        // The steps run in sequence: delete from DB, release the table, then
                        // delete the customer; a failure stops the later steps.
                        dbManager.removeOrdersByUid(listOf(orderUID))
                            .andThen(unbindOrderFromTableIfRequired(order))
                            .andThen(customerHelper.deleteCustomer(order))
                    } else {
                        dbManager.addOrders(listOf(
                            OrderDB(
                                order
                            )
                        ))
                    }
                } else {
                    val errorMessage =
                        it.getErrors().run {
                            if (isNotEmpty()) this[0].message else DEFAULT_ERROR
                        }
                    Completable.error(
                        Throwable(
                            errorMessage
                        )
                    )
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both !! rely on the order being bound to a table and on uid having just been set from the
     * server response.
     */
    private fun unbindOrderFromTableIfRequired(order: Order) : Completable {
        return if (order.bindedToTable())
            dbManager.removeOrdersFromTable(order.tableId!!, listOf(order.uid!!))
        else { Completable.complete() }
    }

    /**
     * Replaces the current primary clip with a plain-text clip labelled "DeliveryAddress".
     */
    override fun copyTextToClipBoard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("DeliveryAddress", text)
        clipboard.setPrimaryClip(clip)
    }

    override fun getMessageForSuccessfulCopying(): String = context.getString(R.string.copied)

    /**
     * Any non-empty stored delivery service name counts as enabled.
     */
    override fun thirdPartyDeliveryServiceEnabled(): Boolean
        = sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_DELIVERY_SERVICE_NAME.name).length > 0

    override fun getRestaurantDoesNotHaveRiders(): String = context.getString(R.string.restaurant_does_not_have_riders)

    /**
     * True when lkUser() on the stored registration timestamp is false, or else when the
     * moderate-failed-orders flag is set.
     */
    override fun moderateFailedOrders(): Boolean
        = !sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP.name).lkUser()
            || (sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_MODERATE_FAILED_ORDERS.name))

    override fun lkUser() : Boolean
        = sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP.name).lkUser()

    /**
     * Builds a new list holding only offline users whose role string equals POS_RIDER's name;
     * filtering runs on the IO scheduler, and no riders yields an empty list.
     */
    override fun getRiders(): Single<List<OfflineUserDB>> {
        return dbManager.getOfflineUsers()
            .observeOn(Schedulers.io())
            .map<List<OfflineUserDB>> {
                return@map ArrayList<OfflineUserDB>().apply {
                    it.forEach {
                        if (UserRole.POS_RIDER.name.equals(it.role)) add(it)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This flag lives under SharedPrefs.Keys, not PrivateSetterKeys like the other settings here.
     */
    override fun filterOrdersForCurrentUser() : Boolean
        = sharedPrefs.getBool(SharedPrefs.Keys.KEY_FILTER_ORDERS_BY_CURRENT_USER.name)

    override fun setOrdersFiltrationForCurrentUser(filter: Boolean) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_FILTER_ORDERS_BY_CURRENT_USER.name, filter)
    }

    /**
     * The target status comes from getFollowingDeliveryStatus(null) and may be null, in which case
     * a null status name is sent; the delivery service is set to "None" and remoteId is passed
     * unchanged, even when null.
     */
    override fun handleOrderByInternalDelivery(order: Order) : Completable {
        val followingDeliveryStatus : OrderDeliveryStatus? = getFollowingDeliveryStatus(null)

        return apiManager.updateOrderDeliveryStatus(
            UpdateOrderDeliveryStatusDto.builder()
                .orderId(order.remoteId)
                .deliveryStatus(followingDeliveryStatus?.name)
                .deliveryService("None")
                .build()
        ).flatMapCompletable {
            if (it.isSuccessful) {
                Completable.complete()
            } else {
                val errors = it.getErrors()
                val errorMessage =
                    if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR

                Completable.error(
                    Throwable(
                        errorMessage
                    )
                )
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * There is no observeOn here, so subscribers get the result on whatever thread the API call
     * emits on.
     */
    override fun requestDeliveryService(order: Order) : Completable {
        return apiManager.recreateOrderDeliveryOnThirdPartyService(order.remoteId ?: 0)
            .flatMapCompletable {
                if (it.isSuccessful) {
                    Completable.complete()
                } else {
                    val errorMessage = it.getErrors().run {
                        if (isNotEmpty()) this[0].message else DEFAULT_ERROR
                    }
                    Completable.error(
                        Throwable(
                            errorMessage
                        )
                    )
                }
            }
    }

    /**
     * On success the local copy is deleted by remote ID, and that DB Completable decides whether
     * the whole chain completes or fails.
     */
    override fun markFailedPaymentOrderAsHandled(remoteId: Long) : Completable {
        return apiManager.setFailedPaymentOrderAsHandled(
            IdDto.builder().id(remoteId).build()
        ).flatMapCompletable {
            if (it.isSuccessful) {
                dbManager.removeOrdersByRemoteIds(listOf(remoteId))
            } else {
                val errors = it.getErrors()
                val errorMessage =
                    if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR

                Completable.error(
                    Throwable(
                        errorMessage
                    )
                )
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The counting happens in the DB layer; only delivery is moved to the main thread.
     */
    override fun getOrdersAmountByStatuses(statuses : List<String>) : Single<List<Int>> {
        return dbManager.getOrdersAmountByStatuses(statuses)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCookingTimeForNewTakeawayOrder() : Long
        = sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_COOKING_TIME_TAKEAWAY.name)

    /**
     * These getters return string resource IDs for the caller to resolve, while
     * getMessageForSuccessfulCopying resolves its text through the context.
     */
    override fun getMessageMovedToAssembling(): Int = R.string.moved_to_assembling

    override fun getMessageMovedToDelivered(): Int = R.string.moved_to_delivered

    override fun getMessageMovedToInKitchen(): Int = R.string.moved_to_kitchen

    override fun getMessageMovedToReadyForDelivery(): Int = R.string.moved_to_rfd

    override fun getMessageWaitAFewMomentsForDataToUpdate(): Int = R.string.wait_a_few_moments_for_data_to_be_updated
}
