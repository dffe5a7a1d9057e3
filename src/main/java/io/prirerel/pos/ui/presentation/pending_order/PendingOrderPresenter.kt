/*
 * Drives the screen for one pending order. It loads the order, chooses which action buttons and
 * options to show from the order's status, payment, table binding, the user's role and the order
 * lifecycle setting, and turns button taps into status changes followed by printing. The state
 * shared by all methods is pendingOrder, the cooking time for a new takeaway order, and the set of
 * running processes that sets the progress text. onFirstViewAttach loads the order before
 * subscribing to data changes. Many actions read pendingOrder with !!, so they rely on a load
 * having finished first.
 */
package io.prirerel.pos.ui.presentation.pending_order

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderDeliveryStatus
import com.briraren.enumerated.OrderManagement
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.UserRole
import com.briraren.order.dto.calculation.OrderType
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderProcess
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderView.BUTTONS
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderView.CookingTimeTarget
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderView.OptionType
import io.prirerel.pos.ui.presentation.pending_order.adapters.PendingOrderAdapterClickListener
import io.prirerel.pos.ui.presentation.pending_order.entities.OrderAndMergedItems
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.Calendar

/**
 * Presenter for the pending order screen and click listener for its adapter. Every subscription
 * goes through addDisposable so the base presenter holds it.
 */
