/*
 * Declares the contract for a live data connection: lifecycle calls, trigger methods callers
 * invoke, and Observable streams reporting changes to orders, categories, tables, products and
 * merchants, plus notifications, connection errors and delivery updates.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.domain.data.entities.OrderUpdateBaseInfoDto
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Observable

interface DataInteractor : BaseInteractor {

    /**
     * These lifecycle calls come in pairs; startConnection and stopConnection return Completable,
     * so callers learn when each finishes or fails.
     */
    fun init()
    fun release()
    fun startConnection(): Completable
    fun stopConnection(): Completable

    fun trackWebAdminOpeningEvent()

    fun triggerOrderChangeListeners()
    fun triggerCategoryChangeListeners()
    fun triggerTableChangeListeners()
    fun triggerProductChangeListeners()

    fun triggerMerchantChangeListeners()
    /**
     * Answers synchronously with a Boolean instead of a stream.
     */
    fun deltaConnectionUp(): Boolean

    fun onOrderChanged(): Observable<DataState>
    fun onCategoryChanged(): Observable<DataState>
    fun onTableChanged(): Observable<DataState>
    fun onProductChanged(): Observable<DataState>
    fun onMerchantChanged(): Observable<DataState>
    fun onNotificationReceived(): Observable<NotificationEvent>
    fun onConnectionError(): Observable<Throwable>
    fun onOrderDeliveryStatusUpdated(): Observable<OrderUpdateBaseInfoDto>
    fun triggerOrdersSyncListeners()
    fun onOrdersSynced(): Observable<DataState>
    /**
     * Its Boolean argument matches the type onOrdersFilterChanged emits.
     */
    fun triggerOrdersFilterListeners(filter: Boolean)
    fun onOrdersFilterChanged(): Observable<Boolean>
    fun onCustomerReadyToPickUpCurbside(): Observable<Long>
}
