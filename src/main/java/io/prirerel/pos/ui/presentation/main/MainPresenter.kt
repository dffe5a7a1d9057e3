/*
 * Runs the main POS screen. It picks the section the view shows, keeps the order being built in
 * currentEditableOrder, and turns view actions into calls on injected interactors whose results go
 * back through viewState. onFirstViewAttach picks the start section by role and restores any order
 * kept by OrderEditInteractor. It then subscribes to the merchant, order, connection, pickup and
 * notification streams. Adding or removing items, promos, set-meal merging, holding and paying all
 * read or replace currentEditableOrder and then refresh the summary bar through
 * updateSummaryState, which caches the last state. Subscriptions are registered with
 * addDisposable, and logout clears them before stopping the connection.
 */
package io.prirerel.pos.ui.presentation.main

import com.arellomobile.mvp.InjectViewState
import com.google.gson.Gson
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.order.OrderType
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingType
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.domain.data.InternetAvailabilityHelper
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.entities.notification.NotificationEventType
import io.prirerel.pos.ui.entities.notification.types_data.FailedPaymentData
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_payment_successful.interactors.SaleStatusInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.main.adapters.OnItemClickListener
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * Implements OnItemClickListener, so clicks on navigation entries arrive in
 * onNavigationItemClicked. Holds two pieces of screen state: the in-progress order and the summary
 * state last requested.
 */
@InjectViewState
class MainPresenter : BasePresenter<MainView>(), OnItemClickListener {

    /**
     * Kept apart from the base disposables so that a newer applyAllPossiblePromos call can cancel
     * a calculation still running for an older order state. It is also added to the base
     * disposables, so clearDisposables on logout cancels it as well.
     */
    private var promoApplyingDisposable: Disposable? = null

    /**
     * Interactors are obtained through Koin's inject delegate, which is lazy, so each one is
     * resolved on first use rather than when the presenter is built.
     */
    private val loginInteractor by inject<LoginInteractor>()
    private val ordersInteractor by inject<OrdersInteractor>()
    private val printerInteractor by inject<PrintersInteractor>()
    private val paymentInteractor by inject<PaymentInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private val userInteractor by inject<UserInteractor>()
    private val reportsInteractor by inject<ReportsInteractor>()
    private val localOrdersInteractor by inject<LocalOrdersInteractor>()
    private val promosInteractor by inject<PromosInteractor>()
    private val onboardingInteractor by inject<OnboardingInteractor>()
    private val navigationInteractor by inject<NavigationInteractor>()
    private val productsInteractor by inject<ProductsInteractor>()
    private val legalInfoInteractor by inject<OrdersByLegalInfoInteractor>()
    private val pendingOrderInteractor by inject<PendingOrderInteractor>()
    private val internetAvailabilityHelper by inject<InternetAvailabilityHelper>()
    private val kitchenDisplaySystemInteractor by inject<KitchenDisplaySystemInteractor>()
    private val orderEditInteractor by inject<OrderEditInteractor>()
    private val saleStatusInteractor by inject<SaleStatusInteractor>()

    /**
     * Used here only to parse the data payload of failed-payment notifications into
     * FailedPaymentData.
     */
    private val gson = Gson()

    /**
     * The order being built on the new-order screen; null means no order is in progress. A newly
     * created order is also registered with OrderEditInteractor. This field is cleared after a
     * successful hold or an immediate payment.
     */
    private var currentEditableOrder: Order? = null
    /**
     * Read once on first attach. The menu-option role checks call getUserRole again instead of
     * reading this value.
     */
    private var currentUserRole: String? = null

    /**
     * Starts as HIDDEN. updateSummaryState compares new states against it, so repeated requests
     * for the same state do not reach the view unless forced.
     */
    private var currentSummaryState: MainView.OrderSummaryState = MainView.OrderSummaryState.HIDDEN

