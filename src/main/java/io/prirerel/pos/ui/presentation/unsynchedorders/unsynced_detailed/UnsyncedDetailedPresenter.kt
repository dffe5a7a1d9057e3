/*
 * Shows one locally stored order that has not yet synced. On first attach it loads the order,
 * merges its items off the main thread and shows both, keeping the order in a field that every
 * later action reads. A sync click picks one interactor call from the order's required action and
 * hands the result to a shared observer: an empty result list closes the screen, and anything else
 * shows the first order's failure text. When a background sync finishes and the held order is now
 * synced, the view closes. Deletion waits for a PIN check before the local order is removed, and
 * every subscription is registered through addDisposable.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.entities.UnsyncedOrderAndMergedOrderItems
import io.prirerel.pos.utils.getMergedOrderItems
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class UnsyncedDetailedPresenter : BasePresenter<UnsyncedDetailedView>() {

    private val localOrdersInteractor: LocalOrdersInteractor by inject()
    private val dataInteractor: DataInteractor by inject()

    /**
     * Null until loadOrder succeeds. Sync and delete return early while it is null, and the
     * availability check skips.
     */
    private var order: UnsyncedOrder? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
        // If a sync finishes before the load completes, the order is still null and the check does
        // nothing.
        subscribeOnOrderChangeListener()
    }

    private fun loadOrder() {
        val disposable = localOrdersInteractor.getDetailedOrder()
            .observeOn(Schedulers.computation())
            .map {
                UnsyncedOrderAndMergedOrderItems(unsyncedOrder = it, mergedOrderItems = getMergedOrderItems(it.orderItems))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                order = it.unsyncedOrder
                viewState.showOrder(it.unsyncedOrder, it.mergedOrderItems)
            }, {
                // With no order to display, a load failure closes the screen and then shows the
                // message.
                viewState.closeView()
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    private fun subscribeOnOrderChangeListener() {
        val disposable = dataInteractor.onOrdersSynced().subscribe({
            // Only FINISH_UPDATING is acted on. Other states are ignored, and stream errors go to
            // the empty handler.
            if (it == DataState.FINISH_UPDATING) {
                checkOrderAvailabilityAndCloseViewIfRequired()
            }
        }, {})
        addDisposable(disposable)
    }

    private fun checkOrderAvailabilityAndCloseViewIfRequired() {
        order?.uid?.let {
            // An empty uid skips the synced lookup.
            if (it.isNotEmpty()) {
                val disposable = localOrdersInteractor.syncedOrder(it)
                    .subscribe({ value ->
                        if (value) {
                            // Only a true result closes the view; false or an error leaves it
                            // open.
                            viewState.closeView()
                        }
                    }, {})
                addDisposable(disposable)
            }
        }
    }

    fun onSyncClicked() {
        val currentOrder = order ?: return

        viewState.setProgressbarVisibility(true)

        // Branches are tested in order, so an order for which several require checks hold gets
        // only the first matching action; one needing both pay and hold is only paid.
        when {
            currentOrder.requiresPayAction() ->
                localOrdersInteractor
                    .payOrders(listOf(currentOrder))
                    .subscribe(getSyncSubscriber())

            currentOrder.requiresPayHeldAction() ->
                localOrdersInteractor
                    .payHeldOrders(listOf(currentOrder))
                    .subscribe(getSyncSubscriber())

            currentOrder.requiresHoldAction() ->
                localOrdersInteractor
                    .holdOrders(listOf(currentOrder))
                    .subscribe(getSyncSubscriber())

            currentOrder.requiresUpdateHeldAction() ->
                localOrdersInteractor
                    .updateHeldOrders(listOf(currentOrder))
                    .subscribe(getSyncSubscriber())

            currentOrder.requiresDeleteAction() ->
                localOrdersInteractor
                    .deleteOrders(listOf(currentOrder))
                    .subscribe(getSyncSubscriber())

            else -> {
                viewState.showErrorToast("error required operation identifying")
                // No observer runs in this branch, so the progress bar is hidden here.
                viewState.setProgressbarVisibility(false)
            }
        }
    }

    /**
     * A new observer is built for each sync; onSubscribe registers the Single's Disposable.
     */
    private fun getSyncSubscriber(): SingleObserver<List<UnsyncedOrder>> {
        return object : SingleObserver<List<UnsyncedOrder>> {
            override fun onSuccess(orders: List<UnsyncedOrder>) {
                viewState.setProgressbarVisibility(false)
                // The list holds orders returned by the call; an empty list is taken as success,
                // so order-change listeners fire before closing.
                if (orders.isEmpty()) {
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.closeView()
                } else {
                    // Falls back to a fixed text when the first returned order has no failure
                    // error.
                    viewState.showSyncError(orders.first().syncFailureError ?: "sync error")
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onError(e: Throwable) {
                viewState.setProgressbarVisibility(false)
                viewState.showSyncError(e.message ?: "sync error")
            }
        }
    }

    fun onBackPressed() {
        viewState.closeView()
    }

    fun onDeleteClicked() {
        // Nothing is deleted here; removal only starts when onDeletionConfirmed is called.
        viewState.showPinCheckView()
    }

    fun onDeletionConfirmed() {
        deleteOrder()
    }

    private fun deleteOrder() {
        val currentOrder = order ?: return

        viewState.setProgressbarVisibility(true)

        val disposable = localOrdersInteractor.deleteLocalOrder(currentOrder)
            .subscribe({
                // Order-change listeners are triggered before the progress bar is hidden and the
                // view closes.
                dataInteractor.triggerOrderChangeListeners()
                viewState.setProgressbarVisibility(false)
                viewState.closeView()
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })

        addDisposable(disposable)
    }
}
