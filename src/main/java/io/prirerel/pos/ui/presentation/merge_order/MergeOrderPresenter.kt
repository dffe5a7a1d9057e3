/*
 * Loads candidate order pairs when the view first attaches and keeps them in data. On a merge
 * click it folds the picked orders into the first one and sends the results to the server one
 * after another. Success triggers the order change listeners and closes the view, while failure
 * reloads the list. The table id held by the merge interactor is cleared when the presenter is
 * destroyed.
 */
package io.prirerel.pos.ui.presentation.merge_order

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair
import io.prirerel.pos.ui.presentation.merge_order.interactors.MergeOrderInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class MergeOrderPresenter : BasePresenter<MergeOrderView>() {

    /**
     * Null until the first load succeeds, and null again while a reload after a failed merge is
     * pending.
     */
    private var data: List<PickedOrderPair>? = null
    private val mergeOrderInteractor: MergeOrderInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()
    private val dataInteractor: DataInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrders()
    }

    private fun loadOrders() {
        val disposable = mergeOrderInteractor.getCorrespondingOrders()
                .subscribe({
                    data = it
                    viewState.showOrders(it)
                }, {
                    // A failed load leaves nothing to merge, so the error is shown and the screen
                    // closes.
                    viewState.showErrorToast(it.message)
                    viewState.closeView()
                })
        addDisposable(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        mergeOrderInteractor.clearTableId()
    }

    fun onMergeClicked() {
        val orders = data
                ?.filter { it.picked }
                ?.map { it.order }
        // If data is still null or fewer than two pairs are picked, the size is 0 or 1 and only
        // the error toast is shown. Two or more reach mergeOrders, so the non-null assertion
        // holds.
        if ((orders?.size ?: 0) <= 1) {
            viewState.showErrorToast(mergeOrderInteractor.getMoreThanOneOrderErrorResId())
        } else {
            mergeOrders(orders!!)
        }
    }

    private fun mergeOrders(orders: List<Order>) {
        viewState.setProgressbarVisibility(true)
        val disposable = packOrdersForMergeRequest(orders).flatMapCompletable {
            sendRequests(it)
        }.subscribe({
            dataInteractor.triggerOrderChangeListeners()
            viewState.setProgressbarVisibility(false)
            viewState.closeView()
        }, {
            viewState.setProgressbarVisibility(false)
            viewState.showErrorToast(it.message)
            // The picked orders were changed in memory while packing, so they are loaded again.
            data = null
            loadOrders()
        })
        addDisposable(disposable)
    }

    private fun packOrdersForMergeRequest(orders: List<Order>): Single<List<Order>> =
            Single.create<List<Order>> {
                // The first picked order is the merge target. For picked [A, B, C], every item of
                // B and C is copied with a fresh UID and cleared remote identifiers and added to
                // A. The original items are voided and point to A's uid, B and C are marked
                // DELETED, and the result is [A, B, C].
                val newOrder = orders.first()
                newOrder.merge = true
                val restOrders = orders.subList(1, orders.size)
                restOrders.forEach { order ->
                    order.orderStatus = OrderStatus.DELETED.name
                    order.merge = true
                    order.orderItems.forEach { orderItem ->
                        val newOrderItem = orderItem.clone()
                        newOrderItem.generateUID()
                        newOrderItem.cleanRemoteIdentifiers()
                        newOrder.addOrderItem(newOrderItem)
                        orderItem.status = OrderItemStatus.VOID.name
                        orderItem.merge = true
                        orderItem.migratedToUid = newOrder.uid
                    }
                }
                // The target's status is computed only after all moved items have been added to
                // it.
                newOrder.updateOrderStatus(mergeOrderInteractor.detectOrderStatus(newOrder))
                val result: MutableList<Order> = LinkedList()
                result.add(newOrder)
                result.addAll(restOrders)
                it.onSuccess(result)
            }.subscribeOn(Schedulers.computation())

    private fun sendRequests(orders: List<Order>): Completable {
        // andThen runs the calls in sequence: the target is updated first, then each other order
        // is deleted in list order. An error stops the chain and skips the remaining calls.
        var completable = ordersInteractor.updateHeldOrder(orders.first())
        orders.subList(1, orders.size)
                .forEach {
                    completable = completable.andThen(ordersInteractor.deleteOrder(it))
                }
        return completable
    }

    fun onCancelClicked() {
        viewState.closeView()
    }
}