    /**
     * Runs once, when the first view attaches. A role equal to the POS_RIDER name opens orders in
     * progress; any other role, including a null one, opens the new-order section. The unsaved
     * order is restored before the stream subscriptions start, so the summary state it caches is
     * the one a later merchant update re-sends.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        currentUserRole = userInteractor.getUserRole()

        // String.equals with a null argument returns false, so a missing role falls into the
        // new-order branch.
        if (UserRole.POS_RIDER.name.equals(currentUserRole)) {
            openOrdersInProgress()
        } else {
            showNavigationMenuItems(NavigationItemType.NEW_ORDER)
            viewState.showNewOrderView()
        }
        initUnsavedOrder()
        subscribeOnDeltas()
        handleLogout()
        handleBurgerMenuState()
        handleTotalVisibilityOnSummary()
        handleShiftStartingBalanceDialogOpening()
        handleOnboardingOpening()
        handlePaywall()
    }

    private fun handlePaywall() {
        // Waits one second, then asks UserInteractor whether the paywall must be shown. The error
        // handler is empty, so a failed check shows nothing.
        addDisposable(
                Single.just(true).delay(1, TimeUnit.SECONDS).flatMap {
                    userInteractor.paywallHasToBeShown()
                }.subscribe({ paywallHasToBeShown ->
                    if (paywallHasToBeShown) {
                        viewState.showPaywall()
                    }
                }, {})
        )
    }

    private fun handleOnboardingOpening() {
        // A synchronous check. It runs again after payments in onCurrentEditableOrderUpdated and
        // onOrderPaid, so onboarding can still open later in the session.
        if (onboardingInteractor.featuresOnboardingHasToBeShown()) {
            viewState.showFeaturesOnboardingView()
        }
    }

    /**
     * Runs only while no starting balance has been recorded. It loads the merchant, waits 1.5
     * seconds, and switches to the main thread before touching the view. The entered flag is set
     * just before the dialog is requested, so this check skips the dialog on later attaches.
     */
    private fun handleShiftStartingBalanceDialogOpening() {
        if (!loginInteractor.isShiftStartingBalanceEntered()) {
            addDisposable(loginInteractor.getMerchant()
                    .delay(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ merchant ->
                        val shiftNotes = merchant.merchantConfiguration?.shiftNotes
                        // A null configuration or a null flag counts as disabled. Null shift notes
                        // are passed to the dialog as an empty string.
                        if (merchant.merchantConfiguration?.isCashiersShiftEnabled ?: false) {
                            loginInteractor.shiftStartingBalanceEntered()
                            viewState.showShiftStartingBalanceDialog(shiftNotes ?: "")
                        }
                    }, {}))
        }
    }

    private fun handleTotalVisibilityOnSummary() {
        // Distribution-center restaurants get the order total hidden on the summary bar; all other
        // restaurants see it.
        viewState.setOrderTotalVisibilityOnTheSummary(!userInteractor.distributionCenterRestaurant())
    }

    fun onOrdersInProgressOpeningRequested() {
        openOrdersInProgress()
    }

    private fun openOrdersInProgress() {
        showNavigationMenuItems(NavigationItemType.PENDING_ORDERS)
        viewState.showPendingOrdersView()
    }

    /**
     * Called on every resume. It restarts deltas in the view and checks again for an unresolved
     * printing issue, so the reprint dialog can come back when the user returns to this screen.
     */
    fun onResumeState() {
        viewState.startDeltas()
        handlePrintingIssuesExisting()
    }

    private fun showNavigationMenuItems(selectedItem: NavigationItemType?) {
        // Only the visibility of the tables and new-order entries is refreshed here, both as
        // decided by NavigationInteractor.
        viewState.setTablesNavigationVisibility(navigationInteractor.tablesIsAvailable())
        viewState.setNewOrderNavigationVisibility(navigationInteractor.newOrderIsAvailable())
    }

    private fun handleLogout() {
        // Logouts signaled by LoginInteractor run the same local logout as the confirmation dialog
        // does. Errors on this stream are shown as a toast.
        addDisposable(loginInteractor.onLogout()
                .subscribe({
                    logout()
                }, { error ->
                    viewState.showErrorToast(error.message)
                }))
    }

    /**
     * Subscribes to the long-lived data streams. On the merchant and order streams only
     * FINISH_UPDATING does any work; START_UPDATING is ignored. Error handlers are empty, except
     * on the connection stream.
     */
    private fun subscribeOnDeltas() {
        addDisposable(dataInteractor.onMerchantChanged()
                .subscribe({
                    dataState ->
                    when (dataState) {
                        DataState.START_UPDATING -> {
                            //do nothing
                        }
                        DataState.FINISH_UPDATING -> {
                            // The same state is passed back in, so only the force flag makes the
                            // view update. This matters because merchant settings decide how
                            // hidePayAndHoldIfNeeded maps the state, and that mapping may have
                            // changed.
                            updateSummaryState(currentSummaryState, true)
                        }
                    }
                }, {}))

        addDisposable(dataInteractor.onOrderChanged()
                .subscribe({
                    dataState ->
                    when (dataState) {
                        DataState.START_UPDATING -> {
                            //do nothing
                        }
                        DataState.FINISH_UPDATING -> {
                            // Order changes can change the burger state and which navigation
                            // entries are available, so both are recomputed.
                            handleBurgerMenuState()
                            showNavigationMenuItems(null)
                        }
                    }
                }, {}))

        addDisposable(
                internetAvailabilityHelper.getRabbitConnectionAvailability()
                        .subscribe({
                            // The stream emits availability, so the label is shown while the
                            // connection is down (false). On a stream error the label is hidden.
                            viewState.setConnectionLabelVisibility(!it)
                        }, {
                            viewState.setConnectionLabelVisibility(false)
                        })
        )

        addDisposable(
                dataInteractor.onCustomerReadyToPickUpCurbside()
                        .subscribe({
                            // Each emitted curbside pickup event opens the pickup-ready dialog;
                            // the emitted value itself is not used.
                            viewState.showPickupReadyDialog()
                        }, {})
        )

        addDisposable(
                dataInteractor.onNotificationReceived()
                        .subscribe({
                            // The received notification is passed to the dialog as it is. Its OK
                            // button comes back through onOkNotificationClicked with the same
                            // event.
                            viewState.showNotificationDialog(it)
                        }, {})
        )

    }

    private fun handleBurgerMenuState() {
        // Each call adds another subscription. The emitted burger state goes straight to the
        // toolbar through a method reference, and errors are ignored.
        addDisposable(
                navigationInteractor.getBurgerState().subscribe(viewState::setToolbarBurgerState, {})
        )
    }

    /**
     * Restores the order kept by OrderEditInteractor. With no stored order, the summary is hidden
     * and currentEditableOrder is left as it was. An order with no items is adopted but keeps the
     * summary hidden. An order with items also shows its total and item count, switches to
     * TOTAL_PAY and recalculates promos.
     */
    private fun initUnsavedOrder() {
        val unsavedOrder = orderEditInteractor.getOrderUnderEditing()
        when {
            unsavedOrder == null -> updateSummaryState(MainView.OrderSummaryState.HIDDEN)
            unsavedOrder.orderItems.isEmpty() -> {
                currentEditableOrder = unsavedOrder
                viewState.setCurrentOrderToProductView(currentEditableOrder)
                updateSummaryState(MainView.OrderSummaryState.HIDDEN)
            }
            else -> {
                currentEditableOrder = unsavedOrder
                viewState.setCurrentOrderToProductView(currentEditableOrder)
                viewState.setOrderSummaryInfo(unsavedOrder.getFormattedTotal(), unsavedOrder.orderItemsAmount)
                updateSummaryState(MainView.OrderSummaryState.TOTAL_PAY)
                applyAllPossiblePromos()
            }
        }
    }

    /**
     * The three main sections (new order, tables, pending orders) change the summary state and the
     * navigation. The remaining entries only open views or dialogs, and unlisted types fall
     * through to the empty else. New order shows TOTAL_PAY only when an order is in progress, and
     * passes that order to the product view only when it is not null.
     */
    override fun onNavigationItemClicked(navigationItem: NavigationItemType) {
        when (navigationItem) {
            NavigationItemType.NEW_ORDER -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Order_Button)

                updateSummaryState(if (currentEditableOrder == null) MainView.OrderSummaryState.HIDDEN else {
                    MainView.OrderSummaryState.TOTAL_PAY
                })
                showNavigationMenuItems(navigationItem)
                viewState.showNewOrderView()
                if (currentEditableOrder != null) {
                    viewState.setCurrentOrderToProductView(currentEditableOrder)
                }
            }
            NavigationItemType.TABLES -> {
                updateSummaryState(MainView.OrderSummaryState.HIDDEN)
                showNavigationMenuItems(navigationItem)
                viewState.showTablesView()
            }
            NavigationItemType.PENDING_ORDERS -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Orders_Button)

                updateSummaryState(MainView.OrderSummaryState.HIDDEN)
                showNavigationMenuItems(navigationItem)
                viewState.showPendingOrdersView()

            }
            NavigationItemType.UNSYNCED -> {
                viewState.showUnsynchedOrders()
            }
            NavigationItemType.X_REPORT -> {
                viewState.showXReportsView()
            }
            NavigationItemType.HANDOVER -> {
                handleHandoverOpening()
            }
            NavigationItemType.Z_REPORT -> {
                viewState.showZReportsView()
            }
            NavigationItemType.ADMIN_PANEL -> {
                // The three link entries take a link from UserInteractor and open a dialog that
                // offers either a browser or a QR code for it.
                viewState.showBrowserOrQRDialog(userInteractor.getWebAdminLink())
            }
            NavigationItemType.INVENTORY -> {
                viewState.showBrowserOrQRDialog(userInteractor.getInventoryLink())
            }
            NavigationItemType.ONLINE_ORDERING -> {
                viewState.showBrowserOrQRDialog(userInteractor.getOnlineOrderingLink())
            }
            NavigationItemType.SETTINGS -> {
                viewState.showSettingsView()
            }
            NavigationItemType.CASHDRAWER -> {
                viewState.showCashmovementDialog()
            }
            NavigationItemType.LOGOUT -> {
                viewState.showLogoutConfirmationDialog()
            }
            NavigationItemType.DASHBOARD -> {
                viewState.showDashboardView()
            }
            NavigationItemType.DEVICES -> {
                viewState.showDevicesView()
            }
            NavigationItemType.RECEIPTS -> {
                viewState.showReceiptsSettingsView()
            }
            NavigationItemType.USERS -> {
                viewState.showUsersView()
            }
            NavigationItemType.RESTAURANT_SETTINGS -> {
                viewState.showRestaurantSettings()
            }
            NavigationItemType.MORE -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_More_Button)
                // More opens the navigation view and hides the summary bar, but does not refresh
                // the navigation visibility.
                updateSummaryState(MainView.OrderSummaryState.HIDDEN)
                viewState.showNavigationView()
            }
            else -> {
            }
        }
    }

    /**
     * Without network, only an info toast is shown. Otherwise a progress dialog covers the
     * merchant lookup. With blind handover enabled, the cash calculator opens and the progress
     * dialog is hidden here. Without it, openHandoverView builds the X report and hides the dialog
     * itself when it ends.
     */
    private fun handleHandoverOpening() {
        if (!navigationInteractor.isNetworkOn()) {
            viewState.showInfoToast(navigationInteractor.getMessageResourceNoInternetConnection())
        } else {
            viewState.setProgressDialogVisibility(true)
            addDisposable(loginInteractor.getMerchant().subscribe({
                merchant ->
                if (merchant.merchantConfiguration.blindHandover) {
                    viewState.setProgressDialogVisibility(false)
                    viewState.showCashCalculatorView()
                } else {
                    openHandoverView()
                }

            }, { error ->
                viewState.setProgressDialogVisibility(false)
                viewState.showErrorToast(error.message)
            }))
        }
    }


    /**
     * Generates an X report and stores it through setDetailedXReport, then opens the detailed
     * report view. doAfterTerminate hides the progress dialog after either completion or error.
     */
    private fun openHandoverView() {
        addDisposable(reportsInteractor.generateXReport()
            .flatMapCompletable {
                reportsInteractor.setDetailedXReport(it)
            }
            .doAfterTerminate { viewState.setProgressDialogVisibility(false) }
            .subscribe(viewState::showDetailedXReport, { error ->
                viewState.showErrorToast(error.message)
            }))
    }

    /**
     * Does the same as the TABLES navigation entry, and also records the tables-button event.
     */
    fun onTablesClicked() {
        eventTrackingInteractor.trackEvent(Event.MenuScreen_Tables_Button)

        updateSummaryState(MainView.OrderSummaryState.HIDDEN)
        showNavigationMenuItems(NavigationItemType.TABLES)
        viewState.showTablesView()
    }

    fun onNewOrderClicked() {
        // Unlike the NEW_ORDER navigation branch, this always hands currentEditableOrder to the
        // product view, even when it is null.
        updateSummaryState(if (currentEditableOrder == null) MainView.OrderSummaryState.HIDDEN else {
            MainView.OrderSummaryState.TOTAL_PAY
        })
        showNavigationMenuItems(NavigationItemType.NEW_ORDER)
        viewState.showNewOrderView()
        viewState.setCurrentOrderToProductView(currentEditableOrder)
    }

    fun onScannerViewClicked() {
        viewState.showScannerView()
    }

    /**
     * Only data of the form "#<number>" is looked up, for example "#42" gives business-day number
     * 42. A non-numeric or empty tail shows the same error toast as data without the hash sign.
     */
    fun onScannedOrderData(orderData: String) {
        if (orderData.startsWith("#")) {
            val orderNumber = orderData.substring(1).toLongOrNull()
            if (orderNumber == null) {
                viewState.showErrorToast("no order found")
                return
            }
            // The order found for the number is stored in PendingOrderInteractor, and only after
            // that completes is the detailed order page opened.
            ordersInteractor.getOrderByBusinessDayNumber(orderNumber)
                    .flatMapCompletable {
                        pendingOrderInteractor.setOrder(it)
                    }
                    .subscribe({
                        viewState.openDetailedOrderPage()
                    }, { error ->
                        viewState.showErrorToast(error.message)
                    })
                    .let {
                        addDisposable(it)
                    }
        } else {
            viewState.showErrorToast("no order found")
        }
    }

    /**
     * Disposes every current subscription first, including the long-lived streams and the logout
     * listener. It then registers only the two logout calls. Errors from stopConnection are
     * ignored. The view stops deltas and shows the login screen only after LoginInteractor.logout
     * completes.
     */
    private fun logout() {
        clearDisposables()
        addDisposable(
                dataInteractor.stopConnection().subscribe({}, {})
        )
        addDisposable(
                loginInteractor.logout().subscribe({
                    viewState.stopDeltas()
                    viewState.showLoginView()
                }, {})
        )
    }

    /**
     * An empty table opens the guest-count dialog. A table that has orders loads them into
     * OrdersInteractor by table id and order UIDs, then opens the current-orders view with the
     * summary hidden.
     */
    fun onTableClicked(table: TableDB) {
        if (table.orderUIDs.isEmpty()) {
            viewState.showGuestsAmountDialog(table.id)
        } else {
            addDisposable(
                    ordersInteractor.setCurrentOrders(table.id, table.orderUIDs).subscribe({
                        updateSummaryState(MainView.OrderSummaryState.HIDDEN)
                        viewState.showCurrentOrdersView()
                    }, {
                        viewState.showErrorToast(it.message)
                    })
            )
        }
    }


    fun onProductAdded(orderItem: OrderItemDB) {
        handleProductAdding(orderItem)
    }

    /**
     * Removes the most recently added item with this product id; for example, with items A, B, A,
     * removing A leaves A, B. An item bound to a table is not simply dropped: a clone marked as a
     * fresh void, with quantity "1.00" and VOID status, goes into voidedOrderItems. If no items
     * remain, or there was no order at all, the order is discarded both here and in
     * OrderEditInteractor.
     */
    fun onRemoveLastOrderItemByProductId(productId: Long) {
        val orderItem = currentEditableOrder?.orderItems?.findLast { it.productId == productId }
        if (orderItem != null) {
            currentEditableOrder?.orderItems?.remove(orderItem)
            if (orderItem.bindedToTable()) {
                currentEditableOrder?.voidedOrderItems?.add(orderItem.clone().apply {
                    freshVoid = true
                    decimalQuantity = "1.00"
                    status = OrderItemStatus.VOID.name
                })
            }
        }
        // isEmpty() != false is true both for an empty list and when there is no order, because a
        // null compared with false is not equal.
        if (currentEditableOrder?.orderItems?.isEmpty() != false) {
            currentEditableOrder = null
            orderEditInteractor.setOrderUnderEditing(null)
        }
        updateView()
    }

    /**
     * Makes sure an order exists before adding to it. It reuses currentEditableOrder; if that is
     * null, it adopts the order kept by OrderEditInteractor; if that is null too, it creates a new
     * Order and registers it there.
     */
    private fun handleProductAdding(orderItem: OrderItemDB) {
        // Adds the item, refreshes the total and count ("no order" and 0 when no order exists),
        // shows TOTAL_PAY, recalculates promos, checks set-meal merging and hands the order to the
        // product view.
        val addToOrder = {
            currentEditableOrder?.addOrderItem(orderItem)

            viewState.setOrderSummaryInfo(currentEditableOrder?.getFormattedTotal() ?: "no order", currentEditableOrder?.orderItemsAmount
                    ?: 0)
            updateSummaryState(MainView.OrderSummaryState.TOTAL_PAY)
            applyAllPossiblePromos()
            checkSetMealMergeAvailability()
            viewState.setCurrentOrderToProductView(currentEditableOrder)
        }

        if (currentEditableOrder == null) {
            val unsavedOrder = orderEditInteractor.getOrderUnderEditing()
            if (unsavedOrder == null) {
                currentEditableOrder = Order()
                orderEditInteractor.setOrderUnderEditing(currentEditableOrder)
            } else {
                currentEditableOrder = unsavedOrder
            }
            addToOrder()
        } else {
            addToOrder()
        }
    }

    /**
     * Refresh after a removal. With no order, the summary reads "no order" with 0 items and is
     * hidden. The promo and set-meal checks do nothing then, because both require an order.
     */
    private fun updateView() {
        viewState.setOrderSummaryInfo(currentEditableOrder?.getFormattedTotal() ?: "no order", currentEditableOrder?.orderItemsAmount
                ?: 0)
        updateSummaryState(if (currentEditableOrder?.orderItems?.isEmpty() != false) {
            MainView.OrderSummaryState.HIDDEN
        } else {
            MainView.OrderSummaryState.TOTAL_PAY
        })
        applyAllPossiblePromos()
        checkSetMealMergeAvailability()
        viewState.setCurrentOrderToProductView(currentEditableOrder)
    }

    /**
     * An order that has to be split by legal info goes to the picking view first and stops there.
     * Otherwise, distribution-center restaurants pay immediately without a payment screen, and all
     * others open the payment view.
     */
    fun onPayClicked() {
        if (currentEditableOrder != null && paymentInteractor.orderHasToBeSplittedByLegalInfoBeforePaymentProcess(currentEditableOrder!!)) {
            openOrdersByLegalInfoPicked()
            return
        }

        if (userInteractor.distributionCenterRestaurant()) {
            payOrderNow()
        } else {
            openPaymentView()
        }
    }

    /**
     * Fills in the delivered timestamp and a default payment method, and confirms every
     * transaction of every payment info. It then pays the order. After payment, kitchen printing
     * and then the send to the kitchen display run in sequence. Only full success clears the order
     * and returns to the new-order view; any failure keeps the order and shows the error.
     */
    private fun payOrderNow() {
        this.currentEditableOrder?.generateDeliveredTimestamp()
        this.currentEditableOrder?.generateDefaultPaymentMethod()
        this.currentEditableOrder?.paymentInfos?.forEach {
            it.payment?.forEach { it.confirmTransaction() }
        }
        viewState.setProgressDialogVisibility(true)
        addDisposable(
                ordersInteractor.payOrder(currentEditableOrder!!).toSingleDefault(true)
                        .flatMapCompletable {
                            printerInteractor.printOrderOnKitchen(currentEditableOrder!!)
                                    .andThen(kitchenDisplaySystemInteractor.sendOrder(currentEditableOrder!!))
                        }
                        .subscribe({
                            currentEditableOrder = null
                            viewState.showNewOrderView()
                            updateSummaryState(MainView.OrderSummaryState.HIDDEN)
                            viewState.setProgressDialogVisibility(false)
                        }, { error ->
                            viewState.showErrorToast(error.message)
                            viewState.setProgressDialogVisibility(false)
                        })
        )
    }

    /**
     * Hands the whole current order over as the base order for splitting. onOrderPaid later reads
     * it back from the same interactor to decide what the screen shows next.
     */
    private fun openOrdersByLegalInfoPicked() {
        legalInfoInteractor.setBaseOrderToBeSplitByLegalInfo(currentEditableOrder!!)

        viewState.showOrdersByLegalInfoPickingView()
    }

    /**
     * Does nothing when there is no order. The payment view opens only after
     * PaymentInteractor.setOrder completes.
     */
    private fun openPaymentView() {
        currentEditableOrder?.let {
            addDisposable(
                    paymentInteractor.setOrder(it)
                            .subscribe(viewState::showPaymentView, { error ->
                                viewState.showErrorToast(error.message)
                            }))
        }
    }

    /**
     * An order that already contains a confirmed payment cannot be held, so a toast explains why.
     * Otherwise the table picker opens.
     */
    fun onHoldClicked() {
        if (currentEditableOrder == null) {
            return
        } else {
            if (currentEditableOrder!!.containsConfirmedPayment()) {
                viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeHold())
            } else {
                viewState.showTablePickView()
            }
        }
    }

    fun onTotalClicked() {
        // The current order is stored as the order under editing before the edit view opens, so
        // the stored order is the one being edited.
        currentEditableOrder?.let {
            orderEditInteractor.setOrderUnderEditing(it)
            viewState.showEditNewOrder()
        }
    }

    /**
     * Sends a state to the view only when it differs from the cached one, or when forceViewUpdate
     * is set. The cache keeps the raw state, while the view receives the state mapped by
     * hidePayAndHoldIfNeeded. For example, with HIDDEN cached, a request for TOTAL_PAY updates
     * both; a second TOTAL_PAY without force does nothing.
     */
    private fun updateSummaryState(summaryState: MainView.OrderSummaryState, forceViewUpdate: Boolean = false) {
        if (currentSummaryState != summaryState) {
            currentSummaryState = summaryState
            viewState.setOrderSummaryState(hidePayAndHoldIfNeeded(currentSummaryState))
        } else if (forceViewUpdate) {
            viewState.setOrderSummaryState(hidePayAndHoldIfNeeded(summaryState))
        }
    }

    /**
     * Maps the raw state according to merchant type. For a quick service restaurant, TOTAL_HOLD
     * becomes TOTAL and the other states pass through. The quick-service check is made first. In
     * the distribution-center branch every state is returned as given.
     */
    private fun hidePayAndHoldIfNeeded(originState: MainView.OrderSummaryState): MainView.OrderSummaryState {
        var result = originState
        if (loginInteractor.currentMerchantIsQuickServiceRestaurant()) {
            when (result) {
                MainView.OrderSummaryState.TOTAL_PAY -> {
                    result = MainView.OrderSummaryState.TOTAL_PAY
                }
                MainView.OrderSummaryState.TOTAL_HOLD -> {
                    result = MainView.OrderSummaryState.TOTAL
                }
                else -> {
                }
            }
        } else if (userInteractor.distributionCenterRestaurant()) {
            when (result) {
                MainView.OrderSummaryState.TOTAL_PAY -> {
                    result = MainView.OrderSummaryState.TOTAL_PAY
                }
                else -> {
                }
            }
        }
        return result
    }

    /**
     * Does nothing without an order. Otherwise it sets the table, and the guest count when one is
     * given (null keeps the existing count), then holds the order.
     */
    fun onTablePickedForEditableOrder(tableID: Long, guestsAmount: Int?) {
        if (currentEditableOrder == null) {
            return
        } else {
            currentEditableOrder?.let {
                it.tableId = tableID
                guestsAmount?.let { guests ->
                    it.guestsNumber = guests
                }
            }
            holdOrder()
        }
    }

    fun onToKitchenClicked() {
        // Uses the same confirmed-payment check as onHoldClicked, but holds the order without
        // asking for a table.
        if (currentEditableOrder!!.containsConfirmedPayment()) {
            viewState.showErrorToast(ordersInteractor.getMessageForOrderInfoCantBeHold())
        } else  {
            holdOrder()
        }
    }

    /**
     * Saves the order through OrdersInteractor.holdOrder with true. The order returned from that
     * call is printed on the kitchen printers and then sent to the kitchen display. On success the
     * order is cleared, the summary hidden, the product view emptied and the printing issues
     * checked again, so any issue recorded in the meantime is offered for reprint.
     */
    private fun holdOrder() {
        viewState.setProgressDialogVisibility(true)
        addDisposable(
                ordersInteractor.holdOrder(currentEditableOrder!!, true).flatMapCompletable {
                    printerInteractor.printOrderOnKitchen(it)
                            .andThen(kitchenDisplaySystemInteractor.sendOrder(it))
                }
                        .subscribe({
                            currentEditableOrder = null
                            updateSummaryState(MainView.OrderSummaryState.HIDDEN)
                            viewState.setProgressDialogVisibility(false)
                            viewState.showSuccessToast(ordersInteractor.getMessageForSuccessfulHeld())
                            viewState.setCurrentOrderToProductView(null)
                            handlePrintingIssuesExisting()
                        }, { error ->
                            viewState.showErrorToast(error.message)
                            viewState.setProgressDialogVisibility(false)
                        })
        )
    }

    /**
     * Does nothing without an order. With onPaidSuccessResult set, the onboarding check and the
     * payment-success dialog come first. After that the local order is synced from
     * OrderEditInteractor. If the stored order is null, the local one is cleared and the summary
     * hidden. Otherwise the stored order replaces the local one, its total and count are shown,
     * the summary switches to TOTAL_PAY and promos are recalculated.
     */
    fun onCurrentEditableOrderUpdated(onPaidSuccessResult: Boolean = false) {
        if (currentEditableOrder == null) {
            return
        } else {
            if (onPaidSuccessResult) {
                handleOnboardingOpening()
                viewState.showPaymentSuccessfulDialog()
            }

            val orderUnderEditing = orderEditInteractor.getOrderUnderEditing()

            if (orderUnderEditing == null) {
                currentEditableOrder = null
                viewState.setCurrentOrderToProductView(currentEditableOrder)
                updateSummaryState(MainView.OrderSummaryState.HIDDEN)
            } else {
                currentEditableOrder = orderUnderEditing

                viewState.setCurrentOrderToProductView(currentEditableOrder)

                viewState.setOrderSummaryInfo(orderUnderEditing.getFormattedTotal(), orderUnderEditing.orderItemsAmount)
                updateSummaryState(MainView.OrderSummaryState.TOTAL_PAY)
                viewState.setCurrentOrderToProductView(currentEditableOrder)
                applyAllPossiblePromos()
            }

        }
    }

    /**
     * The base order kept for the legal-info split decides what follows. If it is null, the order
     * flow ends: onboarding is checked and the new-order view opens with the summary hidden. If it
     * is not null, it becomes the current order again and its total is shown. Promos are not
     * recalculated on this path.
     */
    fun onOrderPaid() {
        currentEditableOrder = legalInfoInteractor.getBaseOrderToBeSplitByLegalInfo()
        if (currentEditableOrder == null) {
            handleOnboardingOpening()
            viewState.showNewOrderView()
            updateSummaryState(MainView.OrderSummaryState.HIDDEN)
        } else {
            currentEditableOrder!!.let {
                viewState.setCurrentOrderToProductView(it)
                viewState.setOrderSummaryInfo(it.getFormattedTotal(), it.orderItemsAmount)
                updateSummaryState(MainView.OrderSummaryState.TOTAL_PAY)
                viewState.setCurrentOrderToProductView(it)
            }
        }
    }

    /**
     * Submitting the handover runs the same logout as a confirmed logout.
     */
    fun onHandoverSubmitted() {
        logout()
    }

    /**
     * Disposes a promo calculation that is still running before starting a new one, so only the
     * result for the newest order state is applied. The promo hint is shown when the result names
     * a bonus promo that could apply after changing the order. An updated order in the result is
     * merged into the current one, and the total and count are refreshed. Errors hide the hint.
     */
    private fun applyAllPossiblePromos() {
        if (currentEditableOrder != null) {
            promoApplyingDisposable?.let {
                if (!it.isDisposed) it.dispose()
            }
            promoApplyingDisposable = promosInteractor.applyAllPossiblePromos(currentEditableOrder!!)
                    .subscribe({ promoResult ->
                        viewState.setPromosAvailabilityVisibility(promoResult.bonusPromoThatCanBeAppliedAfterOrderModification != null)
                        if (promoResult.updatedOrder != null) {
                            currentEditableOrder?.let {
                                promosInteractor.mergeUpdatedOrderAndOrder(promoResult.updatedOrder, it)
                                viewState.setOrderSummaryInfo(it.getFormattedTotal(), it.orderItemsAmount)
                            }
                        }

                    }, {
                        viewState.setPromosAvailabilityVisibility(false)
                    })
            addDisposable(promoApplyingDisposable!!)
        }
    }

    /**
     * Skipped once the user has declined combining for this order, because that flag is stored on
     * the order itself. Each value emitted by canBeCombinedToSetMeal is passed straight to the
     * confirmation dialog; errors are ignored.
     */
    private fun checkSetMealMergeAvailability() {
        if (currentEditableOrder != null && !currentEditableOrder!!.setMealCombiningDeclined) {
                addDisposable(
                        productsInteractor.canBeCombinedToSetMeal(currentEditableOrder!!)
                                .subscribe(viewState::showSetMealMergeConfirmationDialog, {})
                )
        }
    }


    fun onPayOrHoldSuccessDialogDismissed() {
        // The rating view is shown only for the first sale after onboarding. The flag is marked
        // completed before the view is requested.
        if (!saleStatusInteractor.firstSaleAfterOnboardingAlreadyDone()) {
            saleStatusInteractor.markAsCompletedFirstSaleAfterOnboarding()
            viewState.showRatingView()
        }
    }

    /**
     * Does nothing without an order. Otherwise it combines items of the current order into the
     * given set meal, then refreshes the product view, total, count and summary. On error only the
     * progress dialog is hidden.
     */
    fun onSetMealMergingConfirmed(setMeal: ProductDB) {
        if (currentEditableOrder == null) {
            return
        } else {
            viewState.setProgressDialogVisibility(true)
            addDisposable(
                    productsInteractor.combineToSetMeal(currentEditableOrder!!, setMeal)
                            .subscribe({
                                viewState.setCurrentOrderToProductView(currentEditableOrder)
                                viewState.setOrderSummaryInfo(currentEditableOrder!!.getFormattedTotal(), currentEditableOrder?.orderItemsAmount ?: 0)
                                updateSummaryState(MainView.OrderSummaryState.TOTAL_PAY)
                                viewState.setCurrentOrderToProductView(currentEditableOrder)
                                viewState.setProgressDialogVisibility(false)
                            }, {
                                viewState.setProgressDialogVisibility(false)
                            })
            )
        }
    }

    fun onSetMealMergingDeclined() {
        // Stored on the order, so checkSetMealMergeAvailability stops asking for as long as this
        // order is current.
        currentEditableOrder?.setMealCombiningDeclined = true
    }

    fun onOrderForPickedTableCreated() {
        // Sends HIDDEN to the view directly instead of through updateSummaryState, so the cached
        // summary state keeps its previous value.
        viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
        viewState.showTablesView()
    }

    /**
     * Builds a new dine-in order for the table and guest count and stores it as the order under
     * editing before opening the products view. currentEditableOrder is not changed here.
     */
    fun onGuestsAmountPicked(guestsAmount: Int, tableId: Long) {
        val order = Order().apply {
            this.tableId = tableId
            guestsNumber = guestsAmount
            orderType = OrderType.DINE_IN.name
        }
        orderEditInteractor.setOrderUnderEditing(order)
        viewState.showEditableOrderProductsView()
    }

    fun onLogoutConfirmed() {
        logout()
    }

    /**
     * Loads the last printing issue and builds the data for the reprint dialog. The order is
     * labelled "#" plus its business-day number when that number is above 0, for example "#17".
     * Otherwise, or if the order lookup fails, the issue's order UID is used. Printer names come
     * from the issue's printer ids, with "-" for a missing name. If that lookup fails the names
     * stay null and the dialog gets an empty list. Errors from loading the issue are ignored, so
     * no dialog is shown.
     */
    private fun handlePrintingIssuesExisting() {
        addDisposable(printerInteractor.getLastPrintingIssue()
                .flatMap { printingIssue ->
                    ordersInteractor.getOrderByUid(printingIssue.orderUID ?: "")
                            .map { order -> PrintingIssueAndOrderIdentifier(printingIssue, if ((order.businessDayNumber ?: 0L) > 0L) "#${order.businessDayNumber}" else printingIssue.orderUID ?: "", null) }
                            .onErrorReturn { PrintingIssueAndOrderIdentifier(printingIssue, printingIssue.orderUID ?: "", null) }
                }
                .flatMap { printingIssueAndOrderIdentifier ->
                    printerInteractor.getPrintersByIds(printingIssueAndOrderIdentifier.printingIssue.printersIds ?: emptyList())
                            .map { printers ->
                                PrintingIssueAndOrderIdentifier(
                                        printingIssueAndOrderIdentifier.printingIssue,
                                        printingIssueAndOrderIdentifier.orderIdentifier,
                                        printers.map { it.printerName ?: "-" }
                                )
                            }
                            .onErrorReturn { printingIssueAndOrderIdentifier }
                }
                .subscribe({
                    viewState.showReprintingConfirmationDialog(
                            it.printingIssue,
                            it.orderIdentifier,
                            it.printersNames ?: emptyList()
                    )
                }, {

                }))
    }

    fun onPrintingIssueReprintingConfirmed(
            printingIssueDB: PrintingIssueDB,
            orderIdentifier: String,
            printersNames: List<String>
    ) {
        // Chooses the reprint path by comparing the stored type name. Any type other than the
        // fiscal or kitchen printer does nothing.
        when(printingIssueDB.printingType) {
            PrintingType.FISCAL_PRINTER.name -> {
                reprintOrderOnFiscalRegistrator(
                        printingIssueDB,
                        orderIdentifier
                )
            }
            PrintingType.KITCHEN_PRINTER.name -> {
                reprintOrderOnKitchenPrinters(printingIssueDB)
            }
        }
    }

    /**
     * Reprints the stored order snapshot on the issue's printers, then removes the issue matched
     * by that snapshot and the kitchen type. On failure the issue check runs again, so the reprint
     * dialog can reappear, and the error is shown.
     */
    private fun reprintOrderOnKitchenPrinters(printingIssueDB: PrintingIssueDB) {
        viewState.setProgressDialogVisibility(true)
        addDisposable(
                printerInteractor.printOrderOnKitchen(
                        printingIssueDB.orderDtoSnapshot ?: "",
                        printingIssueDB.printersIds?.toList() ?: emptyList()
                ).andThen(printerInteractor.removePrintingIssueBySnapshot(
                        printingIssueDB.orderDtoSnapshot ?: "",
                        PrintingType.KITCHEN_PRINTER.name
                ))
                        .subscribe({
                            viewState.showSuccessToast("reprinted")
                            viewState.setProgressDialogVisibility(false)
                        }, {
                            handlePrintingIssuesExisting()
                            viewState.setProgressDialogVisibility(false)
                            viewState.showErrorToast(it.message)
                        }))

    }

    /**
     * Reprints the snapshot on the fiscal printer at the stored address with the stored tax group,
     * then removes the fiscal printing issues for the order UID. On failure the reprint dialog is
     * shown again for the same issue, with no printer names. Missing values are passed as empty
     * strings.
     */
    private fun reprintOrderOnFiscalRegistrator(
            printingIssueDB: PrintingIssueDB,
            orderIdentifier: String
    ) {
        viewState.setProgressDialogVisibility(true)
        addDisposable(printerInteractor.printOrderOnFiscalPrinter(
                printingIssueDB.orderDtoSnapshot ?: "",
                printingIssueDB.fiscalPrinterIp ?: "",
                printingIssueDB.taxGroup ?: ""
        ).andThen(printerInteractor.removePrintingIssues(
                printingIssueDB.orderUID ?: "",
                PrintingType.FISCAL_PRINTER.name
        ))
         .subscribe({
             viewState.showSuccessToast("reprinted")
             viewState.setProgressDialogVisibility(false)
         }, {
             viewState.showReprintingConfirmationDialog(printingIssueDB, orderIdentifier, emptyList())
             viewState.setProgressDialogVisibility(false)
             viewState.showErrorToast(it.message)
         }))
    }

    fun onProductPickedBySearch() {
        // The picked product is read and cleared in the interactor before it is added, so one
        // search pick adds at most one item. If nothing was picked, nothing is added.
        val productPicked = productsInteractor.getPickedBySearchProduct()
        productsInteractor.setPickedBySearchProduct(null)
        if(productPicked != null) {
            handleProductAdding(productPicked)
        }
    }

    fun onSearchProductsClicked() {
        // Records the search-button event before opening the search view.
        eventTrackingInteractor.trackEvent(Event.MenuScreen_Search_Button)
        viewState.showProductsSearchView()
    }

    /**
     * Shows the new-order view and reloads the order kept by OrderEditInteractor into this
     * presenter.
     */
    fun onOpenNewOrderRequested() {
        viewState.showNewOrderView()
        initUnsavedOrder()
    }

    fun onOkNotificationClicked(notificationEvent: NotificationEvent?) {
        // Only failed-payment notifications react to OK; a null event or any other type is
        // ignored.
        if(notificationEvent?.type == NotificationEventType.FAILED_PAYMENT_FOR_ORDER.name) {
            handleOkClickOnFailedPayment(notificationEvent)
        }
    }

    /**
     * Parses the notification data into FailedPaymentData, and any exception thrown while parsing
     * or building the call is swallowed. A missing order UID is passed as an empty string. The
     * order is fetched with true and stored in PendingOrderInteractor before the detailed pending
     * order opens.
     */
    private fun handleOkClickOnFailedPayment(notificationEvent: NotificationEvent?) {
        try {
            val data = gson.fromJson(notificationEvent?.data, FailedPaymentData::class.java)
            addDisposable(
                    ordersInteractor.getOrderByUid(data.orderUid ?: "", true)
                            .flatMapCompletable {
                                pendingOrderInteractor.setOrder(it)
                            }
                            .subscribe({
                                viewState.openDetailedPendingOrder()
                            }, {
                                viewState.showErrorToast(it.message)
                            }))
        } catch (ex: Exception) {

        }
    }

    fun onRemarksClicked() {
        // Without an order the remarks view does not open.
        currentEditableOrder?.let {
            viewState.showRemarksView(it.remarks)
        }
    }

    fun onRemarksEntered(remarks: String?) {
        // Without an order the entered remarks are dropped.
        currentEditableOrder?.remarks = remarks
    }

    /**
     * Each option's event is recorded before its role check runs, so denied attempts are tracked
     * too.
     */
    fun onMenuOptionPicked(option: MainView.MenuOptions) {
        when(option) {
            MainView.MenuOptions.EditMenu -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Options_Edit_Button)
                handleEditMenuOpening()
            }
            MainView.MenuOptions.StopList -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Options_StopList_Button)
                handleStopListOpening()
            }
            MainView.MenuOptions.Stock -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Options_Stock_Button)
                handleStockOpening()
            }
        }
    }

    /**
     * Stock is allowed only for the five listed roles; any other role, or none, gets the no-access
     * message.
     */
    private fun handleStockOpening() {
        if (listOf(
                        UserRole.POS_ADMIN.name,
                        UserRole.BRIRAREN_ADMIN.name,
                        UserRole.POS_MANAGER.name,
                        UserRole.POS_EXECUTIVE.name,
                        UserRole.POS_MARKETING_MANAGER.name
                ).contains(userInteractor.getUserRole())
        ) {
            viewState.showStockView()
        } else {
            viewState.showErrorToast(userInteractor.getYourUserRoleDoesNotHaveAccessRes())
        }
    }

    /**
     * Uses the same five roles as stock and edit menu.
     */
    private fun handleStopListOpening() {
        if (listOf(
                        UserRole.POS_ADMIN.name,
                        UserRole.BRIRAREN_ADMIN.name,
                        UserRole.POS_MANAGER.name,
                        UserRole.POS_EXECUTIVE.name,
                        UserRole.POS_MARKETING_MANAGER.name
                ).contains(userInteractor.getUserRole())
        ) {
            viewState.showStopListView()
        } else {
            viewState.showErrorToast(userInteractor.getYourUserRoleDoesNotHaveAccessRes())
        }
    }

    /**
     * Uses the same five roles as stock and stop list.
     */
    private fun handleEditMenuOpening() {
        if (listOf(
                        UserRole.POS_ADMIN.name,
                        UserRole.BRIRAREN_ADMIN.name,
                        UserRole.POS_MANAGER.name,
                        UserRole.POS_EXECUTIVE.name,
                        UserRole.POS_MARKETING_MANAGER.name
                ).contains(userInteractor.getUserRole())
        ) {
            viewState.showEditMenuView()
        } else {
            viewState.showErrorToast(userInteractor.getYourUserRoleDoesNotHaveAccessRes())
        }
    }

    /**
     * The options event is recorded only for the new-order section. A null section shows no
     * dialog.
     */
    fun onOptionsClicked(currentNavigationItemType: NavigationItemType?) {
        if (NavigationItemType.NEW_ORDER == currentNavigationItemType) {
            eventTrackingInteractor.trackEvent(Event.MenuScreen_Options_Button)
        }
        currentNavigationItemType?.let {
            viewState.showMenuOptionsDialog(getMenuOptions(it))
        }
    }

    /**
     * Only the new-order section has options (edit menu, stop list and stock). Tables, pending
     * orders and every other section get an empty list, which still opens the dialog.
     */
    private fun getMenuOptions(navigationItem: NavigationItemType): List<MainView.MenuOptions> {
        return when(navigationItem) {
            NavigationItemType.NEW_ORDER -> {
                listOf(
                        MainView.MenuOptions.EditMenu,
                        MainView.MenuOptions.StopList,
                        MainView.MenuOptions.Stock
                )
            }
            NavigationItemType.TABLES -> {
                emptyList()
            }
            NavigationItemType.PENDING_ORDERS -> {
                emptyList()
            }
            else -> emptyList()
        }
    }

    fun onSupportClicked() {
        viewState.showSupportPageView()
    }

    fun onMenuEdititingFinished() {
        // Like the first sale, the rating view is shown once, after the first menu edit that
        // follows onboarding, and the flag is marked before the view is requested.
        if (!saleStatusInteractor.firstMenuEditingAfterOnboardingAlreadyDone()) {
            saleStatusInteractor.markAsCompletedFirstMenuEditingAfterOnboarding()
            viewState.showRatingView()
        }
    }
}
