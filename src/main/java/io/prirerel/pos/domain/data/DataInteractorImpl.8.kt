package io.prirerel.pos.domain.data

import android.content.Context
import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.delta.DeltasManager
import io.prirerel.pos.data.socket.DisplaySystemDataReceiver
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.prirerel.pos.domain.ui.ToastManager
import io.prirerel.pos.domain.user.LogoutStateHandler
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject

class DataInteractorImpl : DataInteractor {

    /**
     * Each dependency is resolved lazily through Koin on first access, so the graph must be
     * registered before any member here that touches it is used.
     */
    private val context: Context by inject()
    private val apiManager: APIManager by inject()
    private val deltaManager: DeltasManager by inject()
    private val displaySystemDataReceiver: DisplaySystemDataReceiver by inject()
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
     * PublishSubject keeps no last value: a subscriber added after an onNext never sees it, so
     * observers must subscribe before the matching trigger fires.
     */
    private val productStatePublisher = PublishSubject.create<DataState>()
    private val categoryStatePublisher = PublishSubject.create<DataState>()
    private val tableStatePublisher = PublishSubject.create<DataState>()
    private val orderStatePublisher = PublishSubject.create<DataState>()
    private val ordersSyncStatePublisher = PublishSubject.create<DataState>()
    private val merchantStatePublisher = PublishSubject.create<DataState>()
    private val ordersFilterPublisher = PublishSubject.create<Boolean>()

    private val notificationsPublisher = PublishSubject.create<NotificationEvent>()

    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    /**
     * Only FINISH_UPDATING is emitted here, without a START_UPDATING, so listeners must not rely
     * on seeing the pair.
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

    /**
     * onNext can come from any thread; observeOn moves delivery to the main thread so subscribers
     * may touch views directly.
     */
    override fun onOrdersFilterChanged(): Observable<Boolean> = ordersFilterPublisher.observeOn(
        AndroidSchedulers.mainThread()
    )

    override fun triggerOrdersFilterListeners(filter: Boolean) =
        ordersFilterPublisher.onNext(filter)

    override fun onNotificationReceived(): Observable<NotificationEvent> =
        notificationsPublisher.observeOn(AndroidSchedulers.mainThread())

    private fun getRabbitErrorConsumer(throwable: Throwable) {
    }

    private fun getDisplaySystemErrorConsumer(throwable: Throwable) {
    }

    private fun updateMerchantInfo(merchantDto: MerchantDto) {
        merchantStatePublisher.onNext(DataState.START_UPDATING)
        // Completable.fromAction runs the save on the subscribing thread, since no subscribeOn is
        // applied.
        val disposable = Completable
            .fromAction { sharedPrefs.save(SharedPrefs.Keys.KEY_MERCHANT.name, gson.toJson(merchantDto)) }
            .subscribe({
                // Success and failure both emit FINISH_UPDATING, so a listener waiting after
                // START_UPDATING is always released, but cannot tell whether the merchant was
                // actually stored.
                merchantStatePublisher.onNext(DataState.FINISH_UPDATING)
            }, {
                merchantStatePublisher.onNext(DataState.FINISH_UPDATING)
            })
        // The subscription is kept in compositeDisposable so clearing it can cut off a pending
        // save; it is added after subscribe, so a save that finishes at once is added already
        // disposed.
        addDisposable(disposable)
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private fun saveNewMasterPOS() {
    }
}
