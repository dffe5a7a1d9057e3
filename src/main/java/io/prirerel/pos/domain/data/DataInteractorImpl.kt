package io.prirerel.pos.domain.data

import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.entities.OrderUpdateBaseInfoDto
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.entities.notification.NotificationEventType
import io.prirerel.pos.ui.entities.notification.types_data.FailedPaymentData
import io.prirerel.pos.utils.delayEach
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

class DataInteractorImpl : DataInteractor {

    private var lastItemForKDS: Long = 0L

    private val context: Context by inject()
    private val apiManager: ApiManager by inject()
    private val deltaManager: DeltasManager by inject()
    private val displaySystemDataReceiver: DisplaySystemDataReceiver by inject()
    private val dbManager: DbManager by inject()
    private val localStorage: LocalStorage by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val pushNotificationManager: PushNotificationManager by inject()
    private val toastManager: ToastManager by inject()
    private val eventTrackingManager: EventTrackingManager by inject()
    private val logoutStateHandler: LogoutStateHandler by inject()
    private val displaySystemDataSender: DisplaySystemDataSender by inject()
    private val printerHelper: PrinterHelper by inject()
    private val resourceManager: ResourceManager by inject()
    private val inventoryHelper: InventoryHelper by inject()
    private val customerHelper: CustomerHelper by inject()
    private val orderProcessingManager: OrderProcessingManager by inject()

    private val productStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val categoryStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val tableStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val orderStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val ordersSyncStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val merchantStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val orderDeliveryStatePublisher: PublishSubject<OrderUpdateBaseInfoDto> =
        PublishSubject.create()
    private val ordersFilterPublisher: PublishSubject<Boolean> = PublishSubject.create()
    private val customerReadyToPickupCurbside: PublishSubject<Long> = PublishSubject.create()
    private val notificationsPublisher: PublishSubject<NotificationEvent> = PublishSubject.create()
    private val connectionErrorPublisher: PublishSubject<Throwable> = PublishSubject.create()
    private val orderPrintingPublisher: PublishSubject<OrderResponse> = PublishSubject.create()

    // Delta connection work runs serially on its own thread
    private val deltasScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    override fun init() {
        // Clearing first lets init be called again without keeping the subscriptions from the
        // previous call.
        compositeDisposable.clear()
        handlePrintingQueues()
        handleMerchantMenuUpdate()
        handlePOSPrinter()
        handleLoyaltyProgram()
        handlePromotions()
        handleVoucherPatterns()
        handleTable()
        handleOrder()
        handleMerchant()
        handleUser()
        handleMasterPOS()
        handleNotifications()
        handleErrors()
    }

    override fun deltaConnectionUp(): Boolean = deltaManager.isConnectionUp()

    override fun trackWebAdminOpeningEvent() =
        eventTrackingManager.trackEvent(Event.WEB_ADMIN_OPENED)

    private fun handleErrors() {
        // The empty error handler keeps a failure in the error stream from crashing the app; such
        // a failure ends forwarding until init runs again.
        addDisposable(deltaManager.onError().subscribe({ connectionErrorPublisher.onNext(it) }, { }))
    }

    override fun release() {
        // Errors from stopping are ignored so that release always goes on to clear the
        // subscriptions.
        stopConnection().subscribe({ }, { })
        compositeDisposable.clear()
    }

    override fun startConnection(): Completable {
        // The connection, printer connection-state handling and receiver start in this order on
        // the single delta thread, so the work never overlaps a stop call.
        return Completable.create {
            deltaManager.startConnection()
            handlePrintingConnectionsState()
            displaySystemDataReceiver.start()
            it.onComplete()
        }.subscribeOn(deltasScheduler)
    }

    /**
     * Runs on the same single-thread scheduler as startConnection, so a stop queues behind a start
     * in progress.
     */
    override fun stopConnection(): Completable = Completable.fromAction { deltaManager.stopConnection() }.subscribeOn(deltasScheduler)

    /**
     * Not moved to the main thread, so subscribers get errors on whatever thread emitted them.
     */
    override fun onConnectionError(): Observable<Throwable> = connectionErrorPublisher

    /**
     * Like the other state streams, events are delivered on the Android main thread so UI code can
     * use them directly.
     */
    override fun onCustomerReadyToPickUpCurbside(): Observable<Long> {
        return customerReadyToPickupCurbside.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onProductChanged(): Observable<DataState> {
        return productStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onCategoryChanged(): Observable<DataState> {
        return categoryStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onTableChanged(): Observable<DataState> {
        return tableStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onOrderChanged(): Observable<DataState> {
        // Debounce collapses bursts of order changes: subscribers see only the last state once a
        // full second has passed with no new change.
        return orderStatePublisher.debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onMerchantChanged(): Observable<DataState> {
        return merchantStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onOrdersSynced(): Observable<DataState> {
        return ordersSyncStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onOrderDeliveryStatusUpdated(): Observable<OrderUpdateBaseInfoDto> {
        return orderDeliveryStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    private fun handleNotifications() {
        // delayEach spaces incoming notifications one second apart, and handling moves to the io
        // scheduler instead of the delta thread.
        addDisposable(deltaManager.onNotificationReceived().delayEach(1, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe({
            val message = NotificationEvent(it)
            notificationsPublisher.onNext(message)
        }, {
            getRabbitErrorConsumer(it)
        }))

        // Failed orders are spaced one second apart, then handled on the io scheduler because they
        // touch the database and prefs.
        addDisposable(deltaManager.onFailedOrder().delayEach(1, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe({
            handleFailedOrder(it)
        }, {
            getRabbitErrorConsumer(it)
        }))
    }

    /**
     * Every failed order is stored, but only users listed as order moderators in the cached
     * merchant config get a notification. Any exception here, including a missing or unparsable
     * merchant, is swallowed, so one bad order cannot end the failed-order stream.
     */
    private fun handleFailedOrder(orderResponse: OrderResponse) {
        try {
            // The order is written to the database before anyone is notified, so it is already
            // stored when the notification arrives.
            addOrdersToDb(ListResponse(listOf(orderResponse)))
            val merchant = gson.fromJson(sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
            val userId = sharedPrefs.getLong(SharedPrefs.Keys.KEY_CURRENT_USER_ID.name)
            // A merchant, configuration or moderator list that is null makes this false, so no
            // notification is sent.
            if (merchant?.merchantConfiguration?.orderModeratorIds?.contains(userId) == true) {
                val data = FailedPaymentData(orderResponse.uid, orderResponse.busDayNumber)
                val notificationEvent = NotificationEvent().apply {
                    // The number shown is the business-day number, matching the one placed in the
                    // payload.
                    message = "${context.getString(R.string.failed_payment_for_order)} #${orderResponse.busDayNumber}"
                    type = NotificationEventType.FAILED_PAYMENT_FOR_ORDER.name
                    this.data = gson.toJson(data)
                }
                notificationsPublisher.onNext(notificationEvent)
            }
        } catch (e: Exception) { }
    }
}
