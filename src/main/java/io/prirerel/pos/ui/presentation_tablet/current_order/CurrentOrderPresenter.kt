/*
 * Drives the tablet current-order screen around one mutable Order that arrives through
 * onOrderInjected. Taps on item rows come back here through the listener methods, which change
 * that order in place. After each change the presenter refreshes the view, sends the order to the
 * second screen and re-runs the promo engine. Most handlers dereference the order with !!, so
 * onOrderInjected must run before any of them. Outside changes come in through onOrderUpdated,
 * which feeds a throttled subject so that a burst of updates causes only one refresh. Saving
 * either holds a new order or updates a server order, then prints to the kitchen and closes the
 * view.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderItemStatus

import io.prirerel.pos.R
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.validateOrderItemQuantity
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.editable_order.adapters.OnOrderItemClickListener
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import org.koin.core.component.inject

/**
 * The item-list adapter calls the OnOrderItemClickListener methods on this presenter directly.
 * Quantity changes there edit the OrderItemDB objects held by the order, not copies.
 */
@InjectViewState
class CurrentOrderPresenter : BasePresenter<CurrentOrderView>(), OnOrderItemClickListener {
    private val productsInteractor by inject<ProductsInteractor>()
    private val ordersInteractor by inject<OrdersInteractor>()
    private val paymentInteractor by inject<PaymentInteractor>()
    private val printersInteractor by inject<PrintersInteractor>()
    private val userInteractor by inject<UserInteractor>()
    private val loginInteractor by inject<LoginInteractor>()
    private val promosInteractor by inject<PromosInteractor>()
    private val legalInfoInteractor by inject<OrdersByLegalInfoInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private val secondScreenCurrentOrderInteractor by inject<PresentationCurrentOrderInteractor>()
    private val kitchenDisplaySystemInteractor by inject<KitchenDisplaySystemInteractor>()
    private val orderEditInteractor by inject<OrderEditInteractor>()
    /**
     * This is injected with the same type as promosInteractor, and only the customer-change promo
     * flow uses it.
     */
    private val promotionInteractor by inject<PromosInteractor>()
    private val customerInteractor by inject<CustomerInteractor>()
    /**
     * Each emission is only a signal to refresh, so callers push 0 and the subscriber ignores the
     * value.
     */
    private val orderUpdateSubject = PublishSubject.create<Any>()
    /**
     * Holds the pending delayed promo run, so that a newer call to applyPromosIfNeeded can cancel
     * it before it fires.
     */
    private var promoApplyingDisposable: Disposable? = null
    /**
     * This is null until onOrderInjected. Methods that use order!! will throw if they are called
     * before then.
     */
    private var order: Order? = null
    /**
     * Holds the last bonus promo the engine reported as applicable. onPromoClicked hands it to the
     * promo picker.
     */
    private var availablePromo: PromoDB? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_View)
    }

    /**
     * The order is stored before the view is set up, because handleTitle, showOrder and the promo
     * run all read the field rather than the parameter.
     */
    fun onOrderInjected(order: Order) {
        this.order = order

        viewState.setupSummaryButtons(order, orderEditInteractor.getBusinessType())
        handleTitle()
        showOrder()
        applyPromosIfNeeded()
        handleEditingBlockAvailability()

        // A user whose role is POS_WAITER sees Pay only when the order is bound to a table or
        // already exists on the server. Every other role always sees it. If the user-info call
        // fails, the button keeps its current visibility.
        addDisposable(userInteractor
            .getUserInfo()
            .subscribe(
                    { userInfoResponse ->
                        val waiterCantPay = userInfoResponse.role == com.briraren.enumerated.UserRole.POS_WAITER.name
                        val orderExistsOnServer = order.existsOnServer()
                        viewState.setPayButtonVisibility(!waiterCantPay || order.bindedToTable() || orderExistsOnServer)
                    },
                    {

                    }))

        // throttleWithTimeout emits only after 600 ms with no new signal. For example,
        // onOrderUpdated calls at 0, 200 and 400 ms give a single refresh at about 1000 ms. The
        // result is then moved back to the main thread for the view calls.
        addDisposable(orderUpdateSubject
            .observeOn(Schedulers.computation())
            .throttleWithTimeout(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    {
                        showOrder()
                        applyPromosIfNeeded()
                        checkSetMealMergeAvailability()
                        handleEditingBlockAvailability()
                        handleDeleteOrderDialogHandling()
                    },
                    {
                        // Hides the spinner that onOrderUpdated showed before emitting.
                        viewState.setProgressbarVisibility(false)
                    }))
    }

    private fun handleDeleteOrderDialogHandling() {
        //only for server orders whose items were all removed
        if (order?.existsOnServer() != true || order?.orderItems?.isEmpty() != true) return

        //show dialog to confirm void for remote order
        viewState.showVoidOrderItemConfirmationDialog()
    }

    /**
     * A server order is titled with "#" and its UI identifier. A local order gets the generic
     * new-order title.
     */
    private fun handleTitle() {
        if (order!!.existsOnServer()) {
            viewState.setTitleText("#" + order!!.getUIIdentifier())
        } else viewState.setTitleText(R.string.new_order)
    }

    /**
     * The blocking overlay covers the order while it holds a confirmed payment. Taps on it go to
     * onBlockEditingViewClicked.
     */
    private fun handleEditingBlockAvailability() {
        viewState.setBlockingViewVisibility(order?.containsConfirmedPayment() == true)
    }

    /**
     * When the order is null the comparison is false, so nothing runs. After the user declines
     * once, this check is skipped for that order.
     */
    private fun checkSetMealMergeAvailability() {
        if (order?.setMealCombiningDeclined == false) {
            addDisposable(productsInteractor
                .canBeCombinedToSetMeal(order!!)
                .subscribe(
                        viewState::showSetMealMergeConfirmationDialog,
                        {

                        }))
        }
    }

    private fun applyPromosIfNeeded() {
        if (order == null) return

        // Cancelling the earlier pending run means only the latest call within 300 ms reaches the
        // promo engine.
        promoApplyingDisposable?.let { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
        }
        promoApplyingDisposable = Single
            .just(true)
            .delay(300, TimeUnit.MILLISECONDS)
            .flatMap { promosInteractor.applyAllPossiblePromos(order!!) }
            .subscribe(
                    { result ->
                        val prevPromoId: Long = availablePromo?.id ?: 0L
                        val nextPromoId = result.bonusPromoThatCanBeAppliedAfterOrderModification?.id ?: 0L
                        if (prevPromoId != nextPromoId) {
                            availablePromo = result.bonusPromoThatCanBeAppliedAfterOrderModification
                        }

                        // The promo button depends only on whether a bonus promo is offered now,
                        // whatever happened to availablePromo above.
                        viewState.setPromosAvailabilityVisibility(result.bonusPromoThatCanBeAppliedAfterOrderModification != null)
                        // The engine's result is merged into the existing order object, so the
                        // view and the other interactors keep seeing the same instance.
                        result.updatedOrder?.let {
                            promosInteractor.mergeUpdatedOrderAndOrder(it, order!!)
                            showOrder()
                        }
                    },
                    {
                        // Any failure of the promo run is shown with the interactor's
                        // too-many-items message, and the promo button is hidden.
                        viewState.showInfoToast(promosInteractor.getTooManyItemsForAutoPromo())
                        viewState.setPromosAvailabilityVisibility(false)
                    })
            .apply(::addDisposable)
    }

    /**
     * Items bound to a table cannot be opened for editing. The dialog opens only after the
     * interactor has accepted the item as the editable one.
     */
    override fun onOrderItemClicked(orderItem: OrderItemDB) {
        if (orderItem.bindedToTable()) return

        addDisposable(
            ordersInteractor
                .setEditableOrderItem(orderItem)
                .subscribe(
                    { viewState.showOrderItemDialog() },
                    { error -> viewState.showErrorToast(error.message)}))
    }

    fun onOrderItemUpdated() {
        showOrder()
    }

    /**
     * Table-bound or locally unsynced items are not incremented in place. Instead, a copy with no
     * status, no remote identifiers and a new UID is added as a separate line.
     */
    override fun onAddOrderItemClicked(orderItem: OrderItemDB) {
        if (orderItem.bindedToTable() || orderItem.localUnsyncedOperation) {
            orderItem.clone().apply {
                status = null
                cleanRemoteIdentifiers()
                generateUID()
            }.let {
                order?.addOrderItem(it)
                viewState.showOrder(OrderEdit(order!!))
            }
        } else {
            // BigDecimal arithmetic keeps fractional quantities exact. For example, "2.5" becomes
            // "3.5".
            orderItem.decimalQuantity = BigDecimal(orderItem.decimalQuantity).add(BigDecimal("1")).toString()
        }

        // The summary is refreshed here directly instead of through showOrder, so the empty-view
        // and button visibilities are not recomputed.
        val total = order?.getFormattedTotal() ?: ""
        val orderItemsAmount = order?.orderItemsAmount ?: 0
        viewState.showOrderSummary(total, orderItemsAmount)
        viewState.notifyParentViewAboutOrderUpdate()
        applyPromosIfNeeded()
        checkSetMealMergeAvailability()
        secondScreenCurrentOrderInteractor.sendCurrentOrder(order!!)
    }

    override fun onRemoveOrderItemClicked(orderItem: OrderItemDB) {
        // Only negative quantities are rejected, so an item at zero still goes through removal.
        if (BigDecimal(orderItem.decimalQuantity) < BigDecimal.ZERO) return

        if (orderItem.usedByPromotion) {
            // Removing an item that a promotion used removes that whole promo bunch, identified by
            // promoBunchUid.
            if (!orderItem.promoBunchUid.isNullOrEmpty()) promosInteractor.removePromoByBunchId(order!!, orderItem.promoBunchUid!!)
        }

        when {
            // Removing the only item on a server order whole (its last unit, a fractional rest or
            // an item that cannot be weighed by hand) would leave it empty, so the user is asked
            // to delete the held order instead of emptying it.
            order != null && order!!.existsOnServer() && order!!.orderItems?.size == 1 && (BigDecimal(orderItem.decimalQuantity) <= BigDecimal.ONE || orderItem.enterWeightManuallyDisabled) -> {
                viewState.showDeleteHeldOrderDialog(order!!)
            }
            else -> {
                // An item whose weight cannot be entered by hand is cleared in one step. Other
                // items lose one unit: "2.5" becomes "1.5", and "0.5" becomes "-0.5", which then
                // triggers removal below.
                if (orderItem.enterWeightManuallyDisabled) {
                    orderItem.decimalQuantity = "0.00"
                } else {
                    orderItem.decimalQuantity = BigDecimal(orderItem.decimalQuantity).add(BigDecimal("-1")).toString()
                }
                if (BigDecimal(orderItem.decimalQuantity) <= BigDecimal.ZERO) {
                    order?.orderItems?.remove(orderItem)
                    // A null or empty item list leads to deleteOrder, which closes the screen
                    // without saving.
                    if (order?.orderItems?.isEmpty() != false) deleteOrder() else viewState.showOrder(OrderEdit(order!!))
                }

                // Each tap on a table-bound item appends a separate void record with quantity 1
                // and freshVoid set. onSaveClicked later detects these and asks for confirmation.
                if (orderItem.bindedToTable()) {
                    val voidedOrderItem = orderItem.clone().apply {
                        freshVoid = true
                        decimalQuantity = "1"
                        status = OrderItemStatus.VOID.name
                    }
                    order?.voidedOrderItems?.add(voidedOrderItem)
                }
            }
        }

        val total = order?.getFormattedTotal() ?: ""
        val orderItemsAmount = order?.orderItemsAmount ?: 0
        viewState.showOrderSummary(total, orderItemsAmount)
        viewState.notifyParentViewAboutOrderUpdate()
        secondScreenCurrentOrderInteractor.sendCurrentOrder(order!!)

        // The promo button is hidden after a removal, and no new promo run is started here.
        viewState.setPromosAvailabilityVisibility(false)
    }

    override fun onScanExciseBarcodeClicked(orderItem: OrderItemDB) {
        viewState.showExciseDialog(orderItem)
    }

    fun onExciseDataUpdated(orderItem: OrderItemDB, exciseData: String) {
        // The scanned excise data replaces any value the item held before, and the redraw shows
        // the new value.
        orderItem.exciseBarcodes = exciseData
        showOrder()
    }

    override fun onCustomerClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Client_Button)

        viewState.showCustomerDialog(order?.pickedCustomer)
    }

    /**
     * The order is shared through orderEditInteractor so that the dialog edits the same instance.
     */
    override fun onOrderTypeClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_TakeAway_Button)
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
     * The spinner stays up until the throttled refresh runs showOrder, which hides it.
     */
    fun onOrderUpdated() {
        viewState.setProgressbarVisibility(true)
        orderUpdateSubject.onNext(0)
    }

    /**
     * Server orders need confirmation through the held-order dialog. Local orders are simply
     * dropped.
     */
    fun onDeleteOrderClicked() {
        if (order == null) return

        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Trash_Button)

        if (order?.existsOnServer() == true) {
            viewState.showDeleteHeldOrderDialog(order!!)
        } else {
            deleteOrder()
        }
    }

    /**
     * Visibility depends on orderItemsAmountDecimal, with null treated as "0". For example, "0.00"
     * shows the empty view and hides the summary and remove controls. The delete button is shown
     * only for orders not yet on the server.
     */
    private fun showOrder() {
        viewState.setProgressbarVisibility(false)

        if (order != null) {
            val orderItemsAmount = order!!.orderItemsAmount

            val gtZero = BigDecimal(order!!.orderItemsAmountDecimal ?: "0").compareTo(java.math.BigDecimal.ZERO) > 0

            viewState.setEmptyOrderViewVisibility(!gtZero)
            viewState.showOrder(OrderEdit(order!!))
            viewState.showOrderSummary(order!!.getFormattedTotal() ?: "no order", orderItemsAmount)
            viewState.setSummaryViewVisibility(gtZero)
            viewState.setRemoveOrderVisibility(gtZero)
            secondScreenCurrentOrderInteractor.sendCurrentOrder(order!!)

            viewState.setDeleteButtonVisibility(!(order!!.existsOnServer()))
        } else viewState.setEmptyOrderViewVisibility(true)
    }

    fun onHeldOrderDeleted() {
        viewState.closeView()
    }

    /**
     * Nothing is saved or deleted remotely. The shared under-editing order is cleared and the
     * screen closes.
     */
    private fun deleteOrder() {
        if (order == null) return

        orderEditInteractor.setOrderUnderEditing(null)
        viewState.closeView()
    }

    fun onPayClicked() {
        if (order != null) {
            viewState.hideSetMealMergeConfirmationDialog()
            eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_CheckOut_Button)

            // The payment interactor decides whether the order must first be split by legal
            // entity. If so, the picker opens instead of payment.
            if (paymentInteractor.orderHasToBeSplittedByLegalInfoBeforePaymentProcess(order!!)) {
                openOrdersByLegalInfoPickingView()
            } else {
                openPaymentView()
            }
        }
    }

    private fun openOrdersByLegalInfoPickingView() {
        // The order is handed over through a property on the interactor, which the picking view
        // then reads.
        legalInfoInteractor.baseOrderToBeSplitByLegalInfo = order!!
        viewState.showOrdersByLegalInfoPickingView()
    }

    private fun openPaymentView() {
        // The payment view opens only after setOrder succeeds, and it receives the value that
        // setOrder emitted.
        addDisposable(paymentInteractor.setOrder(order!!)
            .subscribe(
                viewState::showPaymentView,
                { error -> viewState.showErrorToast(error.message) }))
    }

    fun onSaveClicked() {
        if (order == null) return

        // Fresh voids must go through the confirmation dialog first. That path continues in
        // onPinAndRemarksAfterOrderItemsCancelingEntered, not here.
        if (order!!.containsFreshVoidedOrderItems()) {
            viewState.showVoidOrderItemConfirmationDialog()
        } else {
            if (order!!.existsOnServer()) updateHeldOrder()
            else holdOrder()
        }
    }

    private fun holdOrder() {
        if (order == null) return

        viewState.setFullscreenProgressbarVisibility(true)
        // Holding, kitchen printing and sending to the kitchen display run one after another. The
        // view closes only if all three succeed, and a failure at any step keeps the screen open
        // with an error toast.
        addDisposable(ordersInteractor
            .holdOrder(order!!, true)
            .flatMapCompletable {
                printersInteractor
                    .printOrderOnKitchen(it)
                    .andThen(kitchenDisplaySystemInteractor.sendOrder(it))
            }
            .subscribe(
                {
                    viewState.setFullscreenProgressbarVisibility(false)
                    viewState.closeView()
                },
                {
                    viewState.setFullscreenProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                }))
    }

    private fun updateHeldOrder() {
        if (order == null) return

        viewState.setFullscreenProgressbarVisibility(true)

        // The order is captured once so that the update and the print step both use the same
        // instance.
        val orderToUpdate = order!!

        addDisposable(ordersInteractor
            .updateHeldOrder(orderToUpdate)
            .andThen(printOrderOnKitchenIfNeeded(orderToUpdate))
            .subscribe(
                {
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.setFullscreenProgressbarVisibility(false)
                    orderEditInteractor.setOrderUnderEditing(null)
                    viewState.closeView()
                },
                {
                    viewState.setFullscreenProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                }))
    }

    private fun printOrderOnKitchenIfNeeded(order: Order): Completable {
        // Orders still in NEW status are not printed on the kitchen printer. Any other status
        // prints with the flag set to true.
        return if (com.briraren.enumerated.OrderStatus.NEW.name == order.orderStatus) Completable.complete()
        else printersInteractor.printOrderOnKitchen(order, true)
    }

    fun onPinAndRemarksAfterOrderItemsCancelingEntered(pin: String?, remarks: String?) {
        if (order == null) return

        viewState.setFullscreenProgressbarVisibility(true)

        // The same PIN and remarks are stamped on every voided item in the order, including
        // earlier ones, before the update is sent.
        order?.voidedOrderItems?.forEach {
            it.pin = pin
            it.remarks = remarks
        }

        addDisposable(ordersInteractor
            .updateHeldOrder(order!!)
            .andThen(printOrderOnKitchenIfNeeded(order!!))
            .subscribe(
                {
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.setFullscreenProgressbarVisibility(false)
                    viewState.closeView()
                },
                {
                    viewState.setFullscreenProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                }))
    }

    fun onCancelClicked() {
        // Clearing the under-editing order drops the link that the dialogs opened from this screen
        // used.
        orderEditInteractor.setOrderUnderEditing(null)
        viewState.closeView()
    }

    fun onOrderEditabilityUpdated(orderEditable: Boolean) {
        // These controls follow the flag, while the blocking overlay is still decided by whether a
        // payment has been confirmed.
        viewState.setOrderItemsEditability(orderEditable)
        viewState.setRemoveOrderVisibility(orderEditable)
        viewState.setSummaryViewVisibility(orderEditable)
        handleEditingBlockAvailability()
    }

    fun onRemarksClicked() {
        viewState.showRemarksView(order?.remarks)
    }

    fun onRemarksEntered(remarks: String?) {
        order?.remarks = remarks

        showOrder()
    }

    fun onPromotionPickCompleted(pickedGiftProducts: List<OrderItemDB>?) {
        // Gift products are appended directly. The refresh goes through the throttled subject
        // instead of running immediately.
        order?.orderItems?.addAll(pickedGiftProducts ?: listOf())
        orderUpdateSubject.onNext(0)
        viewState.notifyParentViewAboutOrderUpdate()
    }

    fun onPromoClicked() {
        // availablePromo may be null when no bonus promo has been reported yet, and it is passed
        // on unchanged.
        promosInteractor.setPromoApplicant(availablePromo)
        viewState.showPromoPickingDialog()
    }

    fun onBlockEditingViewClicked() {
        viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeEdited())
    }

    fun onSetMealMergingConfirmed(setMeal: ProductDB) {
        // The spinner is shown first and hidden on success or failure, so a failed combine leaves
        // the order unchanged.
        if (order == null) return

        viewState.setProgressbarVisibility(true)

        productsInteractor
            .combineToSetMeal(order!!, setMeal)
            .subscribe(
                {
                    viewState.notifyParentViewAboutOrderUpdate()
                    showOrder()
                    viewState.setProgressbarVisibility(false)
                },
                { viewState.setProgressbarVisibility(false) })
            .apply(::addDisposable)
    }

    fun onSetMealMergingDeclined() {
        // Once this is set, checkSetMealMergeAvailability never asks again for this order.
        order?.setMealCombiningDeclined = true
    }

    override fun onOrderItemQuantityClicked(orderItem: OrderItemDB) {
        viewState.showQuantityEnteringDialog(orderItem)
    }

    /**
     * Blank input is ignored. Any exception, for example from validateOrderItemQuantity, is
     * swallowed. If validation throws, the item keeps its old quantity.
     */
    fun onQuantityUpdated(orderItem: OrderItemDB, quantity: String) {
        try {
            if (quantity.isNotBlank()) {
                orderItem.decimalQuantity = validateOrderItemQuantity(quantity, orderItem.divisible, true)
                showOrder()
                viewState.notifyParentViewAboutOrderUpdate()
                applyPromosIfNeeded()
                checkSetMealMergeAvailability()
                secondScreenCurrentOrderInteractor.sendCurrentOrder(order!!)
            }
        } catch (e: Exception) {

        }
    }

    fun onCustomerUpdated(customer: Customer?) {
        order?.let {
            // The local store is synced before pickedCustomer is overwritten, because the sync
            // needs the previous customer.
            handleCustomerForLocalDB(customer, it.pickedCustomer)
            it.pickedCustomer = customer

            if (customer == null) it.removeCustomer()

            applyAllPossiblePromosWithCustomerFlow(customer)
        }
    }

    /**
     * A previous customer is deleted when the new id differs from it. A new customer is saved when
     * its id differs and is above zero. For example, going from 5 to 7 deletes 5 and saves 7.
     * Going from 5 to null deletes 5 only. Keeping 5 does nothing. Results and errors are ignored.
     */
    private fun handleCustomerForLocalDB(newCustomer: Customer?, prevCustomer: Customer?) {
        if (prevCustomer != null && (newCustomer?.id ?: 0) != prevCustomer.id) {
            customerInteractor
                .deleteCustomerFromLocalDB(prevCustomer.getFullPhoneNumber())
                .subscribe(
                    {  },
                    {  })
                .apply(::addDisposable)
        }

        if (newCustomer != null && newCustomer.id != (prevCustomer?.id ?: 0) && newCustomer.id > 0) {
            customerInteractor
                .saveCustomerToLocalDB(newCustomer)
                .subscribe(
                    {  },
                    {  })
                .apply(::addDisposable)
        }
    }

    /**
     * Promos run immediately, with no 300 ms delay. The loyalty step runs whether the promo call
     * succeeds or fails. Removing the customer drops the loyalty discount and redraws.
     */
    private fun applyAllPossiblePromosWithCustomerFlow(customer: Customer?) {
        viewState.setProgressbarVisibility(true)
        promotionInteractor
            .applyAllPossiblePromos(order!!)
            .subscribe(
                { result ->
                    result.updatedOrder?.let {
                        promotionInteractor.mergeUpdatedOrderAndOrder(it, order!!)
                        // The default payment method is regenerated only when the promo engine
                        // actually returned an updated order.
                        order?.generateDefaultPaymentMethod()
                    }
                    viewState.setProgressbarVisibility(false)

                    if (customer != null) handleLoyaltyProgram(customer)
                    else {
                        order?.removeLoyaltyDiscount()
                        showOrder()
                    }
                },
                { error ->
                    if (customer != null) handleLoyaltyProgram(customer)
                    else {
                        order?.removeLoyaltyDiscount()
                        showOrder()
                    }

                    viewState.showErrorToast(error.message)
                    viewState.setProgressbarVisibility(false)
                })
            .apply(::addDisposable)
    }

    /**
     * An ACTIVE DISCOUNT program is applied as a discount. An ACTIVE CASHBACK program is only
     * stored on the order. Any other status or type changes nothing. In every case, including
     * failure, a throttled refresh is requested.
     */
    private fun handleLoyaltyProgram(customer: Customer) {
        customerInteractor
            .getLoyaltyProgram(customer.loyaltyProgramId)
            .subscribe(
                { db ->
                    if (com.briraren.enumerated.LoyaltyStatus.ACTIVE.name == db.status
                        && com.briraren.enumerated.LoyaltyType.DISCOUNT.name == db.type
                    ) {
                        order?.applyDiscountLoyalty(db)
                    } else if (com.briraren.enumerated.LoyaltyStatus.ACTIVE.name == db.status
                        && com.briraren.enumerated.LoyaltyType.CASHBACK.name == db.type
                    ) {
                        order?.loyaltyProgramForCustomer = db
                    }

                    orderUpdateSubject.onNext(0)
                },
                {
                    orderUpdateSubject.onNext(0)
                })
            .apply(::addDisposable)
    }
}
