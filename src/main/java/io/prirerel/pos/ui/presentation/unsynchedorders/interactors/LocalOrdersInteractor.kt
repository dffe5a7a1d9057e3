/*
 * Declares the data operations behind the unsynced orders screens. They cover loading and checking
 * unsynced orders, keeping a selected order for the detail view, deletion, and batch sending of
 * pending actions. Every method except registerSyncing returns an RxJava Single, Completable or
 * Observable, so nothing runs until a caller subscribes.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LocalOrdersInteractor: BaseInteractor {

    fun getUnsynchedOrders(): Single<List<UnsyncedOrder>>

    fun setDetailedOrder(order: UnsyncedOrder?): Completable

    fun getDetailedOrder(): Single<UnsyncedOrder>

    fun deleteLocalOrder(order: UnsyncedOrder): Completable

    fun clearDeletedUnsyncedEvents(): Completable

    fun onSyncEvent(): Observable<Any>

    fun registerSyncing()

    fun containsUnsynchedOrders(): Single<Boolean>

    fun sendDeletedUnsyncedActions(): Completable

    /**
     * Each batch method takes a list of orders and emits a list of orders, and the implementation
     * decides which orders are returned.
     */
    fun holdOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>>

    fun payOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>>

    fun payHeldOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>>

    fun deleteOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>>

    fun updateHeldOrders(orders: List<UnsyncedOrder>): Single<List<UnsyncedOrder>>

    fun syncedOrder(orderUid: String): Single<Boolean>
}
