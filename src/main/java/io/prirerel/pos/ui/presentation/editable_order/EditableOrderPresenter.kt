/*
 * Runs the screen that edits the order held by orderEditInteractor. On first attach it copies that
 * order into the `order` field, draws it, and starts promo application. Every later handler
 * changes that same in-memory Order and redraws it through viewState. Adding or removing items and
 * changing the customer rerun promos, whose result can be merged back into `order`. The order
 * leaves the screen in one of three ways: a new order is held (then printed on the kitchen printer
 * and sent to the kitchen display), an order already on the server is updated, or it is paid
 * directly or passed to the payment or legal-entity split views.
 */
package io.prirerel.pos.ui.presentation.editable_order

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.LoyaltyStatus
import com.briraren.enumerated.LoyaltyType
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.validateOrderItemQuantity
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.editable_order.adapters.OnOrderItemClickListener
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject
import java.math.BigDecimal

@InjectViewState
class EditableOrderPresenter : BasePresenter<EditableOrderView>(), OnOrderItemClickListener {


    /**
     * Koin's `by inject()` is lazy, so each interactor is resolved on its first use, not when the
     * presenter is built.
     */
    private val ordersInteractor: OrdersInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val promosInteractor: PromosInteractor by inject()
    private val legalInfoInteractor: OrdersByLegalInfoInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val orderEditInteractor: OrderEditInteractor by inject()
    private val customerInteractor: CustomerInteractor by inject()

    /**
     * The one mutable order this screen works on. It is null until loadOrder finds one and again
     * after a successful hold. Several handlers use `order!!` without checking, so they rely on
     * loadOrder having set it.
     */
    private var order: Order? = null
    /**
     * Holds the latest promo subscription so that a new run can dispose the previous one, and a
     * superseded result is never applied.
     */
    private var promoApplyingDisposable: Disposable? = null
    /**
     * The bonus promo last reported as applicable. It is handed to promosInteractor when the user
     * opens promo picking.
     */
    private var availablePromo: PromoDB? = null

