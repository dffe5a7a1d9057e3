/*
 * Drives a screen that edits the products of the order shared through OrderEditInteractor. On
 * first attach it copies that order into a private field, or closes the screen if there is none.
 * Add, remove and search callbacks then change the in-memory order and push a refreshed total and
 * item count to the view. Removing a table-bound item records a void entry. When an order that
 * exists on the server is left with no items, a pin and remarks dialog follows, and its answer
 * voids the order and prints to the kitchen.
 */
package io.prirerel.pos.ui.presentation.editable_order.products

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.reactivex.Completable
import org.koin.core.component.inject

@InjectViewState
class EditableOrderProductsPresenter : BasePresenter<EditableOrderProductsView>() {

    private val ordersInteractor: OrdersInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val productsInteractor: ProductsInteractor by inject()
    private val kdsInteractor: KitchenDisplaySystemInteractor by inject()
    private val orderEditInteractor: OrderEditInteractor by inject()
    private val promosInteractor: PromosInteractor by inject()

    /**
     * Set only by loadOrder; while it is null, the callbacks below use safe calls and show an
     * empty total with a count of 0.
     */
    private var order: Order? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
    }

    private fun loadOrder() {
        val orderUnderEditing = orderEditInteractor.getOrderUnderEditing()
        if (orderUnderEditing == null) {
            viewState.setOrderForProductsView(null)
            viewState.showErrorToast("no order found")
            viewState.closeView()
        } else {
            order = orderUnderEditing
            viewState.setOrderForProductsView(orderUnderEditing)
            // "-" stands in when getFormattedTotal returns null.
            val formattedTotal = orderUnderEditing.getFormattedTotal() ?: "-"
            viewState.showSummaryInfo(formattedTotal, orderUnderEditing.orderItemsAmount)
        }
    }

    private fun updateHeldOrder() {
        viewState.setProgressbarVisibility(true)
        // The server update runs before the kitchen print, so a failed update skips printing and
        // goes straight to the error toast with the progress bar hidden.
        val disposable = ordersInteractor.updateHeldOrder(order!!)
            .andThen(printOrderDifferenceIfNeeded(order!!))
            .subscribe({
                dataInteractor.triggerOrderChangeListeners()
                viewState.closeWithSuccessfulResult()
            }, { error ->
                viewState.showErrorToast(error.message)
                viewState.setProgressbarVisibility(false)
            })
        addDisposable(disposable)
    }

    private fun printOrderDifferenceIfNeeded(order: Order): Completable {
        // An order whose status equals NEW's name completes without printing; any other status
        // prints to the kitchen with the flag true.
        return if (OrderStatus.NEW.name == order.orderStatus) {
            Completable.complete()
        } else {
            printersInteractor.printOrderOnKitchen(order, true)
        }
    }

    fun onPinAndRemarksAfterOrderItemsCancelingEntered(pin: String?, remarks: String?) {
        // Pin and remarks are stamped on every voided item, null included, while voidOrder gets
        // empty strings in place of null.
        order?.let { order ->
            order.voidedOrderItems.forEach {
                it.pin = pin
                it.remarks = remarks
            }
            viewState.setProgressbarVisibility(true)
            val disposable = ordersInteractor.voidOrder(order, pin.orEmpty(), remarks.orEmpty())
                .andThen(printersInteractor.printOrderOnKitchen(order, true))
                .subscribe({
                    // The shared order is cleared only after void and print both succeed; on
                    // failure it stays so the user can retry.
                    orderEditInteractor.setOrderUnderEditing(null)
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.closeWithSuccessfulResult()
                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                })
            addDisposable(disposable)
        }
    }

    fun onAddOrderItem(orderItemDB: OrderItemDB) {
        order?.addOrderItem(orderItemDB)
        val formattedTotal = order?.getFormattedTotal() ?: ""
        viewState.showSummaryInfo(formattedTotal, order?.orderItemsAmount ?: 0)
    }

    fun onRemoveLastOrderItemByProductId(productId: Long) {
        // findLast removes the most recent match: with three items of product 5, the third one
        // goes.
        val orderItem = order?.orderItems?.findLast { it.productId == productId }
        orderItem?.let { item ->
            if (item.usedByPromotion && !item.promoBunchUid.isNullOrEmpty()) {
                promosInteractor.removePromoByBunchId(order!!, item.promoBunchUid!!)
            }
            order?.orderItems?.remove(item)
            if (item.bindedToTable()) {
                // A table-bound item leaves a trace: a clone marked fresh, VOID status and
                // quantity "1.00", appended to voidedOrderItems.
                val voidEntry = item.clone()
                voidEntry.freshVoid = true
                voidEntry.decimalQuantity = "1.00"
                voidEntry.status = OrderItemStatus.VOID.name
                order?.voidedOrderItems?.add(voidEntry)
            }
        }
        val formattedTotal = order?.getFormattedTotal() ?: ""
        viewState.showSummaryInfo(formattedTotal, order?.orderItemsAmount ?: 0)
        // The dialog shows only when the order exists on the server and no items remain; its
        // answer returns through onPinAndRemarksAfterOrderItemsCancelingEntered.
        if (order?.existsOnServer() == true && order?.orderItems?.isEmpty() == true) {
            //order has been added on server, but now will be void - show additional dialog to enter pin
            viewState.showVoidOrderItemConfirmationDialog()
        }
    }

    fun onTotalClicked() {
        val order = this.order ?: return
        if (order.orderItems.isEmpty()) {
            viewState.showErrorToast("no items")
        } else {
            // The same order object is handed back, so the details view sees the unsaved in-memory
            // edits.
            orderEditInteractor.setOrderUnderEditing(this.order)
            viewState.showEditableDetailsView()
        }
    }

    fun onOrderUpdated() {
        // Re-renders from the shared order object, which another screen may have changed.
        viewState.setOrderForProductsView(this.order)
        val formattedTotal = this.order?.getFormattedTotal() ?: "-"
        viewState.showSummaryInfo(formattedTotal, this.order?.orderItemsAmount ?: 0)
    }

    fun onOrderSavedOrCanceled() {
        viewState.closeWithSuccessfulResult()
    }

    fun onOrderDeleted() {
        viewState.closeWithDeleteOrderResult()
    }

    private fun holdOrder() {
        order ?: return
        viewState.setProgressbarVisibility(true)
        // The hold result is ignored; after the hold, the kitchen print and then the KDS send run
        // in sequence, and any failure stops the chain.
        val disposable = ordersInteractor.holdOrder(order!!)
            .flatMapCompletable {
                printersInteractor.printOrderOnKitchen(order!!)
                    .andThen(kdsInteractor.sendOrder(order!!))
            }
            .subscribe({
                viewState.setProgressbarVisibility(false)
                viewState.closeWithSuccessfulResult()
            }, { error ->
                viewState.showErrorToast(error.message)
                viewState.setProgressbarVisibility(false)
            })

        addDisposable(disposable)
    }

    fun cancelClicked() {
        // The shared order is cleared first, and unsynced items are then dropped from the
        // in-memory order.
        orderEditInteractor.setOrderUnderEditing(null)
        order?.removeUnsyncedItemsWithoutUnsyncedOperation()
        viewState.closeView()
    }

    fun onSearchClicked() {
        viewState.showSearchView()
    }

    fun onOrderItemReceivedFromSearch() {
        val searchProduct = productsInteractor.getPickedBySearchProduct()
        // The picked product is cleared at once, so a later call cannot add it a second time.
        productsInteractor.setPickedBySearchProduct(null)
        if (searchProduct != null) {
            order?.addOrderItem(searchProduct)
            viewState.setOrderForProductsView(this.order)
            val formattedTotal = order?.getFormattedTotal() ?: ""
            viewState.showSummaryInfo(formattedTotal, order?.orderItemsAmount ?: 0)
        }
    }

    fun onRemarksClicked() {
        viewState.showRemarksView(order?.remarks)
    }

    fun onRemarksEntered(remarks: String?) {
        // Only the in-memory order changes; the view is not refreshed here.
        order?.remarks = remarks
    }
}
