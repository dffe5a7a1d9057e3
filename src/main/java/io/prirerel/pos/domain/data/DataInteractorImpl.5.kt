package io.prirerel.pos.domain.data

import android.util.Log
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.curbside.CurbsideCustomerInPlaceDto
import com.briraren.mpos.dto.order.response.OrderResponse
import io.prirerel.kds_schema.order.OrderKDS
import io.prirerel.pos.R
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.utils.delayEach
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DataInteractorImpl : DataInteractor {

    private var lastItemForKDS: Long = 0
    private lateinit var orderStatePublisher: PublishSubject<DataState>
    private lateinit var customerReadyToPickupCurbside: PublishSubject<Long>

    /**
     * Marks the order as picked up with the reported slot and vehicle details, then announces its
     * id to customerReadyToPickupCurbside; on a failed update it emits 0 so listeners still get a
     * signal.
     */
    private fun handleOrderCurbsideDinerInPlace(curbsideDinerInPlace: CurbsideCustomerInPlaceDto) {
        val id: Long = curbsideDinerInPlace.id
        addDisposable(dbManager.updateOrderPickUpStatus(id, true, curbsideDinerInPlace.pickupSlot, 
                curbsideDinerInPlace.curbsideMake, curbsideDinerInPlace.curbsideModel, curbsideDinerInPlace.curbsideColour, 
                curbsideDinerInPlace.curbsideNumberPlate)
                .subscribe(
                        {
                            // Stored before emitting, so a listener reacting to the id can already
                            // read it back from localStorage.
                            localStorage.readyForPickupOrderId = curbsideDinerInPlace.id
                            customerReadyToPickupCurbside.onNext(curbsideDinerInPlace.id)
                        },
                        {
                            customerReadyToPickupCurbside.onNext(0)
                        }
                ))
    }

    // Waits out the rest of 700 ms since the last KDS item, otherwise a short 10 ms delay
    private val delayForKDSUpdate: Long
        get() {
            val elapsed = System.currentTimeMillis() - lastItemForKDS
            return if (elapsed < 700L) 700L - elapsed else 10L
        }

    private fun handleMerchant() {
        // delayEach spaces merchant deltas one second apart; errors go to getRabbitErrorConsumer
        // and each update is applied on the io scheduler.
        addDisposable(deltaManager.onUpdateMerchant().delayEach(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(this::updateMerchantDto, this::getRabbitErrorConsumer))
    }

    private fun handleUser() {
        addDisposable(deltaManager.onUpdateUser().delayEach(1L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::updateCurrentUser, this::getRabbitErrorConsumer))

        // A logout request from the delta stream clears the stored tokens; it is spaced like the
        // user updates so it is handled after any update emitted before it.
        addDisposable(deltaManager.onLogoutRequested().delayEach(1L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(Consumer { removeTokensFromDB() }, this::getRabbitErrorConsumer))
    }

    private fun sendOrderToDisplaySystems(orderResponse: OrderResponse) {
        // Every START_UPDATING here is paired with FINISH_UPDATING on both the success and the
        // error path, so listeners never stay in the updating state.
        orderStatePublisher.onNext(DataState.START_UPDATING)
        val order = Order(orderResponse)
        if (order.bindedToTable()) {
            // The `?: 0L` only satisfies the nullable type; bindedToTable() is what gates this
            // branch.
            val tableId = order.tableId ?: 0L
            addDisposable(dbManager.getTable(tableId)
                    .flatMapCompletable { displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.iPAddress, it.uIFullName)) }
                    .subscribe(
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) },
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) }
                    ))
        } else {
            Log.d("sendorderstodsupd","here 1")
            addDisposable(displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.iPAddress, null))
                    .subscribe(
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) },
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) }
                    ))
        }
    }

    private fun handleOrderFromDisplaySystem(orderFromDisplaySystem: OrderKDS) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        // The order is built from the KDS payload off the main thread, then pushed to the server;
        // START/FINISH wrap the whole chain.
        addDisposable(Single.create(OrderFromDisplaySystemSource(orderFromDisplaySystem))
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable { order -> sendOrderUpdateToServer(order, orderFromDisplaySystem.tableName) }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { orderStatePublisher.onNext(DataState.FINISH_UPDATING) },
                { orderStatePublisher.onNext(DataState.FINISH_UPDATING) }))
    }

    /**
     * Sends a one-item RequestList; failures go to OrderUpdateErrorHandler, so the returned
     * Completable reflects that handler's result instead of the raw API error.
     */
    private fun sendOrderUpdateToServer(order: Order, tableName: String): Completable =
    apiManager.updateOrderStatusFromKDS(RequestList(listOf(order.buildUpdateOrderWithStatusDto())))
        .flatMapCompletable(
            OrderUpdateSuccessHandler(
                this@DataInteractorImpl,
                order
            )
        ).onErrorResumeNext(
            OrderUpdateErrorHandler(
                this@DataInteractorImpl,
                order
            )
        )

    /**
     * Looks the order up by uid, with an empty string when uid is null; if the lookup fails
     * ItemRemoteIdsFallback supplies the result, so the Single falls back instead of erroring.
     * Results are delivered on io.
     */
    internal fun fullfillOrderItemsRemoteIdsIfNeeded(order: Order): Single<Order> =
        dbManager.getOrderByUID(order.uid ?: "")
            .observeOn(Schedulers.computation())
            .map(ItemRemoteIdsMapper(order))
            .onErrorReturn(ItemRemoteIdsFallback(order))
            .observeOn(Schedulers.io())

    private fun printOrderOnKitchen(orderResponse: OrderResponse) {
        // Kitchen ticket and label are two independent jobs; one failing does not stop the other,
        // and print errors are swallowed.
        addDisposable(printerHelper.printOrderOnKitchen(Order(orderResponse))
                .subscribe({}, {}))
        addDisposable(printerHelper.printLabel(Order(orderResponse))
                .subscribe({}, {}))
    }

    private fun printOrderOnFiscalPrinter(order: Order) {
        addDisposable(printerHelper.printOrderOnFiscalPrinter(order)
                .subscribe({}, {}))
    }

    private fun printOrderOnPOSPrinter(order: Order) {
        addDisposable(printerHelper.printOrder(order, true)
                .subscribe({}, {}))
    }

    private fun printDeliveryOrderOnPOSPrinter(order: Order) {
        addDisposable(printerHelper.printDeliveryInfoOrder(order)
                .subscribe({}, {}))
    }

    private fun newOrderNotificationHandling(order: OrderResponse) {
        val isRider = UserRole.POS_RIDER.name == sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_ROLE.name)
        // Local notification only for self-service orders (non-null, non-zero user id), when
        // Firebase notifications are off and the user is not a rider.
        if (order.selfServiceUserId != null && order.selfServiceUserId != 0L && !firebaseNotificationsEnabled() && !isRider) {
            pushNotificationManager.showSimpleTextNotification(getTitleForSelfServiceOrderNotification(order), getBodyForSelfServiceOrderNotification(order), PushNotificationManager.OnClickAction.OPEN_IN_PROGRESS_ORDERS)
        }
    }

    private fun getTitleForSelfServiceOrderNotification(order: OrderResponse): String {
        // Status is compared by enum name; statuses not listed get the brand name as title.
        return when (order.orderStatus) {
            OrderStatus.NEW.name -> String.format(context.getString(R.string.notification_title_new_order), order.busDayNumber)
            OrderStatus.IN_KITCHEN.name -> String.format(context.getString(R.string.notification_title_inkitchen_order), order.busDayNumber)
            OrderStatus.ASSEMBLING.name -> String.format(context.getString(R.string.notification_title_assembling_order), order.busDayNumber)
            OrderStatus.READY_FOR_DELIVER.name -> String.format(context.getString(R.string.notification_title_readyfordelivery_order), order.busDayNumber)
            else -> brandName
        }
    }

    private val brandName get() = context.getString(R.string.brand_name)
}
