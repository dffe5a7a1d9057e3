/*
 * Holds the editable state of an order split: the loaded order, a working list of proposed orders
 * and a selection of item IDs inside one of them. Loading seeds the list with one order holding
 * all of the loaded order's items in a new list. List callbacks move items between orders, and
 * each change re-renders through showOrders. The split button normalizes the list, checks it, and
 * then hands the loaded order and the proposed orders to the split interactor.
 */
package io.prirerel.pos.ui.presentation.split_order

import com.arellomobile.mvp.InjectViewState
import com.briraren.somaprinterssdk.entities.OrderType
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.split_order.adapters.SplitOrderAdapterPresenter
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractor
import org.koin.core.component.inject

@InjectViewState
class SplitOrderPresenter : BasePresenter<SplitOrderView>(), SplitOrderAdapterPresenter {

    private val orderSplitInteractor: OrderSplitInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private var orderForSplit: Order? = null
    private val splittedOrders = arrayListOf<Order>()
    /**
     * Together with the list below, this is the current selection: the uid of the order whose
     * items are picked and the picked item uids. Both are cleared together once items move.
     */
    private var pickedOrderId: String? = null
    private val pickedOrderItemsIDs = arrayListOf<String>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        orderSplitInteractor.trackSplitViewOpening()
        loadOrder()
    }

    private fun loadOrder() {
        orderSplitInteractor.getOrder()
            .subscribe(
                { handleOrderForSplit(it) },
                {
                    viewState.showErrorToast(it.message)
                    viewState.closeView()
                }
            )
            .also { addDisposable(it) }
    }

    private fun handleOrderForSplit(order: Order) {
        orderForSplit = order
        splittedOrders.clear()
        val firstOrder = Order().apply {
            tableId = order.tableId
            orderType = OrderType.DINE_IN.name
            // The list is new, so moving items out of the working order leaves the loaded order's
            // own list unchanged.
            orderItems = ArrayList(order.orderItems)
        }
        splittedOrders.add(firstOrder)
        viewState.showOrders(splittedOrders, pickedOrderId, pickedOrderItemsIDs)
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    fun onSplitClicked() {
        if (orderForSplit == null) {
            viewState.showErrorToast("orderForSplit is null")
            return
        }
        // The order of these steps matters. Empty orders are dropped first, so that a lone
        // remaining order can move a pending selection into a second order before the checks run.
        validateSplittedOrders()
        splitPickedItemsIfOrderIsOnlyOne()
        if (thereIsNothingToUpdate()) {
            viewState.showErrorToast(orderSplitInteractor.pickSomeItemsErrorRes)
            return
        }
        // Example: with items A, B and C all picked in the single order, the first order is left
        // empty and a second order holds everything, which this check rejects.
        if (allItemsArePicked()) {
            viewState.showErrorToast(orderSplitInteractor.allItemsPickedErrorRes)
            return
        }

        viewState.setProgressViewVisibility(true)
        orderSplitInteractor.splitOrder(orderForSplit!!, splittedOrders).subscribe(
            {
                // Listeners learn of the changed orders before the screen closes. On failure the
                // progress is hidden and the user stays on the screen.
                dataInteractor.triggerOrderChangeListeners()
                viewState.closeView()
            },
            {
                viewState.showErrorToast(it.message)
                viewState.setProgressViewVisibility(false)
            }
        ).also { addDisposable(it) }
    }

    /**
     * After the normalizing steps, a single order means nothing was separated.
     */
    private fun thereIsNothingToUpdate() = splittedOrders.size == 1

    private fun allItemsArePicked() =
        splittedOrders.size == 2 && splittedOrders.first().orderItems.isEmpty()

    /**
     * Lets the user split by only picking items in the single order. Example: picking A and B
     * among A, B and C moves A and B into a new order and leaves C behind. The selection is
     * cleared whether or not anything moved.
     */
    private fun splitPickedItemsIfOrderIsOnlyOne() {
        if (splittedOrders.size == 1 && pickedOrderItemsIDs.isNotEmpty()) {
            val order = Order()
            order.tableId = orderForSplit?.tableId
            val it = splittedOrders.first().orderItems.iterator()
            while (it.hasNext()) {
                val orderItem = it.next()
                if (pickedOrderItemsIDs.contains(orderItem.uid)) {
                    order.orderItems.add(orderItem)
                    it.remove()
                }
            }
            pickedOrderId = null
            pickedOrderItemsIDs.clear()
            if (order.orderItems.isNotEmpty()) {
                splittedOrders.add(order)
            }
        }
    }

    private fun validateSplittedOrders() {
        val it = splittedOrders.iterator()
        while (it.hasNext()) {
            val order = it.next()
            if (order.orderItems.isEmpty()) {
                it.remove()
            }
        }
    }

    override fun onDeleteOrder(order: Order) {
        splittedOrders.remove(order)
        // The selection is dropped when its order is deleted, so no pick points at an order that
        // is gone from the list.
        if (order.uid == pickedOrderId) {
            pickedOrderId = null
            pickedOrderItemsIDs.clear()
        }
        viewState.showOrders(splittedOrders, pickedOrderId, pickedOrderItemsIDs)
    }

    /**
     * A new order starts empty and is filled by picking items and then tapping this order's title.
     */
    override fun onAddOrderClicked() {
        val newOrder = Order().apply {
            tableId = orderForSplit?.tableId
            orderType = OrderType.DINE_IN.name
        }
        splittedOrders.add(newOrder)
        viewState.showOrders(splittedOrders, pickedOrderId, pickedOrderItemsIDs)
    }

    override fun onOrderTitlePicked(order: Order) {
        // Tapping a different order's title moves every picked item into that order. With no
        // selection, or on the selected order itself, the tap does nothing.
        if (pickedOrderId != null && pickedOrderId != order.uid) {
            val pickedOrder = splittedOrders.firstOrNull { it.uid == pickedOrderId }
            val it = pickedOrder!!.orderItems.iterator()
            while (it.hasNext()) {
                val orderItem = it.next()
                if (pickedOrderItemsIDs.contains(orderItem.uid)) {
                    order.orderItems.add(orderItem)
                    it.remove()
                }
            }
            pickedOrderId = null
            pickedOrderItemsIDs.clear()
            viewState.showOrders(splittedOrders, pickedOrderId, pickedOrderItemsIDs)
        }
    }

    override fun onOrderItemPicked(orderItemDB: OrderItemDB, baseOrder: Order) {
        // Picks toggle within one order: an item that is already picked is unpicked, and the last
        // unpick clears the selected order.
        val orderIdIsTheSameAsPicked = pickedOrderId != null && pickedOrderId == baseOrder.uid!!
        if (orderIdIsTheSameAsPicked) {
            if (pickedOrderItemsIDs.contains(orderItemDB.uid)) {
                pickedOrderItemsIDs.remove(orderItemDB.uid)
                if (pickedOrderItemsIDs.isEmpty()) {
                    pickedOrderId = null
                }
            } else {
                pickedOrderItemsIDs.add(orderItemDB.uid!!)
            }
        } else {
            // Picking in another order starts a new selection there. For example, with B picked in
            // order 1, picking D in order 2 leaves only D selected.
            pickedOrderId = baseOrder.uid
            pickedOrderItemsIDs.clear()
            pickedOrderItemsIDs.add(orderItemDB.uid!!)
        }
        viewState.showOrders(splittedOrders, pickedOrderId, pickedOrderItemsIDs)
    }
}
