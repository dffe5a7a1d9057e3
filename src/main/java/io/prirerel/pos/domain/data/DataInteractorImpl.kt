/*
 * Keeps local POS data in step with server-pushed deltas and with the kitchen display link. init
 * subscribes handlers to the delta manager's streams. Each handler writes to the database or
 * shared preferences, prints, notifies, or forwards orders, and then pushes START_UPDATING or
 * FINISH_UPDATING onto a per-area PublishSubject that screens read through the on* methods on the
 * main thread. startConnection and stopConnection do their connection work on one dedicated
 * thread, while handlers run on the io scheduler. Every subscription goes into one
 * CompositeDisposable, which init and release clear.
 */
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
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.OrderType
import io.prirerel.pos.ui.entities.Order
import android.util.Log
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.curbside.CurbsideCustomerInPlaceDto
import io.prirerel.kds_schema.order.OrderKDS
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.reactivex.Single
import com.briraren.enumerated.UserStatus
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto
import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.mpos.dto.order.delivery.DeliveryUpdateDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import com.briraren.mpos.dto.printer.PrinterSetupDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.user.UserPermissionResponse
import com.briraren.mpos.dto.voucher.VoucherDto
import com.briraren.promotion.PromotionDto
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.ProductStockUpdate
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB
import io.prirerel.pos.data.db.getCurrencySymbol
import com.briraren.mpos.dto.merchant.TableResponse
import com.briraren.mpos.dto.order.delete.DeleteOrderResponseDto
import io.prirerel.pos.data.db.entities.TableDB
import java.util.ArrayList
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.delta.DeltasManager
import io.prirerel.pos.data.socket.DisplaySystemDataReceiver
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.domain.ui.ToastManager
import io.prirerel.pos.domain.user.LogoutStateHandler
import io.reactivex.disposables.Disposable

/**
 * Dependencies come from Koin's inject(), which is lazy, so each one is resolved on first use and
 * a missing binding fails when a handler first touches it rather than at construction.
 */
class DataInteractorImpl : DataInteractor {

    /**
     * Wall-clock time in ms when the last order from the display system passed the KDS delay; it
     * starts at 0, so the first computed delay falls to the 10 ms floor.
     */
    private var lastItemForKDS: Long = 0L

    private val context: Context by inject()
    private val apiManager: APIManager by inject()
    private val deltaManager: DeltasManager by inject()
    private val displaySystemDataReceiver: DisplaySystemDataReceiver by inject()
    /**
     * Marked internal rather than private, so classes in the same module can reach this
     * interactor's database and local storage.
     */
    internal val dbManager: DBManager by inject()
    internal val localStorage: LocalStorage by inject()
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

    /**
     * Each PublishSubject here only reaches observers subscribed at the moment of onNext; nothing
     * is replayed, so a screen that subscribes after an update misses that event.
     */
    private val productStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val categoryStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val tableStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val orderStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val ordersSyncStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    private val merchantStatePublisher: PublishSubject<DataState> = PublishSubject.create()
    /**
     * Carries a stored order after its delivery fields have been written, wrapped as
     * OrderUpdateBaseInfoDto.
     */
    private val orderDeliveryStatePublisher: PublishSubject<OrderUpdateBaseInfoDto> =
        PublishSubject.create()
    /**
     * Filter flag passed straight through from triggerOrdersFilterListeners to
     * onOrdersFilterChanged.
     */
    private val ordersFilterPublisher: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits the order id whose curbside customer has arrived, or 0 when the database update for
     * that arrival fails.
     */
    private val customerReadyToPickupCurbside: PublishSubject<Long> = PublishSubject.create()
    /**
     * Fed by server notifications and by locally built failed-payment events.
     */
    private val notificationsPublisher: PublishSubject<NotificationEvent> = PublishSubject.create()
    private val connectionErrorPublisher: PublishSubject<Throwable> = PublishSubject.create()
    /**
     * The single entry point for print requests from the plain and the master-POS queues;
     * handleOrder attaches three separate subscribers to it.
     */
    private val orderPrintingPublisher: PublishSubject<OrderResponse> = PublishSubject.create()

    // Delta connection work runs serially on its own thread
    private val deltasScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Holds the subscriptions made in init and also every one-off database, print and network
     * subscription created by handlers.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * One Gson shared for writing and reading merchant and user JSON in shared preferences and for
     * encoding notification payloads.
     */
    private val gson = Gson()

    /**
     * Clearing first disposes subscriptions from an earlier init, so a second call does not make
     * each delta be handled twice. init only wires handlers; the connection itself is started
     * separately in startConnection.
     */
    override fun init() {
        compositeDisposable.clear()
        // handlePrintingQueues only feeds orderPrintingPublisher; the print subscribers are added
        // later in handleOrder within this same call.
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
        // Errors are forwarded as values, so connectionErrorPublisher never terminates; the empty
        // error callback only covers failure of the source stream itself.
        addDisposable(deltaManager.onError().subscribe({ connectionErrorPublisher.onNext(it) }, { }))
    }

    override fun release() {
        // stopConnection is scheduled on the delta thread and not awaited, so the clear below can
        // run before the connection has actually stopped; the empty callbacks drop any stop error.
        stopConnection().subscribe({ }, { })
        compositeDisposable.clear()
    }

    override fun startConnection(): Completable {
        // The three steps run in order on the single delta thread: connect, pick the master or
        // regular printing connection from the saved master id, then start the display system
        // receiver. An exception thrown by any step inside create reaches the caller as an error
        // instead of completion.
        return Completable.create {
            deltaManager.startConnection()
            handlePrintingConnectionsState()
            displaySystemDataReceiver.start()
            it.onComplete()
        }.subscribeOn(deltasScheduler)
    }

    /**
     * Because it shares deltasScheduler, a stop issued right after a start waits until the start
     * work has finished.
     */
    override fun stopConnection(): Completable = Completable.fromAction { deltaManager.stopConnection() }.subscribeOn(deltasScheduler)

    /**
     * Returned without observeOn, so observers get errors on whatever thread the delta manager
     * emits them.
     */
    override fun onConnectionError(): Observable<Throwable> = connectionErrorPublisher

