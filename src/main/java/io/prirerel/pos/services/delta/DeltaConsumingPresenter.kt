/*
 * Pushes locally stored unsynced orders to the server and refreshes reference data over REST when
 * a start command arrives, then opens the delta connection through dataInteractor. The steps chain
 * through callbacks: loadUnsyncedOrdersAndSyncIfRequired leads to syncOrders or straight to
 * downloadDataFromRest, and downloadDataFromRest calls initRabbit whether the download succeeds or
 * fails. The syncing flag links these steps: it is set when a sync starts and cleared only inside
 * initRabbit. onDestroy releases dataInteractor.
 */
package io.prirerel.pos.services.delta

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.services.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.LinkedList

@InjectViewState
class DeltaConsumingPresenter : BasePresenter<DeltaConsumingView>() {

    /**
     * Set to true in loadUnsyncedOrdersAndSyncIfRequired and set back to false only in initRabbit.
     * onStartCommandReceived reads it.
     */
    private var syncing = false

    private val dataInteractor: DataInteractor by inject()
    private val localOrdersInteractor: LocalOrdersInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()
    private val promosInteractor: PromosInteractor by inject()
    private val categoriesInteractor: CategoriesInteractor by inject()
    private val productsInteractor: ProductsInteractor by inject()
    private val tablesInteractor: TablesInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()
    private val customerInteractor: CustomerInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val voucherInteractor: VoucherInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscribed in onFirstViewAttach, so it is set up once per presenter rather than once per
        // view attach. It only logs the error message, and its error callback is empty.
        addDisposable(
            dataInteractor.onConnectionError().subscribe(
                { Log.d("deltastresstest", "initRabbit connection error: " + it.message.toString()) },
                {}
            )
        )
    }

    /**
     * Both branches call initRabbit, so a failed dictionary download still opens the delta
     * connection. Only the success branch triggers the order and product change listeners.
     */
    private fun downloadDataFromRest() {
        addDisposable(
            getUpdatesFromRest().subscribe(
                {
                    Log.d("asdlkasjdlkajd", "download data from rest")
                    initRabbit()
                    dataInteractor.triggerOrderChangeListeners()
                    dataInteractor.triggerProductChangeListeners()
                },
                {
                    initRabbit()
                }
            )
        )
    }

    fun onStartCommandReceived() {
        Log.d("asdlkasjdlkajd", "onStartCommandReceived")
        // The syncing flag keeps a repeated start command from starting a second sync while one is
        // running. It stays set until initRabbit clears it, so a request that never finishes
        // blocks every later start command.
        if (!dataInteractor.deltaConnectionUp() && !syncing) {
            loadUnsyncedOrdersAndSyncIfRequired()
        }
    }

    /**
     * init runs before startConnection each time the connection is found down. Every path clears
     * syncing, including a failed startConnection, so a later start command can try again.
     */
    private fun initRabbit() {

        Log.d("asdlkasjdlkajd", "initRabbit: " + dataInteractor.deltaConnectionUp())

        if (!dataInteractor.deltaConnectionUp()) {
            dataInteractor.init()
            addDisposable(
                dataInteractor.startConnection().subscribe({
                    Log.d("asdlkasjdlkajd", "rabbit inited")
                    syncing = false
                }) {
                    syncing = false
                }
            )
        } else{
            syncing = false
        }
    }

    /**
     * mergeArray subscribes to all fourteen downloads at once and completes only after every one
     * completes; the first error fails the whole merge. observeOn(Schedulers.io()) means the
     * subscriber callbacks in downloadDataFromRest, and so initRabbit, run on an io thread.
     */
    private fun getUpdatesFromRest() = Completable.mergeArray(

        customerInteractor.downloadLoyaltyProgramsDictionary(),
        promosInteractor.downloadPromos(),
        categoriesInteractor.downloadCategoriesDictionary(),
        productsInteractor.downloadProductsDictionary(),
        tablesInteractor.downloadTablesDictionary(),
        loginInteractor.downloadMerchant(),
        loginInteractor.downloadMasterPOS(),
        printersInteractor.downloadPrinters(),
        kitchenDisplaySystemInteractor.downloadDeliverySystems(),
        ordersInteractor.downloadOrderDictionaries(),
        voucherInteractor.downloadVoucherPatterns(),
        userInteractor.downloadOfflineUsers(),
        paymentInteractor.downloadLegalEntities(),
        paymentInteractor.downloadPaymentMethods()

    )
        .observeOn(Schedulers.io())
        .andThen(CompletableSource {
            Log.d("asdlkasjdlkajd", "downloaded")
            it.onComplete()
        })

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown.
        dataInteractor.release()
    }

    private fun loadUnsyncedOrdersAndSyncIfRequired() {
        // Set before the async chain starts, so a start command that arrives while the chain is
        // pending sees the flag and does nothing.
        syncing = true

        // getUnsynchedOrders starts only after sendDeletedUnsyncedActions completes. An empty
        // order list or an error at either step goes straight to downloadDataFromRest and skips
        // syncOrders.
        addDisposable(
            localOrdersInteractor.sendDeletedUnsyncedActions()
                .andThen(localOrdersInteractor.getUnsynchedOrders())
                .subscribe({
                    if (it.isNotEmpty()) {
                        syncOrders(it)
                    } else {
                        downloadDataFromRest()
                    }
                }) {
                    downloadDataFromRest()
                }
        )
    }

    /**
     * Each order goes into every group whose requires*Action check returns true, and an order that
     * matches no check is never sent. For example, with five orders where two need pay and one
     * needs hold, the pay list holds two orders, the hold list holds one, and the other three
     * lists are empty.
     */
    private fun syncOrders(orders: List<UnsyncedOrder>) {
        val ordersToPay = getOrdersToPay(orders)
        val ordersToPayHeld = getOrdersToPayHeld(orders)
        val ordersToHold = getOrdersToHold(orders)
        val ordersToUpdateHeld = getOrdersToUpdateHeld(orders)
        val ordersToDelete = getOrdersToDelete(orders)

        // On error, each of the four pay and hold calls falls back to its own input list, so one
        // failed group does not fail the zip. deleteOrders has no fallback, so its error sends the
        // zip to the error branch. The zip joins the results in the order pay, pay-held, hold,
        // update-held, delete; the subscriber does not use the joined list.
        addDisposable(
            Single.zip(
                localOrdersInteractor.payOrders(ordersToPay)
                    .onErrorResumeNext(Single.just(ordersToPay)),
                localOrdersInteractor.payHeldOrders(ordersToPayHeld)
                    .onErrorResumeNext(Single.just(ordersToPayHeld)),
                localOrdersInteractor.holdOrders(ordersToHold)
                    .onErrorResumeNext(Single.just(ordersToHold)),
                localOrdersInteractor.updateHeldOrders(ordersToUpdateHeld)
                    .onErrorResumeNext(Single.just(ordersToUpdateHeld)),
                localOrdersInteractor.deleteOrders(ordersToDelete),
                { paidOrders: List<UnsyncedOrder>, paidHeldOrders: List<UnsyncedOrder>, heldOrders: List<UnsyncedOrder>, updatedHeldOrders: List<UnsyncedOrder>, deletedOrders: List<UnsyncedOrder> ->
                    val ordersResults = LinkedList<UnsyncedOrder>()
                    ordersResults.addAll(paidOrders)
                    ordersResults.addAll(paidHeldOrders)
                    ordersResults.addAll(heldOrders)
                    ordersResults.addAll(updatedHeldOrders)
                    ordersResults.addAll(deletedOrders)
                    ordersResults
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Both branches run the REST download, and the flag stays set until
                        // initRabbit clears it, so a start command during the download starts no
                        // second sync. Only the success branch registers the sync and notifies the
                        // order-sync listeners.
                        localOrdersInteractor.registerSyncing()
                        dataInteractor.triggerOrdersSyncListeners()
                        downloadDataFromRest()
                    },
                    {
                        downloadDataFromRest()
                    }
                )
        )
    }

    /**
     * Keeps the orders for which requiresPayAction is true, in input order. An empty input gives
     * an empty list.
     */
    private fun getOrdersToPay(orders: List<UnsyncedOrder>): List<UnsyncedOrder> {
        val ordersToPay: MutableList<UnsyncedOrder> = ArrayList()
        for (order in orders) {
            if (order.requiresPayAction()) {
                ordersToPay.add(order)
            }
        }
        return ordersToPay
    }

    /**
     * Same filter as getOrdersToPay, using requiresPayHeldAction.
     */
    private fun getOrdersToPayHeld(orders: List<UnsyncedOrder>): List<UnsyncedOrder> {
        val ordersToPayHeld: MutableList<UnsyncedOrder> = ArrayList()
        for (order in orders) {
            if (order.requiresPayHeldAction()) {
                ordersToPayHeld.add(order)
            }
        }
        return ordersToPayHeld
    }

    /**
     * Same filter as getOrdersToPay, using requiresHoldAction.
     */
    private fun getOrdersToHold(orders: List<UnsyncedOrder>): List<UnsyncedOrder> {
        val ordersToHold: MutableList<UnsyncedOrder> = ArrayList()
        for (order in orders) {
            if (order.requiresHoldAction()) {
                ordersToHold.add(order)
            }
        }
        return ordersToHold
    }

    /**
     * Same filter as getOrdersToPay, using requiresUpdateHeldAction.
     */
    private fun getOrdersToUpdateHeld(orders: List<UnsyncedOrder>): List<UnsyncedOrder> {
        val ordersToUpdateHeld: MutableList<UnsyncedOrder> = ArrayList()
        for (order in orders) {
            if (order.requiresUpdateHeldAction()) {
                ordersToUpdateHeld.add(order)
            }
        }
        return ordersToUpdateHeld
    }

    /**
     * Same filter as getOrdersToPay, using requiresDeleteAction. Its result feeds the only call in
     * syncOrders that has no error fallback.
     */
    private fun getOrdersToDelete(orders: List<UnsyncedOrder>): List<UnsyncedOrder> {
        val ordersToDelete: MutableList<UnsyncedOrder> = ArrayList()
        for (order in orders) {
            if (order.requiresDeleteAction()) {
                ordersToDelete.add(order)
            }
        }
        return ordersToDelete
    }

}