@InjectViewState
class PendingOrderPresenter : BasePresenter<PendingOrderView>(),
    PendingOrderAdapterClickListener {

    /**
     * Koin's inject delegate resolves each interactor lazily, on first access.
     */
    private val ordersInteractor by inject<OrdersInteractor>()
    private val pendingOrderInteractor by inject<PendingOrderInteractor>()
    private val paymentInteractor by inject<PaymentInteractor>()
    private val printerInteractor by inject<PrintersInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private val legalInfoInteractor by inject<OrdersByLegalInfoInteractor>()
    val displaySystemInteractor by inject<KitchenDisplaySystemInteractor>()
    private val userInteractor by inject<UserInteractor>()
    private val editableOrderInteractor by inject<OrderEditInteractor>()

    /**
     * Cooking time in milliseconds for a NEW takeaway order, or 0 when none applies. It is set on
     * load or from the picker and sent along when the order moves to IN_KITCHEN.
     */
    private var cookingTimeForNewTakeawayOrder = 0L
    /**
     * Stays null until the first load succeeds. Its nullness also decides whether loadOrder reads
     * from the local database.
     */
    var pendingOrder: Order? = null
    /**
     * Processes still running during a status change. Only firstOrNull is shown, and over a
     * HashSet that follows hash order, not insertion order.
     */
    val currentProcesses = HashSet<OrderProcess>()

    /**
     * The order is requested first so that pendingOrder can be set before the change listeners
     * compare against it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
        subscribeOnOrderStatusChange()
    }

    private fun subscribeOnOrderStatusChange() {
        // Both streams have empty error handlers, so a failure ends that stream without notice.
        dataInteractor.onOrderChanged().subscribe({ if (it == DataState.FINISH_UPDATING) handleOrderClosingNeed() }, {}).addDisposable()
        // Reloads only when the update is for this order's remoteId.
        dataInteractor.onOrderDeliveryStatusUpdated().subscribe({ if (it.remoteId == pendingOrder?.remoteId) loadOrder() }, {}).addDisposable()
    }

    /**
     * Closes the screen when the stored copy of the order has a different status from the cached
     * one, or when looking it up fails. For example, a cached IN_KITCHEN against a stored
     * ASSEMBLING closes the view. It returns early when there is no order, uid or status.
     */
    private fun handleOrderClosingNeed() {
        val orderUId = pendingOrder?.uid ?: return
        val orderStatus = pendingOrder?.orderStatus
        if (orderUId.isNullOrBlank() || orderStatus.isNullOrBlank()) return
        ordersInteractor.getOrderByUid(orderUId).subscribe({
            if (orderStatus != it.orderStatus) {
                viewState.closeView()
            }
        }, { viewState.closeView() }).addDisposable()
    }

    private fun loadOrder() {
        // The first load has pendingOrder null and so does not read the local database. Later
        // reloads do. Mapping runs on the computation scheduler and results go back to the main
        // thread. Any error shows a toast and closes the screen.
        pendingOrderInteractor.getOrder(loadFromLocalDB = pendingOrder != null)
            .observeOn(Schedulers.computation())
            .map(LoadOrderMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pendingOrder = it.order
                handleOrderView(it)
            }, {
                viewState.showErrorToast(it.message)
                viewState.closeView()
            }).addDisposable()
    }

    /**
     * The cooking time is worked out before showOrder, so the view's cooking time display matches
     * this order when it is drawn.
     */
    private fun handleOrderView(order: OrderAndMergedItems) {
        handleCookingTimeForNewTakeawayOrder(
            pendingOrderInteractor.getCookingTimeForNewTakeawayOrder(),
            order.order.orderStatus,
            order.order.orderType
        )
        viewState.showOrder(order.order, order.mergedItems)
        handleButtonsVisibility(order.order)
    }

    /**
     * Options are hidden only for NEW orders. Any other status, including null, shows them.
     */
    private fun optionsAreAvailable(pendingOrder: Order) = OrderStatus.NEW.name != pendingOrder.orderStatus

    private fun handleButtonsVisibility(pendingOrder: Order) {
        viewState.setOptionsViewVisibility(optionsAreAvailable(pendingOrder))
        val userRole = userInteractor.getUserRole()

        // A null status becomes "" and falls to the else branch, which hides editing and shows no
        // actions.
        when (pendingOrder.orderStatus ?: "") {
            OrderStatus.NEW.name -> {
                viewState.setEditButtonVisibility(visible = !pendingOrder.paid())

                if (UserRole.POS_RIDER.name == userRole) {
                    viewState.showButtons(false, null, null)
                } else {
                    // A positive delayed timestamp marks a NEW order booked for later. Staff can
                    // decline it or confirm it for delayed firing, and no other action is offered.
                    if (pendingOrder.delayedForUtcTimestamp > 0L) {
                        viewState.showButtons(false, BUTTONS.DECLINE, BUTTONS.CONFIRM_DELAYED_ORDER)
                    } else {
                        handleButtonsVisibilityForKitchenFiringOrder(pendingOrder)
                    }
                }
            }
            OrderStatus.DELAYED.name -> {
                viewState.setEditButtonVisibility(visible = !pendingOrder.paid())
                // Firing time is the target time minus the cooking time. With a target of 12:30
                // and 20 minutes of cooking, firing is 12:10. From 12:10 onward the kitchen
                // buttons appear; before that no actions are offered.
                val firingTime = pendingOrder.delayedForUtcTimestamp - pendingOrder.cookingTimeMs
                val now = Calendar.getInstance()
                if (firingTime <= now.timeInMillis) {
                    handleButtonsVisibilityForKitchenFiringOrder(pendingOrder)
                } else {
                    viewState.showButtons(true, null, null)
                }
            }

            OrderStatus.IN_KITCHEN.name -> {
                viewState.setEditButtonVisibility(visible = !pendingOrder.paid())
                if (UserRole.POS_RIDER.name == userRole) {
                    viewState.showButtons(false, null, null)
                } else {
                    // FULL routes through assembling and SIMPLIFIED goes straight to ready for
                    // delivery. Any other lifecycle value makes no showButtons call here.
                    val orderManagement = pendingOrderInteractor.getOrderLifecycle()
                    if (orderManagement == OrderManagement.FULL.name) {
                        viewState.showButtons(true, null, BUTTONS.READY_FOR_ASSEMBLING)
                    } else if (orderManagement == OrderManagement.SIMPLIFIED.name) viewState.showButtons(
                        true,
                        null,
                        BUTTONS.READY_FOR_DELIVERY
                    )
                }
            }


            // A paid order bound to a table can be marked delivered. An unpaid one bound to a
            // table goes to the table. Orders not bound to a table move to ready for delivery.
            OrderStatus.ASSEMBLING.name -> {
                viewState.setEditButtonVisibility(visible = !pendingOrder.paid())
                if (UserRole.POS_RIDER.name == userRole) {
                    viewState.showButtons(false, null, null)
                } else if (pendingOrder.bindedToTable() && pendingOrder.paid()) viewState.showButtons(
                    true,
                    null,
                    BUTTONS.DELIVERED
                )
                else if (pendingOrder.bindedToTable()) viewState.showButtons(
                    true,
                    null,
                    BUTTONS.TO_THE_TABLE
                )
                else viewState.showButtons(true, null, BUTTONS.READY_FOR_DELIVERY)
            }

            // Paid orders can be marked delivered. Unpaid ones show a pay button, except to
            // waiters, who get no primary action.
            OrderStatus.READY_FOR_DELIVER.name -> {
                viewState.setEditButtonVisibility(visible = !pendingOrder.paid())
                if (pendingOrder.paid()) viewState.showButtons(true, null, BUTTONS.DELIVERED)
                else if (UserRole.POS_WAITER.name == userRole) viewState.showButtons(true, null, null)
                else viewState.showButtons(true, null, BUTTONS.PAY)
            }
            OrderStatus.DELIVERED.name -> {
                viewState.setEditButtonVisibility(visible = false)
                viewState.showButtons(true, BUTTONS.REFUND, null)
            }
            // All three payment failure states offer marking the failure as handled or creating a
            // new order from it.
            OrderStatus.PAYMENT_CANCELLED.name,
            OrderStatus.PAYMENT_DECLINED.name,
            OrderStatus.PAYMENT_FAILED.name -> {
                viewState.setEditButtonVisibility(visible = false)
                viewState.showButtons(false, BUTTONS.FAILED_HANDLED, BUTTONS.CREATE_NEW)
            }

            else -> {
                viewState.setEditButtonVisibility(visible = false)
                viewState.showButtons(true, null, null)
            }
        }
    }


    /**
     * With the NONE lifecycle the kitchen step is skipped and the order goes straight to
     * READY_FOR_DELIVER. FULL and SIMPLIFIED send it to IN_KITCHEN. Other values make no
     * showButtons call.
     */
    private fun handleButtonsVisibilityForKitchenFiringOrder(pendingOrder: Order) {
        val orderLifecycle = pendingOrderInteractor.getOrderLifecycle()
        if (orderLifecycle == OrderManagement.NONE.name) viewState.showButtons(
            false,
            BUTTONS.DECLINE,
            BUTTONS.READY_FOR_DELIVERY
        )
        else if (orderLifecycle == OrderManagement.FULL.name || orderLifecycle == OrderManagement.SIMPLIFIED.name) viewState.showButtons(
            false,
            BUTTONS.DECLINE,
            BUTTONS.IN_KITCHEN
        )
    }

    /**
     * Declining takes two steps: this shows the confirmation, and onDecliningConfirmed performs
     * it.
     */
    fun onDeclineOrderClicked() {
        viewState.showDecliningConfirmationWindow()
    }

    fun onDecliningConfirmed() {
        declineOrder()
    }

    /**
     * A table order goes to the same READY_FOR_DELIVER status as the ready-for-delivery button.
     */
    fun onToTheTableClicked() {
        setOrderStatus(OrderStatus.READY_FOR_DELIVER)
    }

    /**
     * The cooking time is 0 unless the loaded order is a NEW takeaway order.
     */
    fun onInKitchenClicked() {
        setOrderStatus(OrderStatus.IN_KITCHEN, cookingTimeForDelayedOrder = cookingTimeForNewTakeawayOrder)
    }

    fun onDeliveredClicked() {
        setOrderStatus(OrderStatus.DELIVERED)
    }

    fun onReadyToDeliveryClicked() {
        setOrderStatus(OrderStatus.READY_FOR_DELIVER)
    }

    fun onReadyToAssembleClicked() {
        setOrderStatus(OrderStatus.ASSEMBLING)
    }

    /**
     * The picker starts from the order's delayed target time, or 0 when there is no order.
     */
    fun onConfirmDelayedOrderClicked() {
        viewState.showCookingTimePickingView(pendingOrder?.delayedForUtcTimestamp ?: 0L, CookingTimeTarget.DELAYED_ORDER)
    }

    /**
     * A picked time either confirms a delayed order, sending its firing delay with the DELAYED
     * status, or only stores the time for a takeaway order until IN_KITCHEN is pressed.
     */
    fun onCookingTimePicked(firingDelayMillis: Long, target: CookingTimeTarget) {
        when (target) {
            CookingTimeTarget.DELAYED_ORDER -> setOrderStatus(OrderStatus.DELAYED, cookingTimeForDelayedOrder = firingDelayMillis)
            CookingTimeTarget.TAKEAWAY_ORDER -> updateCookingTimeForNewTakeawayOrder(firingDelayMillis)
        }
    }

    fun onDeliveryTimePicked(deliveryTime: Long) {
        viewState.showDeliveryTime(deliveryTime)
    }

    /**
     * Any order that is not a NEW takeaway resets the stored time to 0, so a value from an earlier
     * order is never sent with IN_KITCHEN.
     */
    private fun handleCookingTimeForNewTakeawayOrder(cookingTimeForNewTakeawayOrder: Long, currentOrderStatus: String?, currentOrderType: String?) {
        if (OrderStatus.NEW.name == currentOrderStatus && OrderType.TAKEAWAY.name == currentOrderType) {
            updateCookingTimeForNewTakeawayOrder(cookingTimeForNewTakeawayOrder)
        } else {
            this.cookingTimeForNewTakeawayOrder = 0L
            viewState.hideCookingTime()
        }
    }

    private fun updateCookingTimeForNewTakeawayOrder(cookingTimeForNewTakeawayOrder: Long) {
        this.cookingTimeForNewTakeawayOrder = cookingTimeForNewTakeawayOrder
        viewState.showCookingTime(cookingTimeForNewTakeawayOrder)
    }

    /**
     * The return inside let, an inline lambda, leaves onPayClicked itself. An order that needs
     * splitting by legal entity therefore never opens payment directly.
     */
    fun onPayClicked() {
        pendingOrder?.let { it ->
            // check if split by legal entity needed
            if (paymentInteractor.orderHasToBeSplittedByLegalInfoBeforePaymentProcess(it)) {
                viewState.showSplitByLegalEntityConfirmation()
                return
            }
        }
        if (pendingOrder != null) {
            openPaymentView()
        }
    }

    /**
     * Closes the screen only when the split succeeds. On an error it stays open with a toast.
     */
    fun onSplitByLegalEntitiesConfirmed() {
        viewState.setProgressbarVisibility(visible = true)
        ordersInteractor.splitOrderByLegalEntities(pendingOrder!!)
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
                viewState.closeView()
            }, {
                viewState.showErrorToast(it.message)
                viewState.setProgressbarVisibility(visible = false)
            }).addDisposable()
    }

    private fun openOrdersByLegalInfoPickingView() {
        legalInfoInteractor.setBaseOrderToBeSplitByLegalInfo(pendingOrder!!)
        viewState.openOrdersByLegalInfoPickingView()
    }

    /**
     * The payment interactor must hold the order before the pay view opens, so the view opens only
     * after setOrder completes.
     */
    private fun openPaymentView() {
        paymentInteractor.setOrder(pendingOrder!!)
            .subscribe({
                viewState.openPayView()
            }, {
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    fun onPaid() {
        viewState.closeView()
    }

    fun onPartiallyPaidByLegalInfo() {
        viewState.closeView()
    }

    fun onEdited() {
        viewState.closeView()
    }
    fun onCanceledEdit() {
        loadOrder()
    }

    /**
     * On success it triggers the order change listeners so other screens refresh, then closes.
     */
    private fun declineOrder() {
        ordersInteractor.updateOrderStatus(pendingOrder!!, OrderStatus.DECLINED)
            .subscribe({
                dataInteractor.triggerOrderChangeListeners()
                viewState.setProgressbarVisibility(false)
                viewState.closeView()
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    /**
     * Sends the new status and then chains the printing. Kitchen and label printing run only when
     * the server reports no kitchen printing scheduled. Then SetOrderStatusFunction runs, then POS
     * check printing, then delivery info printing. toSingleDefault(true) turns each Completable
     * back into a Single so the next flatMapCompletable can follow. An error at any step skips the
     * rest and leaves the screen open.
     */
    private fun setOrderStatus(orderStatus: OrderStatus, cookingTimeForDelayedOrder: Long = 0) {
        pendingOrder?.let {
            currentProcesses.clear()
            // SERVER_REQUEST is the only process at the start, so the progress text shows the
            // printing message until later steps add others.
            currentProcesses.add(OrderProcess.SERVER_REQUEST)

            viewState.setProgressbarVisibility(true)
            // Read before the request, so delivery check printing is decided on the status the
            // order had when the button was pressed.
            val prevOrderStatus = it.orderStatus
            ordersInteractor.updateOrderStatus(it, orderStatus, cookingTimeForDelayedOrder)
                .flatMapCompletable { printingOnKitchenScheduled ->
                    updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.SERVER_REQUEST)

                    if (printingOnKitchenScheduled) Completable.complete()
                    else handleOrderPrintingOnKitchen(orderStatus)
                        .andThen(handleOrderLabelPrinting(orderStatus))

                }
                .toSingleDefault(true)
                .flatMapCompletable(SetOrderStatusFunction(this@PendingOrderPresenter))
                .andThen(handlePOSCheckPrinting(orderStatus))
                .toSingleDefault(true)
                .flatMapCompletable { handleDeliveryCheckPrinting(prevOrderStatus) }
                .subscribe({
                    showToastForSuccessfulOrderStatusUpdate(orderStatus)
                    dataInteractor.triggerOrderChangeListeners()
                    viewState.setProgressbarVisibility(false)
                    viewState.closeView()
                }, {
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                }).addDisposable()
        }
    }

    /**
     * Only these four target statuses have a success message. DELAYED and the others end silently.
     */
    private fun showToastForSuccessfulOrderStatusUpdate(orderStatus: OrderStatus) {
        val messageTextRes = when (orderStatus) {
            OrderStatus.IN_KITCHEN -> pendingOrderInteractor.getMessageMovedToInKitchen()
            OrderStatus.ASSEMBLING -> pendingOrderInteractor.getMessageMovedToAssembling()
            OrderStatus.READY_FOR_DELIVER -> pendingOrderInteractor.getMessageMovedToReadyForDelivery()
            OrderStatus.DELIVERED -> pendingOrderInteractor.getMessageMovedToDelivered()
            else -> null
        }
        messageTextRes?.let { viewState.showSuccessToast(it) }
    }

    /**
     * Prints a closed POS check only when a paid self-service order moves to READY_FOR_DELIVER.
     */
    private fun handlePOSCheckPrinting(newOrderStatus: OrderStatus): Completable {
        if (OrderStatus.READY_FOR_DELIVER == newOrderStatus) {
            val order = pendingOrder!!
            if (order.paid() && order.selfServiceOrder()) {
                return printerInteractor.printOrder(pendingOrder!!, closedOrder = true)
            }
        }
        return Completable.complete()
    }

    /**
     * Delivery info prints only for DELIVERY orders leaving NEW. NEW to IN_KITCHEN prints it, but
     * DELAYED to IN_KITCHEN does not.
     */
    private fun handleDeliveryCheckPrinting(prevOrderStatus: String?): Completable {
        return if (OrderStatus.NEW.name == prevOrderStatus && OrderType.DELIVERY.name == pendingOrder?.orderType) printerInteractor.printDeliveryInfoOrder(
            pendingOrder!!
        ) else Completable.complete()
    }

    /**
     * With the NONE lifecycle the kitchen step is skipped, so the kitchen ticket prints when the
     * order goes to READY_FOR_DELIVER instead of at IN_KITCHEN.
     */
    private fun handleOrderPrintingOnKitchen(orderStatus: OrderStatus): Completable {
        return when (orderStatus) {
            OrderStatus.IN_KITCHEN -> printerInteractor.printOrderOnKitchen(pendingOrder!!)
            OrderStatus.READY_FOR_DELIVER -> if (OrderManagement.NONE.name == pendingOrderInteractor.getOrderLifecycle()) printerInteractor.printOrderOnKitchen(
                pendingOrder!!
            )
            else Completable.complete()
            else -> Completable.complete()
        }
    }

    private fun handleOrderLabelPrinting(orderStatus: OrderStatus): Completable {
        // DISPLAY_SYSTEM is added as the chain is built, for every status. It is removed only
        // after a label prints. Otherwise it stays until the next setOrderStatus clears the set.
        currentProcesses.add(OrderProcess.DISPLAY_SYSTEM)
        updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(null)
        return if (orderStatus == OrderStatus.READY_FOR_DELIVER) {
            printerInteractor.printLabel(pendingOrder!!)
                .doOnComplete { updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(OrderProcess.DISPLAY_SYSTEM) }
        } else Completable.complete()
    }

    /**
     * Copies the delivery info, or an empty string, to the clipboard and confirms with a toast. It
     * then opens a map when coordinates are present as "lat,lon".
     */
    override fun onDeliveryInfoClicked() {
        val deliveryInfo = pendingOrder?.deliveryInfo ?: ""
        pendingOrderInteractor.copyTextToClipBoard(deliveryInfo)
        viewState.showInfoToast(pendingOrderInteractor.getMessageForSuccessfulCopying())
        val deliveryCoordinates = pendingOrder?.deliveryCoordinates
        if (!deliveryCoordinates.isNullOrBlank()) {
            openMaps(deliveryCoordinates.split(","))
        }
    }

    /**
     * Index errors are swallowed. A value such as "52.1" with no comma splits into one element,
     * and no map opens.
     */
    private fun openMaps(deliveryCoordinates: List<String>) {
        try {
            val lat = deliveryCoordinates[0]
            val lon = deliveryCoordinates[1]
            viewState.openMap(lat, lon)
        } catch (e: Exception) {
            //NOP
        }
    }

    /**
     * With no picked customer, an empty number is passed to the call view.
     */
    override fun onPhoneNumberClicked() {
        viewState.openCallView(pendingOrder?.pickedCustomer?.getFullPhoneNumber() ?: "")
    }

    fun onOptionsClicked() {
        val orderStatus = pendingOrder?.orderStatus
        val isPaid = pendingOrder?.paid() ?: false
        // No dialog appears when the status is null or empty.
        if (orderStatus.isNullOrEmpty()) return
        viewState.showOptionsDialog(getAvailableOptions(orderStatus, isPaid))
    }

    /**
     * Always offers these three options in this order.
     */
    private fun getAvailableOptions(orderStatus: String?, isPaid: Boolean): List<OptionType> {
        return listOf(
            OptionType.CREATE_SAME_ORDER,
            OptionType.LABELS_PRINTING,
            OptionType.REFUND,
        )
    }

    fun onRefundSuccess() {
        dataInteractor.triggerOrderChangeListeners()
        viewState.closeView()
    }

    fun onOptionPicked(type: OptionType) {
        when (type) {
            OptionType.REFUND -> pendingOrder?.let { viewState.showRefundDialog(it) }
            OptionType.PRINT_PRECHECK -> {
                // Prechecks are refused only when they are disabled and the order is unpaid. A
                // paid order can always be printed.
                if (!paymentInteractor.prechecksAreEnabled() && !(pendingOrder?.paid() ?: false)) {
                    viewState.showErrorToast(paymentInteractor.getPrecheckPrintingDisabledTextRes())
                } else {
                    printPrecheck()
                }
            }
            OptionType.LABELS_PRINTING -> printLabels()
            OptionType.CREATE_SAME_ORDER -> createSameOrder()
            // On a tablet only the uid is passed. Otherwise the order is first stored as the order
            // under editing, and then its uid is opened.
            OptionType.EDIT -> {
                if (paymentInteractor.isTablet()) pendingOrder?.uid?.let { viewState.openOrderEditingView(it) }
                else {
                    pendingOrder?.let {
                        editableOrderInteractor.setOrderUnderEditing(it)
                        viewState.openOrderEditingView(it.uid!!)
                    }
                }
            }
        }
    }

    /**
     * The created copy becomes the order under editing before the draft screen opens, so the draft
     * shows that copy.
     */
    private fun createSameOrder() {
        viewState.setProgressbarVisibility(visible = true)
        Single.create(CreateSameOrderOnSubscribe(sourceOrder = pendingOrder))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                editableOrderInteractor.setOrderUnderEditing(order = it)
                viewState.setProgressbarVisibility(visible = false)
                viewState.openDraftOrder()
            }, {
                viewState.showErrorToast(it.message)
                viewState.setProgressbarVisibility(visible = false)
            }).addDisposable()
    }

    private fun printPrecheck() {
        pendingOrder?.let {
            viewState.setProgressbarVisibility(visible = true)
            // The paid flag is passed as the closed-order argument, so a paid order prints as a
            // closed check.
            printerInteractor.printOrder(it, it.paid())
                .subscribe({
                    viewState.setProgressbarVisibility(visible = false)
                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(visible = false)
                }).addDisposable()
        }
    }

    override fun onMoveToNextDeliveryStatusClicked(followingDeliveryStatus: OrderDeliveryStatus) {
        pendingOrder?.let { pendingOrder ->
            viewState.setProgressbarVisibility(visible = true)
            pendingOrderInteractor.moveOrderToDeliveryOrderStatus(pendingOrder, followingDeliveryStatus)
                .subscribe({
                    viewState.setProgressbarVisibility(visible = false)
                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(visible = false)
                }).addDisposable()
        }
    }

    override fun onPaidLabelClicked() {
        viewState.showPaymentsListDialog(pendingOrder?.paymentsList ?: listOf())
    }

    /**
     * Lists confirmed payments plus every voucher payment, whether or not the voucher is
     * confirmed.
     */
    override fun onPartiallyPaidClicked() {
        viewState.showPaymentsListDialog(
            pendingOrder?.paymentsList?.filter { it.confirmed() || PaymentMethod.Voucher.displayName == it.paymentMethod }
                ?: listOf()
        )
    }

    override fun onRiderClicked() {
        viewState.setProgressbarVisibility(visible = true)
        pendingOrderInteractor.getRiders()
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
                // With no riders, a toast replaces the picker.
                if (it.isEmpty()) viewState.showInfoToast(pendingOrderInteractor.getRestaurantDoesNotHaveRiders())
                else viewState.showRiderPicker(it)
            }, {
                viewState.setProgressbarVisibility(visible = false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    fun onRiderPicked(rider: OfflineUserDB) {
        viewState.setProgressbarVisibility(true)
        // Uses remoteId 0 when the order has none. It reloads on success so the assigned rider
        // appears.
        ordersInteractor.assignRider(pendingOrder?.remoteId ?: 0L, rider)
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
                loadOrder()
            }, {
                viewState.setProgressbarVisibility(visible = false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    override fun onDeliveryServiceCancelClicked() {
        viewState.showDeliveryServiceCancelationConfirmationView()
    }

    /**
     * Success does not reload. The user is told the data will update shortly.
     */
    override fun onHandleDeliveryInternallyClicked() {
        viewState.setProgressbarVisibility(true)
        pendingOrderInteractor.handleOrderByInternalDelivery(pendingOrder!!)
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
                viewState.showInfoToast(pendingOrderInteractor.getMessageWaitAFewMomentsForDataToUpdate())
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    override fun requestDeliveryServiceAgain() {
        viewState.setProgressbarVisibility(true)
        pendingOrderInteractor.requestDeliveryService(pendingOrder!!)
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
                viewState.showInfoToast(pendingOrderInteractor.getMessageWaitAFewMomentsForDataToUpdate())
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    fun onDeliveryServiceConfirmed() {
        viewState.setProgressbarVisibility(visible = true)
        // Uses remoteId 0 when missing. It reloads on success so the cancelled delivery service
        // state is shown.
        ordersInteractor.cancelDeliveryService(pendingOrder?.remoteId ?: 0L)
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
                loadOrder()
            }, {
                viewState.setProgressbarVisibility(visible = false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }


    fun onCookingTimePickerClicked() {
        // Opened with a zero timestamp, because a takeaway order has no delayed target time.
        viewState.showCookingTimePickingView(delayedForUtcTimestamp = 0L, target = CookingTimeTarget.TAKEAWAY_ORDER)
    }

    fun onDeliveryTimePickerClicked() {
        viewState.showDeliveryTimePickingView()
    }

    fun onOrderUpdated() {
        loadOrder()
    }

    private fun printLabels() {
        viewState.setProgressbarVisibility(visible = true)
        printerInteractor.printLabel(pendingOrder!!)
            .subscribe({
                viewState.setProgressbarVisibility(visible = false)
            }, {
                viewState.showErrorToast(it.message)
                viewState.setProgressbarVisibility(visible = false)
            }).addDisposable()
    }

    /**
     * The item must be stored as editable before the price dialog opens, so the dialog appears
     * only after that completes.
     */
    override fun onOrderItemPriceClicked(orderItemDB: OrderItemDB) {
        ordersInteractor.setEditableOrderItem(orderItemDB)
            .subscribe({
                viewState.showOrderItemPriceDialog()
            }, { viewState.showErrorToast(it.message) }).addDisposable()
    }

    fun onFailedOrderHandled() {
        viewState.setProgressbarVisibility(true)
        // Uses remoteId 0 when missing. On success the view closes, because the failed order has
        // been dealt with.
        pendingOrderInteractor.markFailedPaymentOrderAsHandled(pendingOrder?.remoteId ?: 0L)
            .subscribe({
                viewState.closeView()
                viewState.setProgressbarVisibility(false)
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            }).addDisposable()
    }

    fun onCreateNewOrderDuplicateClicked() {
        createSameOrder()
    }

    /**
     * Removes the given process, if any, then shows the text for whichever process remains first.
     * Null only refreshes the text. An empty set or SERVER_REQUEST shows the printing text; for
     * example, removing SERVER_REQUEST from {SERVER_REQUEST} leaves an empty set and the printing
     * text.
     */
    fun updateCurrentOrderProcessOnViewWithItemRemovingOnDemand(removeOrderProcess: OrderProcess?) {
        removeOrderProcess?.let { currentProcesses.remove(it) }
        val currentOrderProcess = currentProcesses.firstOrNull()
        val orderProcessTextRes: Int = when (currentOrderProcess) {
            OrderProcess.DISPLAY_SYSTEM -> paymentInteractor.getProcessKDSSendingTextRes()
            OrderProcess.FISCAL_PRINTING -> paymentInteractor.getProcessFiscalPrintingTextRes()
            OrderProcess.POS_PRINTING -> paymentInteractor.getProcessPrintingTextRes()
            OrderProcess.KITCHEN_PRINTING -> paymentInteractor.getProcessPrintingTextRes()
            else -> paymentInteractor.getProcessPrintingTextRes()
        }
        viewState.setProgressDialogText(orderProcessTextRes)
    }

    /**
     * Inside, addDisposable(this) calls the base presenter's one-argument method, not this
     * extension. On the JVM both take one Disposable, and JvmName gives this one a different name.
     */
    @JvmName("addToDisposables")
    private fun Disposable.addDisposable() = addDisposable(this)
}