    override fun onCustomerReadyToPickUpCurbside(): Observable<Long> {
        return customerReadyToPickupCurbside.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each on* call wraps the same subject in a new observeOn, so every caller gets its own
     * main-thread delivery of the shared events.
     */
    override fun onProductChanged(): Observable<DataState> {
        return productStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onCategoryChanged(): Observable<DataState> {
        return categoryStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    override fun onTableChanged(): Observable<DataState> {
        return tableStatePublisher.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * debounce keeps only the last state after one quiet second. Example: START_UPDATING followed
     * 300 ms later by FINISH_UPDATING reaches observers only as FINISH_UPDATING, one second after
     * it. Order writes arriving less than a second apart hold back delivery until they pause.
     */
    override fun onOrderChanged(): Observable<DataState> {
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
        // Notifications pass through delayEach with one second and are handled on io. As with
        // every handler here, an error delivered to a subscribe callback ends that subscription,
        // so the stream is not heard again until init runs.
        addDisposable(deltaManager.onNotificationReceived().delayEach(1, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe({
            notificationsPublisher.onNext(NotificationEvent(it))
        }, {
            handleRabbitError(it)
        }))

        // Failed orders are stored and may raise a local notification for moderators.
        addDisposable(deltaManager.onFailedOrder().delayEach(1, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe({
            handleFailedOrder(it)
        }, {
            handleRabbitError(it)
        }))
    }

    /**
     * Stores the failed order, then tells only order moderators. The moderator check reads the
     * merchant JSON saved by updateMerchantDto and the current user id from preferences. Any
     * exception, including unreadable JSON, is swallowed and leaves the notification unsent.
     */
    private fun handleFailedOrder(orderResponse: OrderResponse) {
        try {
            // addOrdersToDb starts its own delayed write, so the order is stored whether or not
            // the moderator check below succeeds.
            addOrdersToDb(ListResponse(listOf(orderResponse)))
            val merchant = gson.fromJson(sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
            val userId = sharedPrefs.getLong(SharedPrefs.Keys.KEY_CURRENT_USER_ID.name)
            // A null merchant, configuration or moderator list makes the ?. chain null, which is
            // not true, so nothing is published. Example: moderators [4, 9] with current user 9
            // gives a notification; user 5 gives none.
            if (merchant?.merchantConfiguration?.orderModeratorIds?.contains(userId) == true) {
                // The payload carries the order uid and business-day number as JSON in data, and
                // the message repeats the number after '#'.
                val data = FailedPaymentData(orderResponse.uid, orderResponse.busDayNumber)
                val notificationEvent = NotificationEvent().apply {
                    message = "${context.getString(R.string.failed_payment_for_order)} #${orderResponse.busDayNumber}"
                    type = NotificationEventType.FAILED_PAYMENT_FOR_ORDER.name
                    this.data = gson.toJson(data)
                }
                notificationsPublisher.onNext(notificationEvent)
            }
        } catch (e: Exception) { }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Category



    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Master POS

    private fun handleMasterPOS() {
        // Each new master device id is saved and the printing connections are then chosen again,
        // so a change of master switches printing without a reconnect.
        addDisposable(
                deltaManager.onNewMasterPOS()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(Consumer {
                            sharedPrefs.save(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name, it)
                            handlePrintingConnectionsState()
                        }, Consumer {
                            handleRabbitError(it)
                        })
        )
    }

    private fun handlePrintingConnectionsState() {
        // A device counts as master only when its id equals the saved master id exactly.
        val masterPOSDeviceId = sharedPrefs.getString(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name)
        val isMasterPOS: Boolean = resourceManager.getDeviceId() == masterPOSDeviceId

        // One of the two printing connections is started and the other is stopped: the master one
        // on the master device, the regular one on every other device.
        if (isMasterPOS) {
            deltaManager.startMasterPrintingConnection()
            deltaManager.stopPrintingConnection()
        } else {
            deltaManager.stopMasterPrintingConnection()
            deltaManager.startPrintingConnection()
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Merchant Menu

    private fun handleMerchantMenuUpdate() {
        // buffer(1) turns each update into a one-item list, and debounce waits for 2.5 s of quiet
        // before a single inventory download. Example: three menu updates arriving here 1 s apart
        // give one download 2.5 s after the third.
        addDisposable(
                deltaManager.onMechantMenuUpdated()
                .delayEach(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.MISSING)
                .buffer(1)
                .debounce(2500, TimeUnit.MILLISECONDS)
                .subscribe(
                        Consumer { downloadInventory() },
                        Consumer { handleRabbitError(it) }
                )
        )

        // Product setting changes are written directly, without the debounce used for menu
        // updates.
        addDisposable(
                deltaManager.onProductsSettingsUpdated()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { updateProductsSetting(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Inventory

    private fun downloadInventory() {
        // Both dictionaries download concurrently, and category listeners get FINISH_UPDATING only
        // when both succeed. If either fails, no state is published; product listeners get no
        // event from this path in either case.
        addDisposable(
                Completable.mergeArray(
                        inventoryHelper.downloadCategoriesDictionary(),
                        inventoryHelper.downloadProductsDictionary()
                ).subscribe(
                        Action { categoryStatePublisher.onNext(DataState.FINISH_UPDATING) },
                        Consumer {
                            // download errors are ignored
                        }
                )
        )
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // POS Printer

    private fun handlePOSPrinter() {
        // Create and update both go through addPOSPrinter, so one write serves both events.
        addDisposable(
                deltaManager.onCreatePOSPrinter()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { addPOSPrinter(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )

        addDisposable(
                deltaManager.onUpdatePOSPrinter()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { addPOSPrinter(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )

        // Deletes carry only the printer id.
        addDisposable(
                deltaManager.onDeletePOSPrinter()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { deletePOSPrinter(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Loyalty Program

    private fun handleLoyaltyProgram() {
        // Create and update both end in the same addLoyaltyProgram write through
        // updateLoyaltyProgramInDB.
        addDisposable(
                deltaManager.onCreateLoyaltyProgram()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { addLoyaltyProgramToDB(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )

        addDisposable(
                deltaManager.onUpdateLoyaltyProgram()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { updateLoyaltyProgramInDB(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )

        addDisposable(
                deltaManager.onDeleteLoyaltyProgram()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { deleteLoyaltyProgramFromDB(it) },
                                Consumer { handleRabbitError(it) }
                        )
        )
    }





    private fun handleVoucherPatterns() {
        // subscribe returns the Disposable and run hands it to addDisposable; promotions and
        // tables below use the same pattern.
        deltaManager.onCreateVoucherPattern().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::addVoucherPatternToDB, this::handleRabbitError).run(this::addDisposable)
        deltaManager.onDeleteVoucherPattern().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::deleteVoucherPatternFromDB, this::handleRabbitError).run(this::addDisposable)
    }

    private fun handlePromotions() {
        // Create and update both call dbManager.updatePromo, and every promotion write publishes
        // on the product subject.
        deltaManager.onCreatePromotion().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::addPromoToDB, this::handleRabbitError).run(this::addDisposable)
        deltaManager.onUpdatePromotion().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::updatePromoInDb, this::handleRabbitError).run(this::addDisposable)
        deltaManager.onDeletePromotion().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::deletePromoFromDb, this::handleRabbitError).run(this::addDisposable)
    }

    private fun handleTable() {
        // Each table handler publishes on the table subject around its database write.
        deltaManager.onCreateTable().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::addTableInDb, this::handleRabbitError).run(this::addDisposable)
        deltaManager.onUpdateTable().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::updateTableInDb, this::handleRabbitError).run(this::addDisposable)
        deltaManager.onDeleteTable().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::deleteTableInDb, this::handleRabbitError).run(this::addDisposable)
    }

    /**
     * Each call makes a new subscription to the shared subject, moved to io, so every subscriber
     * receives every print request on its own.
     */
    private fun getPrintingObservable(): Observable<OrderResponse> = orderPrintingPublisher.observeOn(Schedulers.io())

    private fun handlePrintingQueues() {
        // Regular print requests go straight into the subject on every device.
        deltaManager.onOrderPrintingRequested()
                .delayEach(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(orderPrintingPublisher::onNext, this::handleRabbitError).run(this::addDisposable)
        // Orders from the master POS are printed only on the device registered as master
        deltaManager.onMasterPOSOrderPrintingRequested()
                .delayEach(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe({
                    // The saved id is read at each request, so a master change recorded by
                    // handleMasterPOS applies from the next request on.
                    if (sharedPrefs.getString(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name) == it.masterDevice)
                        orderPrintingPublisher.onNext(it.orderResponse)
                }, this::handleRabbitError).run(this::addDisposable)
    }




    // Wires the delta, printing, display system and curbside streams to their handlers.
    private fun handleOrder() {
        // Takeaway order lists are stored through addOrdersToDb, which waits 2 s before writing.
        addDisposable(
            deltaManager.onCreateTakeawayOrderList().delayEach(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(this::addOrdersToDb, this::handleRabbitError))
        // The kitchen ticket and label are printed for every order reaching the print queue, with
        // no status check.
        addDisposable(
            getPrintingObservable()
                .subscribe(this::printOrderOnKitchen, this::handleRabbitError)
        )

        // The checks are independent, so one order can print more than once. Example: a paid
        // DELIVERY order in READY_FOR_DELIVER prints a POS receipt and the delivery-info slip,
        // plus a fiscal receipt if it is also self-service. An unpaid delivery order still gets
        // the delivery slip.
        addDisposable(getPrintingObservable().subscribe({
            val order = Order(it)
            if (order.paid() && OrderStatus.READY_FOR_DELIVER.name == order.orderStatus) {
                printOrderOnPOSPrinter(order)
            }
            if (order.paid() && order.selfServiceOrder()) {
                printOrderOnFiscalPrinter(order)
            }
            if (OrderType.DELIVERY.name == order.orderType) {
                printDeliveryOrderOnPOSPrinter(order)
            }
        }, this::handleRabbitError))

        // Every order on the print queue is also forwarded to the kitchen display systems.
        addDisposable(
            getPrintingObservable()
                .subscribe(this::sendOrderToDisplaySystems, this::handleRabbitError))

        addDisposable(deltaManager.onPayHeldOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe({
                // Delivered orders are removed from the database and all others are stored. Both
                // branches can run for one list, each as its own asynchronous write.
                val deliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name == it.orderStatus
                }
                val nonDeliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name != it.orderStatus
                }
                if (nonDeliveredList.isNotEmpty()) {
                    addOrdersToDb(ListResponse(nonDeliveredList))
                }
                if (deliveredList.isNotEmpty()) {
                    removeOrdersFromDb(ListResponse(deliveredList))
                }
            }, this::handleRabbitError))

        // Held orders are stored the same way as new ones.
        addDisposable(deltaManager.onHoldOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::addOrdersToDb, this::handleRabbitError))

        // Unlike held-order payment, non-delivered orders here are merged with their stored copies
        // instead of being added.
        addDisposable(deltaManager.onUpdateOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe({
                val deliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name == it.orderStatus
                }
                val nonDeliveredList = it.items.filter {
                    OrderStatus.DELIVERED.name != it.orderStatus
                }
                if (nonDeliveredList.isNotEmpty()) {
                    updateWithMergeOrdersInDb(ListResponse(nonDeliveredList))
                }
                if (deliveredList.isNotEmpty()) {
                    removeOrdersFromDb(ListResponse(deliveredList))
                }
            }, this::handleRabbitError))

        // Delete events go to the removeOrdersFromDb overload that matches the stream's item type.
        addDisposable(deltaManager.onDeleteOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::removeOrdersFromDb, this::handleRabbitError))

        // onCreateOrder is subscribed twice: this subscription stores the order, the next one
        // decides on a local notification.
        addDisposable(deltaManager.onCreateOrder().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            // wraps each created order in a single-item list response
            .map { ListResponse(listOf(it)) }
            .subscribe(this::addOrdersToDb, this::handleRabbitError))


        addDisposable(deltaManager.onCreateOrder().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::newOrderNotificationHandling, this::handleRabbitError))

        // Status changes update or remove a single stored order.
        addDisposable(deltaManager.onUpdateOrderStatus().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::updateOrderStatus, this::handleRabbitError))

        // Paid orders are removed by remote id, and their table links are left as they are.
        addDisposable(deltaManager.onPayOrderList().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::removeOrdersFromDbByRemoteIdWithoutTableCleanUp, this::handleRabbitError))



        // Orders coming back from the display system are delayed on the computation scheduler,
        // rebroadcast to display systems, and then sent to the server in
        // handleOrderFromDisplaySystem. Math.max keeps the delay at least 10 ms: with 695 ms since
        // the last item, delayForKDSUpdate is 5, which is raised to 10.
        addDisposable(
            displaySystemDataReceiver
                .onOrderReceived()
                .observeOn(Schedulers.computation())
                .delay(Math.max(10L, delayForKDSUpdate), TimeUnit.MILLISECONDS)
                .map {
                    // Records when this item passed the delay, for the next evaluation of
                    // delayForKDSUpdate.
                    lastItemForKDS = System.currentTimeMillis()
                    it
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    // Inside run, this is the newly built OrderKDS with this device's ip and the
                    // received table name, while it is the received order, which is what moves on.
                    Order(it)
                        .buildOrderKDS(resourceManager.ipAddress, it.tableName)
                        .run {
                            // The order is passed on only after the send completes; a failed
                            // send skips this order and the stream goes on.
                            return@flatMap displaySystemDataSender
                                .sendOrder(this)
                                .andThen(Observable.just(it))
                                .onErrorResumeNext(Observable.empty<OrderKDS>())
                        }
                }
                .subscribe(this::handleOrderFromDisplaySystem, this::handleDisplaySystemError)
        )

        // Delivery updates change the delivery fields of one stored order.
        addDisposable(deltaManager.onUpdateOrderDelivery().delayEach(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::updateOrderDeliveryStatus, this::handleRabbitError))

        // Curbside arrivals skip delayEach and go to the database at once.
        addDisposable(deltaManager.onOrderCurbsideDinerInPlace()
            .observeOn(Schedulers.io())
            .subscribe(this::handleOrderCurbsideDinerInPlace, this::handleRabbitError))
    }



    private fun handleOrderCurbsideDinerInPlace(curbsideDinerInPlace: CurbsideCustomerInPlaceDto) {
        // Marks the order as ready for pickup with the slot and vehicle details. On success the id
        // is kept in localStorage and emitted; on failure 0 is emitted, so observers must treat 0
        // as no order.
        addDisposable(dbManager.updateOrderPickUpStatus(curbsideDinerInPlace.id, true, curbsideDinerInPlace.pickupSlot, 
                curbsideDinerInPlace.curbsideMake, curbsideDinerInPlace.curbsideModel, curbsideDinerInPlace.curbsideColour, 
                curbsideDinerInPlace.curbsideNumberPlate)
                .subscribe(
                        {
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
            // Example: 300 ms since the last item returns 400, and 900 ms returns 10. Before any
            // item lastItemForKDS is 0, so elapsed equals the current time and 10 is returned.
            val elapsed = System.currentTimeMillis() - lastItemForKDS
            return if (elapsed < 700L) 700L - elapsed else 10L
        }

    private fun handleMerchant() {
        // delayEach spaces merchant deltas one second apart; errors go to handleRabbitError
        // and each update is applied on the io scheduler.
        addDisposable(deltaManager.onUpdateMerchant().delayEach(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(this::updateMerchantDto, this::handleRabbitError))
    }

    private fun handleUser() {
        // A user update either saves the new user or logs out, depending on its id, status and
        // permissions.
        addDisposable(deltaManager.onUpdateUser().delayEach(1L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(this::updateCurrentUser, this::handleRabbitError))

        // A logout request from the server clears the tokens and triggers logout straight away.
        addDisposable(deltaManager.onLogoutRequested().delayEach(1L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(Consumer { removeTokensFromDB() }, this::handleRabbitError))
    }

    /**
     * Publishes START_UPDATING, then FINISH_UPDATING after the send whether it succeeds or fails,
     * so observers are not left waiting on a lost send.
     */
    private fun sendOrderToDisplaySystems(orderResponse: OrderResponse) {
        orderStatePublisher.onNext(DataState.START_UPDATING)
        val order = Order(orderResponse)
        // Table-bound orders get the table's UIFullName as the KDS table name; other orders are
        // sent with no name.
        if (order.bindedToTable()) {
            // A null tableId is looked up as 0; if that lookup fails, the send is skipped and only
            // FINISH_UPDATING follows.
            val tableId = order.tableId ?: 0L
            addDisposable(dbManager.getTable(tableId)
                    .flatMapCompletable { displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.ipAddress, it.UIFullName)) }
                    .subscribe(
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) },
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) }
                    ))
        } else {
            Log.d("sendorderstodsupd","here 1")
            addDisposable(displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.ipAddress, null))
                    .subscribe(
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) },
                            { orderStatePublisher.onNext(DataState.FINISH_UPDATING) }
                    ))
        }
    }

    /**
     * Turns a display-system order into an Order through HandleOrderFromDisplaySystemSubscriber,
     * then sends its status to the server; FINISH_UPDATING follows on success or failure.
     */
    private fun handleOrderFromDisplaySystem(orderFromDisplaySystem: OrderKDS) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        addDisposable(Single.create(HandleOrderFromDisplaySystemSubscriber(orderFromDisplaySystem))
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable { order -> sendOrderUpdateToServer(order, orderFromDisplaySystem.tableName) }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { orderStatePublisher.onNext(DataState.FINISH_UPDATING) },
                { orderStatePublisher.onNext(DataState.FINISH_UPDATING) }))
    }

    /**
     * Wraps the order's status DTO in a one-item RequestList. The response goes to
     * SendOrderUpdateResponseHandler and any error to OrderUpdateErrorMapper; both receive this
     * interactor and the order, and whatever they return decides how this Completable ends.
     */
    private fun sendOrderUpdateToServer(order: Order, tableName: String?): Completable =
    apiManager.updateOrderStatusFromKDS(RequestList(listOf(order.buildUpdateOrderWithStatusDto())))
        .flatMapCompletable(
            SendOrderUpdateResponseHandler(
                this@DataInteractorImpl,
                order
            )
        ).onErrorResumeNext(
            OrderUpdateErrorMapper(
                this@DataInteractorImpl,
                order
            )
        )

    /**
     * Finds the stored order with the same uid, using an empty uid when it has none, and maps it
     * with FullfillOrderItemsRemoteIdsMapper on computation. A lookup or mapping error is replaced
     * by the result of FullfillOrderItemsRemoteIdsErrorMapper, and downstream work then runs on
     * io.
     */
    internal fun fullfillOrderItemsRemoteIdsIfNeeded(order: Order): Single<Order> =
        dbManager.getOrderByUID(order.uid ?: "")
            .observeOn(Schedulers.computation())
            .map(FullfillOrderItemsRemoteIdsMapper(order))
            .onErrorReturn(FullfillOrderItemsRemoteIdsErrorMapper(order))
            .observeOn(Schedulers.io())

    /**
     * The kitchen ticket and the label are separate jobs, each with its own Order copy, so a
     * failure in one does not stop the other; errors are dropped.
     */
    private fun printOrderOnKitchen(orderResponse: OrderResponse) {
        addDisposable(printerHelper.printOrderOnKitchen(Order(orderResponse))
                .subscribe({}, {}))
        addDisposable(printerHelper.printLabel(Order(orderResponse))
                .subscribe({}, {}))
    }

    private fun printOrderOnFiscalPrinter(order: Order) {
        addDisposable(printerHelper.printOrderOnFiscalPrinter(order)
                .subscribe({}, {}))
    }

    /**
     * Called for paid orders that are ready for delivery; like the other print helpers, print
     * errors are dropped.
     */
    private fun printOrderOnPOSPrinter(order: Order) {
        addDisposable(printerHelper.printOrder(order, true)
                .subscribe({}, {}))
    }

    private fun printDeliveryOrderOnPOSPrinter(order: Order) {
        addDisposable(printerHelper.printDeliveryInfoOrder(order)
                .subscribe({}, {}))
    }

    private fun newOrderNotificationHandling(order: OrderResponse) {
        // A local notification is shown only for self-service orders with a nonzero
        // selfServiceUserId, when no Firebase messaging token is saved, and when the current role
        // is not POS_RIDER. Example: selfServiceUserId 42, no saved token and any other role gives
        // a notification; a saved token suppresses it.
        val isRider = UserRole.POS_RIDER.name == sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_ROLE.name)
        if (order.selfServiceUserId != null && order.selfServiceUserId != 0L && !firebaseNotificationsEnabled() && !isRider) {
            pushNotificationManager.showSimpleTextNotification(getTitleForSelfServiceOrderNotification(order), getBodyForSelfServiceOrderNotification(order), PushNotificationManager.OnClickAction.OPEN_IN_PROGRESS_ORDERS)
        }
    }

    /**
     * NEW, IN_KITCHEN, ASSEMBLING and READY_FOR_DELIVER get a title with the business-day number
     * filled in; any other status falls back to the brand name.
     */
    private fun getTitleForSelfServiceOrderNotification(order: OrderResponse): String {
        return when (order.orderStatus) {
            OrderStatus.NEW.name -> String.format(context.getString(R.string.notification_title_new_order), order.busDayNumber)
            OrderStatus.IN_KITCHEN.name -> String.format(context.getString(R.string.notification_title_inkitchen_order), order.busDayNumber)
            OrderStatus.ASSEMBLING.name -> String.format(context.getString(R.string.notification_title_assembling_order), order.busDayNumber)
            OrderStatus.READY_FOR_DELIVER.name -> String.format(context.getString(R.string.notification_title_readyfordelivery_order), order.busDayNumber)
            else -> brandName
        }
    }

    /**
     * Read from resources on each access.
     */
    private val brandName get() = context.getString(R.string.brand_name)



    /** NOTIFICATIONS **/

    private fun getBodyForSelfServiceOrderNotification(order: OrderResponse): String {
        // Only TAKEAWAY and DINE_IN have labels; any other type leaves that slot empty.
        val orderTypeTitle: String = if (order.orderType == OrderType.TAKEAWAY.name) {
            context.getString(R.string.takeaway)
        } else if (order.orderType == OrderType.DINE_IN.name) {
            context.getString(R.string.eat_in)
        } else {
            ""
        }

        // The total is appended by string concatenation after the currency symbol and one space,
        // so a total of 12.50 shows as the symbol, a space, then 12.50.
        val totalPriceFormatted =
            getCurrencySymbol(sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_CURRENCY.name)) + " " + order.totalPrice
        val text = context.getString(R.string.notification_body_order)

        // Fills the body template with the type label, the formatted total and the customer's
        // mobile, or '-' when there is none.
        return String.format(text, orderTypeTitle, totalPriceFormatted, order.selfServiceUserMobile ?: "-")
    }

    private fun firebaseNotificationsEnabled(): Boolean {
        // Any non-empty stored token counts as enabled, and then newOrderNotificationHandling
        // shows nothing.
        return sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name).isNotEmpty()
    }

    /** PRINTERS **/

    private fun addPOSPrinter(posPrinter: PrinterSetupDto) {
        // Stores the DTO as a PrinterDB tagged with the POS type; write errors are ignored.
        val disposable = dbManager.addPOSPrinter(
            PrinterDB(
                posPrinter,
                PrinterType.POS.name
            )
        ).subscribe({ }, { })

        addDisposable(disposable)
    }

    private fun deletePOSPrinter(id: Long) {
        val disposable = dbManager.deletePOSPrinter(id).subscribe({ }, { })
        addDisposable(disposable)
    }

    /** VOUCHER PATTERNS **/

    private fun addVoucherPatternToDB(pattern: VoucherDto) {
        val disposable = dbManager.addVoucherPattern(VoucherPatternDB(pattern)).subscribe({ }, { })
        addDisposable(disposable)
    }

    private fun deleteVoucherPatternFromDB(id: Long) {
        val disposable = dbManager.deleteVoucherPattern(id).subscribe({ }, { })
        addDisposable(disposable)
    }


    /** MERCHANT **/

    private fun updateMerchantDto(merchantDto: MerchantDto) {
        // Only saves the JSON that handleFailedOrder and updateCurrentUser read later; merchant
        // listeners get no event from here.
        sharedPrefs.save(SharedPrefs.Keys.KEY_MERCHANT.name, gson.toJson(merchantDto))
    }

    /** LOYALTY PROGRAMS **/

    private fun addLoyaltyProgramToDB(program: LoyaltyProgramDto) {
        // Creation and update share the same addLoyaltyProgram write.
        updateLoyaltyProgramInDB(program)
    }

    private fun updateLoyaltyProgramInDB(program: LoyaltyProgramDto) {
        val disposable =
            dbManager.addLoyaltyProgram(LoyaltyProgramDB(program))
                .subscribe({ }, { })

        addDisposable(disposable)
    }

    private fun deleteLoyaltyProgramFromDB(id: Long) {
        val disposable = dbManager.deleteLoyaltyProgram(id).subscribe({ }, { })
        addDisposable(disposable)
    }

    /** PRODUCTS **/

    private fun updateProductsSetting(products: List<ProductSettingResponse>) {
        // Each setting becomes a ProductStockUpdate. Listeners get FINISH_UPDATING only after a
        // successful write, with no START_UPDATING before it.
        val productStockUpdates = products.map {
            ProductStockUpdate(it)
        }
        val disposable = dbManager.updateProduct(productStockUpdates)
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, { })

        addDisposable(disposable)
    }

    /** PROMOS **/

    private fun addPromoToDB(promo: PromotionDto) {
        // Promo writes publish START_UPDATING and then FINISH_UPDATING on success or failure, so
        // product listeners always get a closing event.
        productStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.updatePromo(PromoDB(promo))
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    /**
     * Same steps as addPromoToDB; both write through dbManager.updatePromo.
     */
    private fun updatePromoInDb(promo: PromotionDto) {
        productStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.updatePromo(PromoDB(promo))
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    private fun deletePromoFromDb(id: Long) {
        productStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.deletePromo(id)
            .subscribe({
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                productStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    /** AUTH **/

    private fun updateCurrentUser(user: UserInfoResponse) {
        // Acts only when the incoming user is the one stored on this device, and updates for other
        // users are ignored. Any exception, for example unreadable stored JSON, is caught here.
        try {
            val currentUserOfDevice =
                gson.fromJson(sharedPrefs.getString(SharedPrefs.Keys.KEY_USER.name), UserInfoResponse::class.java)

            // The merchant is parsed with the Gson held by SharedPrefsImpl; if the injected prefs
            // is another implementation, the cast throws, the catch below swallows it and no check
            // takes place.
            val merchantSavedOnDevice = (sharedPrefs as SharedPrefsImpl).gson.fromJson(
                sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name),
                MerchantDto::class.java
            )

            if (currentUserOfDevice?.id?.equals(user.id) == true) {
                // ACTIVE or NEW users stay logged in only while they hold a permission for the
                // saved merchant, and every other status logs out. Example: ACTIVE with
                // permissions for merchants 5 and 7 while merchant 9 is saved gives logout; with 7
                // saved, the new user JSON is stored.
                if (UserStatus.ACTIVE.name == user.status || UserStatus.NEW.name == user.status) {
                    if (!currentMerchantIsInTheList(merchantSavedOnDevice?.id, user.permissions)) {
                        removeTokensFromDB()
                    } else {
                        sharedPrefs.save(SharedPrefs.Keys.KEY_USER.name, gson.toJson(user))
                    }
                } else {
                    removeTokensFromDB()
                }
            }
        } catch (exception: Exception) {}
    }

    /**
     * Token, refresh token and the shift starting-balance flag are cleared before logout is
     * triggered, so these values are already gone when the logout trigger runs.
     */
    private fun removeTokensFromDB() {
        sharedPrefs.clear(SharedPrefs.Keys.KEY_TOKEN.name)
        sharedPrefs.clear(SharedPrefs.Keys.KEY_REFRESH_TOKEN.name)
        sharedPrefs.clear(SharedPrefs.Keys.KEY_SHIFT_STARTING_BALANCE_ENTERED.name)

        logoutStateHandler.triggerUserLogout()
    }

    private fun currentMerchantIsInTheList(
        currentMerchantId: Long?,
        permissions: List<UserPermissionResponse>?
    ): Boolean {
        // Returns true at the first permission whose merchantId equals the current id; a null id,
        // a null list or an empty list give false.
        if (currentMerchantId != null && permissions != null) {
            permissions.forEach { p ->
                if (p.merchantId != null && p.merchantId == currentMerchantId) {
                    return true
                }
            }
        }

        return false
    }


    /** ORDERS **/

    private fun updateOrderDeliveryStatus(deliveryUpdateDto: DeliveryUpdateDto) {
        // Loads by remote order id; with no match the chain fails, the error callback drops it,
        // and no event is published. With several matches only the first is updated.
        val disposable = dbManager.getOrdersByRemoteId(listOf(deliveryUpdateDto.orderId))
            .flatMap<OrderDB> { orders ->
                if (orders.isEmpty()) {
                    Single.error(Throwable("no orders found by id from deliveryupdatedto"))
                } else {
                    val orderInDb = orders.first()

                    // These five fields are copied even when null in the update; only the fee is
                    // kept as stored when the update leaves it null or empty.
                    orderInDb.deliveryServiceInfo = deliveryUpdateDto.deliveryServiceInfo
                    orderInDb.deliveryService = deliveryUpdateDto.deliveryService
                    orderInDb.deliveryStatus = deliveryUpdateDto.deliveryStatus
                    orderInDb.deliveryRiderName = deliveryUpdateDto.deliveryRiderName
                    orderInDb.deliveryRiderUsername = deliveryUpdateDto.deliveryRiderUsername

                    if (!deliveryUpdateDto.deliveryFeeAmount.isNullOrEmpty()) {
                        orderInDb.deliveryFeeAmount = deliveryUpdateDto.deliveryFeeAmount
                    }

                    // After the write by uid, the stored order is passed on so its base info can
                    // be published.
                    return@flatMap dbManager.updateOrderByUID(orderInDb).toSingleDefault(orderInDb)
                }

            }
            .subscribe({ orderInDB ->
                orderDeliveryStatePublisher.onNext(OrderUpdateBaseInfoDto(orderInDB))
            }, { })

        addDisposable(disposable)
    }

    private fun updateOrderStatus(updateOrderStatusDto: UpdateOrderStatusDto) {
        // START_UPDATING comes first, and FINISH_UPDATING follows in every outcome, including no
        // stored match, which completes without change.
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.getOrdersByRemoteId(listOf(updateOrderStatusDto.id))
            .flatMapCompletable { orders ->
                if (orders.isEmpty()) {
                    return@flatMapCompletable Completable.complete()
                } else {
                    // Only the first stored match is used; whether it is bound to a table picks
                    // the branch, and the branches differ only for DELIVERED.
                    if(orders.first().boundToTable()){
                        return@flatMapCompletable updateOrderStatusForOrderBoundToTable(orders.first(), updateOrderStatusDto)
                    }else{
                        return@flatMapCompletable updateOrderStatusForOrderWithoutTable(orders.first(), updateOrderStatusDto)
                    }

                }

            }
            .subscribe({
                orderStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
               orderStatePublisher.onNext(DataState.FINISH_UPDATING)
            })

        addDisposable(disposable)
    }

    /**
     * For any status but DELIVERED, the stored row is rebuilt as an Order, fulfillByStatuses
     * applies the DTO, the user fields are set and the row is saved by uid. DELIVERED removes the
     * order row and then its customer. A null uid throws inside the chain and ends in the error
     * path, which still publishes FINISH_UPDATING.
     */
    private fun updateOrderStatusForOrderWithoutTable(orderInDB: OrderDB, updateOrderStatusDto: UpdateOrderStatusDto) : Completable{
        if (OrderStatus.DELIVERED.name != updateOrderStatusDto.status.name) {
            val updatedOrder = Order(orderInDB)

            updatedOrder.fulfillByStatuses(updateOrderStatusDto)
            updatedOrder.lastActionUsername = updateOrderStatusDto.lastActionUsername
            updatedOrder.hostUserId = updateOrderStatusDto.userId

            return dbManager.updateOrderByUID(OrderDB(updatedOrder))
        } else {
            return dbManager.removeOrdersByUid(listOf(orderInDB.uid!!))
                .andThen(customerHelper.deleteCustomer(orderInDB))
        }
    }

    /**
     * Same as for orders without a table, except that a delivered order is also removed from its
     * table, table 0 when tableId is null, before its customer is deleted.
     */
    private fun updateOrderStatusForOrderBoundToTable(orderInDB: OrderDB, updateOrderStatusDto: UpdateOrderStatusDto) : Completable{
        if (OrderStatus.DELIVERED.name != updateOrderStatusDto.status.name) {
            val updatedOrder = Order(orderInDB)

            updatedOrder.fulfillByStatuses(updateOrderStatusDto)
            updatedOrder.lastActionUsername = updateOrderStatusDto.lastActionUsername
            updatedOrder.hostUserId = updateOrderStatusDto.userId

            return dbManager.updateOrderByUID(OrderDB(updatedOrder))
        } else {
            return dbManager.removeOrdersByUid(listOf(orderInDB.uid!!))
                .andThen(dbManager.removeOrdersFromTable(
                    orderInDB.tableId ?: 0L,
                    listOf(orderInDB.uid ?: "")
                ))
                .andThen(customerHelper.deleteCustomer(orderInDB))
        }
    }

    // Writes table and order changes into the local database. Each helper publishes
    // START_UPDATING first and FINISH_UPDATING once done, on success and on error.

    private fun addTableInDb(table: TableResponse) {
        tableStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.addTable(TableDB(table))
                .subscribe(
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    private fun updateTableInDb(table: TableResponse) {
        Log.d("deltahandingtest", "updateTableInDb")
        tableStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.updateTable(TableDB(table))
                .subscribe(
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    private fun deleteTableInDb(id: Long) {
        tableStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.deleteTable(id)
                .subscribe(
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    private fun addOrdersToDb(listResponse: ListResponse<OrderResponse>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        // Waits 2 s before touching the database, using Single.delay on the computation scheduler.
        // The order rows, table links and local storage refresh are chained with andThen, so each
        // starts only after the previous one completes, and a failure stops the rest.
        val disposable = Single.just(listResponse)
                .delay(2, TimeUnit.SECONDS)
                .flatMap { dbManager.getOrdersByRemoteId(it.items.map { it.id }) }
                .flatMapCompletable {

                    // Groups new order uids by table. Example: orders A and B on table 3 and C
                    // with no table give orders [A, B, C] and tables {3: [A, B]}. Only a null
                    // tableId is skipped, so a tableId of 0 gets its own entry.
                    val tables = HashMap<Long, ArrayList<String>>()
                    val orders = arrayListOf<OrderDB>()

                    listResponse.items.forEach {
                        val order = OrderDB(it)
                        orders.add(order)
                        // a takeaway or online order sits on no table
                        if (it.tableId == null) return@forEach

                        if(!tables.containsKey(it.tableId)) {
                            tables[it.tableId] = arrayListOf()
                        }

                        tables[it.tableId]?.add(order.uid!!)
                    }

                    dbManager.addOrders(orders).andThen(dbManager.addOrdersToTables(tables))
                            .andThen(updateLocalStorage())

                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    /**
     * Replaces stored copies of the incoming orders and moves their table links. Example: an order
     * stored on table 2 that now arrives on table 5 gives previousOrderTables {2: [uid]} and
     * tables {5: [uid]}, so it is unlinked from 2 and linked to 5.
     */
    private fun updateWithMergeOrdersInDb(listResponse: ListResponse<OrderResponse>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = dbManager.getOrdersByRemoteId(listResponse.items.map { it.id })
                .flatMapCompletable {

                    // Old links come from the stored rows, skipping null and 0 table ids; the new
                    // links below apply the same rule to the incoming rows.
                    val previousOrderTables = HashMap<Long, ArrayList<String>>()
                    it.forEach { element ->
                        if(element.tableId != null && element.tableId != 0L) {
                            if(!previousOrderTables.containsKey(element.tableId!!)) {
                                previousOrderTables[element.tableId!!] = arrayListOf()
                            }

                            previousOrderTables[element.tableId!!]?.add(element.uid!!)
                        }
                    }


                    val items = listResponse.items.map { OrderDB(it) }

                    val tables = HashMap<Long, ArrayList<String>>()
                    items.forEach { element ->
                        if(element.tableId != null && element.tableId != 0L) {
                            if(!tables.containsKey(element.tableId!!)) {
                                tables[element.tableId!!] = arrayListOf()
                            }

                            tables[element.tableId!!]?.add(element.uid!!)
                        }
                    }

                    // For each stored order with an incoming row of the same uid, mergeOrders gets
                    // the incoming row first and the stored one second; stored rows without a uid
                    // or a match are left out of the merge.
                    it.forEach { element ->
                        val updatedOrder = element.uid?.let { uid ->
                            items.firstOrNull { uid == it.uid }
                        }

                        if(updatedOrder != null) {
                            orderProcessingManager.mergeOrders(updatedOrder, element)
                        }
                    }

                    // Old links are removed before new ones are added, so for an order staying on
                    // the same table the add step runs last; the merged rows are then written by
                    // remote id.
                    dbManager.removeOrdersFromTables(previousOrderTables)
                            .andThen(dbManager.addOrdersToTables(tables))
                            .andThen(dbManager.updateOrdersByRemoteId(items))


                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    /**
     * Removes stored orders matching the listed remote ids, unlinks them from their tables,
     * deletes their customers and refreshes local storage, in that order.
     */
    private fun removeOrdersFromDb(list: ListResponse<OrderResponse>) {
        Log.d("deltahandingtest", "removeOrdersFromDb")
        orderStatePublisher.onNext(DataState.START_UPDATING)

        // Each uid uses !!, so a stored order with a null uid makes the whole removal fail, and
        // nothing in this chain is written. Orders with no table id get no table link entry.
        val disposable = Single.just(list)
                .flatMap { dbManager.getOrdersByRemoteId(it.items.map { it.id }) }
                .flatMapCompletable {
                    val ids = arrayListOf<String>()
                    val tables = HashMap<Long, ArrayList<String>>()

                    it.forEach {
                        ids.add(it.uid!!)
                        if (it.tableId == null) return@forEach

                        if(!tables.containsKey(it.tableId)) {
                            tables[it.tableId!!] = arrayListOf()
                        }

                        tables[it.tableId]?.add(it.uid!!)
                    }


                    dbManager.removeOrdersByUid(ids)
                            .andThen(dbManager.removeOrdersFromTables(tables))
                            .andThen(customerHelper.deleteCustomers(it))
                            .andThen(updateLocalStorage())

                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    /**
     * Only deletes rows by remote id and refreshes local storage; table links and customers are
     * left untouched.
     */
    private fun removeOrdersFromDbByRemoteIdWithoutTableCleanUp(list: ListResponse<OrderResponse>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = Single.just(list)
                .flatMapCompletable {
                    dbManager.removeOrdersByRemoteIds(it.items.map { it.id })
                            .andThen(updateLocalStorage())
                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)
    }

    /**
     * Variant for delete responses: a null orderId is looked up as 0 and a null uid is used as an
     * empty string; otherwise the steps match the other removal overload.
     */
    private fun removeOrdersFromDb(list: List<DeleteOrderResponseDto>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable = Single.just(list)
                .flatMap { dbManager.getOrdersByRemoteId(it.map { it.orderId ?: 0L }) }
                .flatMapCompletable {
                    val ids = arrayListOf<String>()
                    val tables = HashMap<Long, ArrayList<String>>()

                    it.forEach {
                        ids.add(it.uid ?: "")

                        if(!tables.containsKey(it.tableId)) {
                            tables[it.tableId ?: 0L] = arrayListOf()
                        }

                        tables[it.tableId]?.add(it.uid ?: "")
                    }


                    dbManager.removeOrdersByUid(ids)
                            .andThen(dbManager.removeOrdersFromTables(tables))
                            .andThen(customerHelper.deleteCustomers(it))
                            .andThen(updateLocalStorage())
                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable)

    }

    /**
     * Completable.create is lazy, so the LocalStorageSubscriber work runs only when subscribed,
     * which in the andThen chains above is after the database writes complete.
     */
    private fun updateLocalStorage(): Completable {
        return Completable.create(LocalStorageSubscriber(this))
    }



    /**
     * The trigger methods push FINISH_UPDATING with no data change, so listeners reload on
     * request.
     */
    override fun triggerProductChangeListeners() {
        productStatePublisher.onNext(DataState.FINISH_UPDATING)
    }

    override fun triggerCategoryChangeListeners() {
        categoryStatePublisher.onNext(DataState.FINISH_UPDATING)
    }

    override fun triggerTableChangeListeners() {
        tableStatePublisher.onNext(DataState.FINISH_UPDATING)
    }

    override fun triggerOrderChangeListeners() {
        orderStatePublisher.onNext(DataState.FINISH_UPDATING)
    }

    override fun triggerMerchantChangeListeners() {
        merchantStatePublisher.onNext(DataState.FINISH_UPDATING)
    }

    override fun triggerOrdersSyncListeners() {
        ordersSyncStatePublisher.onNext(DataState.FINISH_UPDATING)
    }

    override fun onOrdersFilterChanged(): Observable<Boolean> = ordersFilterPublisher.observeOn(
        AndroidSchedulers.mainThread()
    )

    override fun triggerOrdersFilterListeners(filter: Boolean) =
        ordersFilterPublisher.onNext(filter)

    override fun onNotificationReceived(): Observable<NotificationEvent> =
        notificationsPublisher.observeOn(AndroidSchedulers.mainThread())

    private fun handleRabbitError(throwable: Throwable) {
    }

    private fun handleDisplaySystemError(throwable: Throwable) {
    }

    private fun updateMerchantInfo(merchantDto: MerchantDto) {
        merchantStatePublisher.onNext(DataState.START_UPDATING)
        val disposable = Completable
            .fromAction { sharedPrefs.save(SharedPrefs.Keys.KEY_MERCHANT.name, gson.toJson(merchantDto)) }
            .subscribe({
                merchantStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                merchantStatePublisher.onNext(DataState.FINISH_UPDATING)
            })
        addDisposable(disposable)
    }

    /**
     * Every disposable stays in the composite until the next clear in init or release.
     */
    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private fun saveNewMasterPOS() {
    }
}