    /**
     * Hold-button and total visibility depend only on the restaurant type, so they are set before
     * loadOrder, which may close the view.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_View)
        viewState.setHoldButtonVisibility(!userInteractor.distributionCenterRestaurant())
        handleTotalVisibilityOnSummary()
        loadOrder()
    }

    private fun loadOrder() {
        // The order comes from shared state in orderEditInteractor. saveAndClose,
        // onOrderTypeClicked and onDiscountsClicked write it back there so other dialogs see the
        // current object.
        val order = orderEditInteractor.getOrderUnderEditing()
        if (order == null) {
            viewState.showErrorToast("no order found")
            viewState.closeView()
        } else {
            this.order = order
            handleButtonsVisibilityChanged()
            viewState.showOrder(OrderEdit(order))
            viewState.showOrderSummary(order.getFormattedTotal() ?: "-", order.orderItemsAmount)
            // Covers the editing controls once a payment is confirmed; taps on the cover go to
            // onBlockViewClicked.
            viewState.setBlockViewVisibility(order.containsConfirmedPayment())
            // Only orders not yet on the server can be deleted directly; server orders go through
            // the PIN dialog in deleteOrder.
            viewState.setDeleteButtonVisibility(!order.existsOnServer())
            applyAllPossiblePromos()
        }
    }

    private fun handleTotalVisibilityOnSummary() {
        viewState.setOrderTotalVisibilityOnTheSummary(!userInteractor.distributionCenterRestaurant())
    }

    private fun applyAllPossiblePromos() {
        if (order != null) {
            // A run that is still pending is disposed so its late result cannot overwrite the
            // result of this newer run.
            if (promoApplyingDisposable != null && !promoApplyingDisposable!!.isDisposed) {
                promoApplyingDisposable!!.dispose()
            }
            promoApplyingDisposable = promosInteractor
                .applyAllPossiblePromos(order!!)
                .subscribe({
                    // Elvis binds tighter than !=, so both ids fall back to 0 before the
                    // comparison. The view is touched only when the offered promo changes: none
                    // then promo 5 compares 0 with 5 and shows the indicator, while promo 5 twice
                    // compares 5 with 5 and does nothing.
                    if (availablePromo?.id ?: 0L != it.bonusPromoThatCanBeAppliedAfterOrderModification?.id ?: 0L) {
                        availablePromo = it.bonusPromoThatCanBeAppliedAfterOrderModification
                        viewState.setPromosAvailabilityVisibility(availablePromo != null)
                    }
                    if (it.updatedOrder != null) {
                        // The update is merged into the existing `order` object; the field itself
                        // is never reassigned here.
                        promosInteractor.mergeUpdatedOrderAndOrder(it.updatedOrder!!, order!!)
                        viewState.showOrder(OrderEdit(order!!))
                        viewState.showOrderSummary(order?.getFormattedTotal() ?: "-", order?.orderItemsAmount ?: 0)
                    }
                }, {
                    // On failure only the promo indicator is hidden; the order keeps its current
                    // items and prices.
                    viewState.setPromosAvailabilityVisibility(false)
                })
            promoApplyingDisposable?.let { addDisposable(it) }
        }
    }

    private fun handleButtonsVisibilityChanged() {
        // Orders on the server or bound to a table get the SAVE buttons. Others get the PAY set,
        // and the pay button is hidden for the POS_WAITER role once user info arrives. A failed
        // lookup is ignored and leaves the visibility as it was.
        if (order?.existsOnServer() == true || order?.bindedToTable() == true) {
            viewState.setButtonsSetVisibility(EditableOrderView.SummaryButtonsSet.SAVE)
        } else {
            viewState.setButtonsSetVisibility(EditableOrderView.SummaryButtonsSet.PAY, orderEditInteractor.getBusinessType())
            addDisposable(
                userInteractor.getUserInfo().subscribe({
                    viewState.setPayButtonVisibility(UserRole.POS_WAITER.name != it.role)
                }, {

                })
            )
        }
    }

    fun onDeleteOrderClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Trash_Button)
        deleteOrder()
    }

    /**
     * Three outcomes: no order returns silently, a server order needs a PIN, and a local order is
     * simply dropped from the shared holder. onRemoveOrderItemClicked also calls this when the
     * last item goes.
     */
    private fun deleteOrder() {
        if (order == null) {
            return
        } else if (order!!.existsOnServer()) {
            // The elvis return repeats the null check, because the PIN dialog needs a non-null
            // order.
            viewState.showPinDialog(order ?: return)
        } else {
            orderEditInteractor.setOrderUnderEditing(null)
            viewState.closeView()
        }
    }

