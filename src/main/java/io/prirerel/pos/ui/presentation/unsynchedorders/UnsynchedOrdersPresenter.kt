/*
 * Keeps the screen's list of local orders that are not yet synced up to date. On first attach it
 * loads the orders through LocalOrdersInteractor. It reloads them whenever DataInteractor reports
 * FINISH_UPDATING or the local interactor emits a sync event, and each load caches the list in
 * orders and pushes it to the view. The deprecated sync action splits that cached list into
 * batches by each order's operation history and sends them together, so it depends on a load
 * having finished first. A click on an order stores it as the detailed order before its page
 * opens.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.entities.OrderOperations
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.unsynchedorders.adapters.OnLocalOrdersAdapterEventsListener
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class UnsynchedOrdersPresenter : BasePresenter<UnsynchedOrdersView>(),
    OnLocalOrdersAdapterEventsListener {

    private val localOrdersInteractor by inject<LocalOrdersInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    /**
     * Null until the first load succeeds; while it is null every batch filter below returns an
     * empty list.
     */
    private var orders: List<UnsyncedOrder>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrders()
        subscribeOnOrdersSync()
        // Hidden here right after the subscriptions start, and every successful load hides it
        // again.
        viewState.setSyncButtonVisibility(false)
    }

    private fun subscribeOnOrdersSync() {
        dataInteractor
            .onOrderChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Other DataState values are ignored; only a finished update triggers a reload.
                if (it == DataState.FINISH_UPDATING) {
                    loadOrders()
                }
            }, {}).also(::addDisposable)
        // No observeOn is set on this stream, so the reload starts on whichever thread emits the
        // sync event.
        localOrdersInteractor
            .onSyncEvent()
            .subscribe({
                loadOrders()
            }, {
            }).also(::addDisposable)
    }

    private fun loadOrders() {
        localOrdersInteractor
            .getUnsynchedOrders()
            .subscribe(
                {
                    Log.d("aksdhakjsdh", "size: ${it.size}")
                    orders = it
                    viewState.showOrders(it)
                    // Shows the all-synced state exactly when the freshly loaded list is empty;
                    // the null fallback also counts as empty.
                    viewState.setAllOrdersSynchedVisibility(orders?.isEmpty() ?: true)
                    viewState.setSyncButtonVisibility(false)
                },
                {

                }
            ).also(::addDisposable)
    }

    @Deprecated("sync all orders button has been removed")
    fun onSyncPressed() {
        viewState.setProgressbarVisibility(true)
        // Single.zip subscribes to all four batch requests and emits only once each has succeeded,
        // while the first failure goes straight to the error branch. The merged list is built, but
        // the success handler just reloads.
        Single.zip(
            localOrdersInteractor.payOrders(getOrdersToPay()),
            localOrdersInteractor.payHeldOrders(getOrdersToPayHeld()),
            localOrdersInteractor.holdOrders(getOrdersToHold()),
            localOrdersInteractor.updateHeldOrders(getOrdersToUpdateHeld()),
            { paidOrders: List<UnsyncedOrder>, paidHeldOrders: List<UnsyncedOrder>,
              heldOrders: List<UnsyncedOrder>, updatedHeldOrders: List<UnsyncedOrder> ->
                val temp = LinkedList<UnsyncedOrder>()
                temp.addAll(paidOrders)
                temp.addAll(paidHeldOrders)
                temp.addAll(heldOrders)
                temp.addAll(updatedHeldOrders)
                temp
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadOrders()
                },
                {
                    // On failure the list is still reloaded so the view shows the current local
                    // state, and the progress bar is hidden.
                    viewState.showErrorToast(it.message)
                    loadOrders()
                    viewState.setProgressbarVisibility(false)
                }
            )
            .also(::addDisposable)
    }

    /**
     * Picks orders whose most recent local operation is PAY. For example, [HOLD, PAY] qualifies,
     * while [PAY, HOLD] does not.
     */
    private fun getOrdersToPay(): List<UnsyncedOrder> {
        val temp = LinkedList<UnsyncedOrder>()
        orders?.let {
            for (order in it) {
                if (order.localOrderOperations.isNotEmpty() &&
                    order.localOrderOperations.last() == OrderOperations.PAY.name
                ) {
                    temp.add(order)
                }
            }
        }
        return temp
    }

    /**
     * Picks orders whose last operation is PAY_HELD and whose history has no HOLD. For example,
     * [UPDATE_HELD, PAY_HELD] qualifies, while [HOLD, PAY_HELD] does not.
     */
    private fun getOrdersToPayHeld(): List<UnsyncedOrder> {
        val temp = LinkedList<UnsyncedOrder>()
        orders?.let {
            for (order in it) {
                if (order.localOrderOperations.isNotEmpty()
                    && order.localOrderOperations.last() == OrderOperations.PAY_HELD.name
                ) {
                    if (order.localOrderOperations.none { operation ->
                            operation == OrderOperations.HOLD.name
                        }
                    ) {
                        temp.add(order)
                    }
                }
            }
        }
        return temp
    }

    /**
     * Complement of getOrdersToPayHeld: the last operation is PAY_HELD and at least one HOLD
     * appears in the history.
     */
    private fun getOrdersToHoldAndPay(): List<UnsyncedOrder> {
        val temp = LinkedList<UnsyncedOrder>()
        orders?.let {
            for (order in it) {
                if (order.localOrderOperations.isNotEmpty()
                    && order.localOrderOperations.last() == OrderOperations.PAY_HELD.name
                ) {
                    if (
                        order.localOrderOperations.any { operation ->
                            operation == OrderOperations.HOLD.name
                        }
                    ) {
                        temp.add(order)
                    }
                }
            }
        }
        return temp
    }

    /**
     * Covers two cases: the last operation is HOLD, or it is UPDATE_HELD with a HOLD earlier in
     * the history. For example, [HOLD, UPDATE_HELD] is sent as a hold, not as a held update.
     */
    private fun getOrdersToHold(): List<UnsyncedOrder> {
        val temp = LinkedList<UnsyncedOrder>()
        orders?.let {
            for (order in it) {
                if (order.localOrderOperations.isNotEmpty() &&
                    order.localOrderOperations.last() == OrderOperations.HOLD.name
                ) {
                    temp.add(order)
                } else if (
                    order.localOrderOperations.isNotEmpty() &&
                    order.localOrderOperations.last() == OrderOperations.UPDATE_HELD.name
                ) {
                    if (
                        order.localOrderOperations.any { operation ->
                            operation == OrderOperations.HOLD.name
                        }
                    ) {
                        temp.add(order)
                    }
                }
            }
        }
        return temp
    }

    /**
     * Takes the UPDATE_HELD orders that getOrdersToHold skips: the last operation is UPDATE_HELD
     * and there is no HOLD anywhere. For example, [PAY_HELD, UPDATE_HELD] qualifies.
     */
    private fun getOrdersToUpdateHeld(): List<UnsyncedOrder> {
        val temp = LinkedList<UnsyncedOrder>()
        orders?.let {
            for (order in it) {
                if (order.localOrderOperations.isNotEmpty()
                    && order.localOrderOperations.last() == OrderOperations.UPDATE_HELD.name
                ) {
                    if (order.localOrderOperations.none { operation ->
                            operation == OrderOperations.HOLD.name
                        }) {
                        temp.add(order)
                    }
                }
            }
        }
        return temp
    }

    /**
     * The detail page opens only after the order has been stored as the detailed one. On failure
     * the error message is toasted and nothing opens.
     */
    override fun onOrderClicked(order: UnsyncedOrder) {
        localOrdersInteractor
            .setDetailedOrder(order)
            .subscribe({
                viewState.openDetailedPage()
            }, {
                viewState.showErrorToast(it.message)
            }).also(::addDisposable)
    }

    /**
     * Entry point for the view to force a reload; it reruns the same load that runs on first
     * attach.
     */
    fun onOrderListUpdateRequred() {
        loadOrders()
    }
}