    /**
     * Checks run in priority order: a required legal-entity split wins even for
     * distribution-center restaurants, which otherwise pay at once without the payment screen.
     */
    fun onPayClicked() {
        if (order == null) {
            viewState.closeView()
        } else {
            eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_CheckOut_Button)
            if (paymentInteractor.orderHasToBeSplittedByLegalInfoBeforePaymentProcess(order!!)) {
                openOrdersByLegalInfoPickingView()
            } else if (userInteractor.distributionCenterRestaurant()) {
                payOrderNow()
            } else {
                openPaymentView()
            }
        }
    }

    /**
     * Pays without the payment screen. The delivered timestamp and default payment method are
     * filled in first, and every transaction in every payment info is confirmed before payOrder is
     * called.
     */
    private fun payOrderNow() {
        order?.generateDeliveredTimestamp()
        order?.generateDefaultPaymentMethod()
        order?.paymentInfos?.forEach {
            it.payment?.forEach {
                it.confirmTransaction()
            }
        }

        viewState.setProgressDialogVisibility(true)
        addDisposable(
            ordersInteractor.payOrder(order!!)
                .toSingleDefault(true)
                .flatMapCompletable {
                    printersInteractor.printOrderOnKitchen(order!!)
                        .andThen(kitchenDisplaySystemInteractor.sendOrder(order!!))
                }
                .subscribe({

                    viewState.closeViewWithSuccessResult()
                }, {
                    // The progress dialog is hidden only on error; on success the view closes with
                    // it still shown.
                    viewState.showErrorToast(it.message)
                    viewState.setProgressDialogVisibility(false)
                })
        )
    }

    private fun openOrdersByLegalInfoPickingView() {
        // The base order is stored before the view opens, so it is already in place when the split
        // view appears.
        legalInfoInteractor.setBaseOrderToBeSplitByLegalInfo(order!!)
        viewState.showOrdersByLegalInfoView()
    }

    /**
     * The payment view opens with whatever paymentInteractor.setOrder emits for the current order.
     */
    private fun openPaymentView() {
        addDisposable(
            paymentInteractor.setOrder(order!!)
                .subscribe(viewState::showPaymentView, {
                    viewState.showErrorToast(it.message)
                })
        )
    }


    /* Click Handlers  */
    fun onSaveClicked() {
        // Freshly voided items are checked first, so a save with such items always goes through
        // the confirmation dialog before anything is sent.
        if (order == null) {
            return
        } else if (order!!.containsFreshVoidedOrderItems()) {
            viewState.showVoidOrderItemConfirmationDialog()
        } else if (order!!.existsOnServer()) {
            updateHeldOrder()
        } else {
            holdOrderOnTheTable()
        }
    }

    /**
     * The update and the difference print run in sequence. Order-change listeners fire only after
     * both succeed, so a failed print leaves the listeners untouched.
     */
    private fun updateHeldOrder() {
        viewState.setProgressDialogVisibility(true)
        addDisposable(
            ordersInteractor.updateHeldOrder(order!!)
                .andThen(printOrderDifferenceIfNeeded(order!!))
                .subscribe({

                    dataInteractor.triggerOrderChangeListeners()
                    viewState.closeViewWithSuccessResult()
                }, {
                    viewState.setProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        )
    }

    /**
     * NEW orders skip the print. For example, orderStatus "NEW" returns an already completed
     * Completable, while any other status prints with the extra flag set.
     */
    private fun printOrderDifferenceIfNeeded(order: Order): Completable {
        return when {
            OrderStatus.NEW.name == order.orderStatus -> Completable.complete()
            else -> printersInteractor.printOrderOnKitchen(order, true)
        }
    }

    /**
     * Printing and the kitchen display use newOrder, the order returned by holdOrder, not the
     * local `order`. Results are observed on the main thread before the view is touched.
     */
    private fun holdOrderOnTheTable() {
        viewState.setProgressDialogVisibility(true)
        addDisposable(
            ordersInteractor.holdOrder(order!!)
                .flatMapCompletable { newOrder ->
                    printersInteractor.printOrderOnKitchen(newOrder)
                        .andThen(kitchenDisplaySystemInteractor.sendOrder(newOrder))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.closeViewWithSuccessResult()
                }, {
                    viewState.setProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        )
    }

    /**
     * Every voided item gets the same PIN and remarks. Unlike updateHeldOrder, this path always
     * prints and also sends to the kitchen display, whatever the order status.
     */
    fun onPinAndRemarksAfterOrderItemsCancelingEntered(pin: String?, remarks: String?) {
        if (order == null) {
            return
        } else {
            order!!.voidedOrderItems?.forEach {
                it.pin = pin
                it.remarks = remarks
            }
            viewState.setProgressDialogVisibility(true)
            addDisposable(
                ordersInteractor.updateHeldOrder(order!!)
                    .andThen(printersInteractor.printOrderOnKitchen(order!!, true))
                    .andThen(kitchenDisplaySystemInteractor.sendOrder(order!!))
                    .subscribe({

                        dataInteractor.triggerOrderChangeListeners()
                        viewState.closeViewWithSuccessResult()
                    }, {
                        viewState.setProgressDialogVisibility(false)
                        viewState.showErrorToast(it.message)
                    })
            )
        }
    }

    fun onCancelClicked() {
        // Unlike saveAndClose, the order is not written back to orderEditInteractor; only
        // removeUnsyncedItemsWithoutUnsyncedOperation is applied before closing.
        order?.removeUnsyncedItemsWithoutUnsyncedOperation()
        viewState.closeView()
    }

    fun onHoldClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Kitchen_Button)
        holdEditableOrder()
    }

    fun onTotalClicked() {
        saveAndClose()
    }

    fun onBackPressed() {
        saveAndClose()
    }

    /**
     * Writes the possibly modified order back to the shared holder, so whoever reads it after the
     * close sees these edits.
     */
    private fun saveAndClose() {
        if (order == null) {
            viewState.closeView()
        } else {
            orderEditInteractor.setOrderUnderEditing(order)
            viewState.closeWithUpdatedResult()
        }
    }


    /* OnOrderItemClickListener  */
    override fun onOrderItemClicked(orderItem: OrderItemDB) {
        // Items bound to a table open no edit dialog; the tap is ignored.
        if (!orderItem.bindedToTable()) {
            addDisposable(
                ordersInteractor.setEditableOrderItem(orderItem)
                    .subscribe(viewState::showOrderItemDialog, {
                        viewState.showErrorToast(it.message)
                    })
            )
        }
    }

    fun onOrderUpdated() {
        showOrderInView()
    }

    fun onOrderItemUpdated() {
        showOrderInView()
    }

    /**
     * Falls back to an empty total string here, while loadOrder shows "-".
     */
    private fun showOrderInView() {
        if (order != null) {
            viewState.showOrder(OrderEdit(order!!))
            viewState.showOrderSummary(order?.getFormattedTotal() ?: "", order?.orderItemsAmount ?: 0)
        }
    }

    override fun onAddOrderItemClicked(orderItem: OrderItemDB) {
        // An item not bound to a table and with no local unsynced operation is raised by exactly
        // one using BigDecimal, so "2.50" becomes "3.50". Otherwise a clone is added as a new
        // line, with status cleared, remote identifiers cleaned and a new UID, and the original
        // line stays as it was.
        if (!orderItem.bindedToTable() && !orderItem.localUnsyncedOperation) {
            orderItem.decimalQuantity = BigDecimal(orderItem.decimalQuantity)
                .add(BigDecimal("1"))
                .toString()
        } else {
            val editableOrderItem = orderItem.clone().apply {
                status = null
                cleanRemoteIdentifiers()
                generateUID()
            }
            order?.addOrderItem(editableOrderItem)
            viewState.showOrder(OrderEdit(order!!))
        }
        // The summary and promos are refreshed in both branches, because either one changes the
        // total.
        viewState.showOrderSummary(order?.getFormattedTotal() ?: "", order?.orderItemsAmount ?: 0)
        applyAllPossiblePromos()
    }

    override fun onRemoveOrderItemClicked(orderItem: OrderItemDB) {
        // Negative quantities stop here with no redraw and no promo run; zero passes through.
        if (BigDecimal(orderItem.decimalQuantity) < BigDecimal.ZERO) {
            return
        } else {
            // Removing any item of a promo bunch removes that whole promo first.
            if (orderItem.usedByPromotion && !orderItem.promoBunchUid.isNullOrEmpty()) {
                promosInteractor.removePromoByBunchId(order!!, orderItem.promoBunchUid!!)
            }
            // A table-bound order whose only line has quantity exactly 1 is deleted as a whole.
            // compareTo ignores scale, so "1.00" matches ONE.
            if (order?.bindedToTable() == true
                && order?.orderItems?.size == 1
                && BigDecimal(orderItem.decimalQuantity).compareTo(BigDecimal.ONE) == 0
            ) {
                deleteOrder()
            } else {
                // Items with manual weight entry disabled drop straight to zero instead of losing
                // one. For example, "0.75" becomes "0.00", and the line is removed below.
                if (orderItem.enterWeightManuallyDisabled) {
                    orderItem.decimalQuantity = "0.00"
                } else {
                    orderItem.decimalQuantity = BigDecimal(orderItem.decimalQuantity)
                        .add(BigDecimal("-1"))
                        .toString()
                }
                // A line at zero or below is removed. A null or empty item list (`!= false`
                // catches both) deletes the order; otherwise the list is redrawn.
                if (BigDecimal(orderItem.decimalQuantity).compareTo(BigDecimal.ZERO) <= 0) {
                    order?.orderItems?.remove(orderItem)
                    if (order?.orderItems?.isEmpty() != false) {
                        deleteOrder()
                    } else {
                        viewState.showOrder(OrderEdit(order!!))
                    }

                }
                // Each removal of a table-bound item appends one void record with quantity "1.00",
                // VOID status and freshVoid set, even when a weighed line dropped to zero.
                if (orderItem.bindedToTable()) {
                    val voidedOrderItem = orderItem.clone()
                    voidedOrderItem.freshVoid = true
                    voidedOrderItem.decimalQuantity = "1.00"
                    voidedOrderItem.status = OrderItemStatus.VOID.name
                    order?.voidedOrderItems?.add(voidedOrderItem)
                }
            }
        }

        viewState.showOrderSummary(order?.getFormattedTotal() ?: "", order?.orderItemsAmount ?: 0)
        applyAllPossiblePromos()
    }

    override fun onScanExciseBarcodeClicked(orderItem: OrderItemDB) {
        viewState.showExciseDialog(orderItem)
    }

    override fun onCustomerClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Client_Button)
        viewState.showCustomerDialog(order?.pickedCustomer)
    }

    override fun onOrderTypeClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_TakeAway_Button)
        // Stored before the dialog opens so that the dialog works on this same order.
        orderEditInteractor.setOrderUnderEditing(order)
        viewState.showOrderTypeDialog()
    }

    override fun onDiscountsClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Discounts_Button)
        orderEditInteractor.setOrderUnderEditing(order)
        viewState.showDiscountsDialog()
    }

    override fun onMoreClicked() {
        viewState.showInfoToast("nothing more yet:)")
    }

    /**
     * The table id is always set, the guest count only when one is given, and then the order is
     * held.
     */
    fun onTablePickedForEditableOrder(tableId: Long, guestsAmount: Int?) {
        if (order == null) {
            return
        } else {
            order?.tableId = tableId
            if (guestsAmount != null) {
                order?.guestsNumber = guestsAmount
            }
            holdEditableOrder()
        }
    }

    /**
     * Holds with the second flag set and closes with the hold result. On failure the order stays
     * on screen for another try.
     */
    private fun holdEditableOrder() {
        viewState.setProgressDialogVisibility(true)
        addDisposable(
            ordersInteractor.holdOrder(order!!, true)
                .flatMapCompletable { newOrder ->
                    printersInteractor.printOrderOnKitchen(newOrder)
                        .andThen(kitchenDisplaySystemInteractor.sendOrder(newOrder))
                }
                .subscribe({
                    // cleared so that a later saveAndClose() does not store this order again
                    order = null
                    viewState.closeViewWithHoldResult()
                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressDialogVisibility(false)
                })
        )
    }

    /**
     * Clears the shared holder so that the deleted held order is not picked up again.
     */
    fun onDeleteHoldOrder() {
        orderEditInteractor.setOrderUnderEditing(null)
        viewState.closeViewWithDeleteResult()
    }

    fun onOrderPaid() {
        viewState.closeViewWithSuccessResult()
    }

    fun onOrderPartiallyPaidByLegalInfo() {
        viewState.closeViewWithPartiallyPaidByLegalInfoResult()
    }

    fun onRemarksClicked() {
        viewState.showRemarksView(order?.remarks)
    }

    fun onRemarksEntered(remarks: String?) {
        order?.remarks = remarks
        if (order != null) {
            viewState.showOrder(OrderEdit(order!!))
        }
    }

    /**
     * Picked gift products are appended as they are, then promos are recalculated against the
     * enlarged item list.
     */
    fun onPromotionPickCompleted(promo: PromoDB?, pickedGiftProducts: List<OrderItemDB>?) {
        if (order == null) {
            return
        } else {
            order!!.orderItems?.addAll(pickedGiftProducts ?: listOf())
            applyAllPossiblePromos()
        }
    }

    fun onPromoClicked() {
        // availablePromo may be null when no bonus promo was reported.
        promosInteractor.setPromoApplicant(availablePromo)
        viewState.showPromoPickingDialog()
    }

    fun onBlockViewClicked() {
        viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeEdited())
    }

    /**
     * A blank input is ignored. If validateOrderItemQuantity throws, the quantity and the view
     * stay unchanged. Unlike add and remove, this path does not rerun promos.
     */
    fun onQuantityUpdated(orderItem: OrderItemDB, quantity: String) {
        try {
            if (quantity.isNotBlank()) {
                orderItem.decimalQuantity = validateOrderItemQuantity(
                    quantity,
                    orderItem.divisible,
                    true
                )
                viewState.showOrder(OrderEdit(order!!))
                viewState.showOrderSummary(order?.getFormattedTotal() ?: "", order?.orderItemsAmount ?: 0)
            }
        } catch (ignore: Exception) {

        }
    }

    fun onExciseDataUpdated(orderItem: OrderItemDB, exciseData: String) {
        orderItem.exciseBarcodes = exciseData
        viewState.showOrder(OrderEdit(order!!))
    }

    override fun onOrderItemQuantityClicked(orderItem: OrderItemDB) {
        viewState.showQuantityEnteringDialog(orderItem)
    }

    /**
     * The local customer records are synced against the previous customer before the new one
     * replaces it. A null customer also calls removeCustomer, and then promos and loyalty are
     * reapplied.
     */
    fun onCustomerUpdated(customer: Customer?) {
        order?.let {
            handleCustomerForLocalDB(customer, it.pickedCustomer)

            order?.pickedCustomer = customer
            if (customer == null) {
                order?.removeCustomer()
            }
            applyAllPossiblePromosWithCustomerFlow(customer)
        }
    }

    /**
     * Loyalty is handled on both success and error, so a failed promo run still applies or removes
     * the customer's loyalty discount before the error toast.
     */
    private fun applyAllPossiblePromosWithCustomerFlow(customer: Customer?) {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            promosInteractor
                .applyAllPossiblePromos(order!!)
                .subscribe({
                    if (it.updatedOrder != null) {
                        promosInteractor.mergeUpdatedOrderAndOrder(it.updatedOrder!!, order!!)
                        order?.generateDefaultPaymentMethod()
                    }
                    viewState.setProgressbarVisibility(false)
                    if (customer != null) {
                        handleLoyaltyProgram(customer)
                    } else {
                        order?.removeLoyaltyDiscount()
                        showOrderInView()
                    }

                }, {
                    if (customer != null) {
                        handleLoyaltyProgram(customer)
                    } else {
                        order?.removeLoyaltyDiscount()
                        showOrderInView()
                    }
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                })
        )
    }

    /**
     * Only ACTIVE programs count: DISCOUNT applies a discount, CASHBACK only stores the program,
     * and any other type changes nothing. The view is redrawn in every case, including a failed
     * lookup.
     */
    private fun handleLoyaltyProgram(customer: Customer) {
        addDisposable(
            customerInteractor.getLoyaltyProgram(customer.loyaltyProgramId)
                .subscribe({
                    if (LoyaltyStatus.ACTIVE.name == it.status && LoyaltyType.DISCOUNT.name == it.type) {
                        order?.applyDiscountLoyalty(it)
                    } else if (LoyaltyStatus.ACTIVE.name == it.status && LoyaltyType.CASHBACK.name == it.type) {
                        order?.loyaltyProgramForCustomer = it
                    }
                    showOrderInView()
                }, {
                    showOrderInView()

                })
        )
    }

    /**
     * A previous customer is deleted locally, by phone, when the new id differs (a null new
     * customer counts as 0). A new customer is saved when its id is positive and differs. For
     * example, going from 7 to 9 deletes 7 and saves 9, while 7 to 7 does nothing.
     */
    private fun handleCustomerForLocalDB(newCustomer: Customer?, prevCustomer: Customer?) {
        if (prevCustomer != null && (newCustomer?.id ?: 0L) != prevCustomer.id) {
            addDisposable(
                customerInteractor.deleteCustomerFromLocalDB(prevCustomer.getFullPhoneNumber() ?: "")
                    .subscribe({

                    }, {

                    })
            )
        }

        if (newCustomer != null && newCustomer.id != (prevCustomer?.id ?: 0L) && newCustomer.id > 0) {
            addDisposable(
                customerInteractor.saveCustomerToLocalDB(newCustomer)
                    .subscribe({

                    }, {

                    })
            )
        }
    }


}
