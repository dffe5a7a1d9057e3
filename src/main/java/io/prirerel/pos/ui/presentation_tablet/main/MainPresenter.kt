/*
 * Drives the tablet main screen as a Moxy presenter: it turns navigation clicks, table picks,
 * payment results and background events into commands on the injected MainView state. Two fields
 * carry state between calls: currentNavigationView records which section is open, and currentOrder
 * holds the order being built or edited. Most callbacks, such as a table click, a payment success
 * or closing the payment view, branch on currentNavigationView, so the open* methods that set it
 * must run first. Asynchronous work uses RxJava chains whose disposables go to addDisposable.
 * Results reach the view as toasts, dialogs and container swaps.
 */
package io.prirerel.pos.ui.presentation_tablet.main

import com.arellomobile.mvp.InjectViewState
import com.google.gson.Gson
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.order.OrderType
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.db.entities.OrderItemDB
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
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * Implements OnItemClickListener so that clicks in the navigation menu arrive in
 * onNavigationItemClicked. Screen state is pushed through viewState, which Moxy replays to a view
 * that attaches again.
 */
@InjectViewState
class MainPresenter : BasePresenter<MainView>(), OnItemClickListener {

    /**
     * Every interactor is resolved lazily through Koin, on first access, not when the presenter is
     * built.
     */
    private val navigationInteractor: NavigationInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()
    private val orderSplitInteractor: OrderSplitInteractor by inject()
    private val userInteractor: UserInteractor by inject()
    private val reportsInteractor: ReportsInteractor by inject()

    private val localOrdersInteractor: LocalOrdersInteractor by inject()
    private val dataInteractor: DataInteractor by inject()
    private val settingsDataInteractor: SettingsDataInteractor by inject()
    private val onboardingInteractor: OnboardingInteractor by inject()
    private val tablesInteractor: TablesInteractor by inject()
    private val internetAvailabilityHelper: InternetAvailabilityHelper by inject()

    private val legalInfoInteractor: OrdersByLegalInfoInteractor by inject()
    private val pendingOrderInteractor: PendingOrderInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val orderEditInteractor: OrderEditInteractor by inject()

    /**
     * The order currently shown for editing. Item add and remove change this instance in place. It
     * is set to null whenever a screen opens that does not edit an order. holdCurrentOrder and
     * showCurrentOrder dereference it with !!.
     */
    private var currentOrder: Order? = null
    /**
     * Role name as a String, compared against UserRole enum names. It is null until handleUserRole
     * runs.
     */
    private var currentUserRole: String? = null
    /**
     * Used only to parse the JSON payload of failed-payment notifications.
     */
    private val gson = Gson()

    /**
     * Starts at NEW_ORDER and changes only through updateCurrentNavigationView. Several callbacks
     * use it to decide what a shared action, such as payment success, means.
     */
    private var currentNavigationView = NavigationItemType.NEW_ORDER

    /**
     * Order matters here: handleUserRole must fill currentUserRole before the rider check,
     * otherwise the role is still null and every user would land on the new-order screen.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        handleUserRole()
        if (UserRole.POS_RIDER.name == currentUserRole) {
            openPengingOrdersNavigationView()
        } else {
            openNewOrderNavigationView()
        }

        // The long-lived subscriptions are registered once per first attach. The checks after them
        // are one-off.
        subscribeOnDeltas()
        handleOrdersInProgressExistence()
        handleLockScreenStatus()
        handleLogout()
        handleInternetAvailability()
        handleShiftStartingBalanceDialogOpening()
        handleCurrentUserName()
        viewState.showCurrentOrderOnSecondScreen()
        handleOnboardingOpening()
        handlePaywall()
    }

    /**
     * Waits one second before asking whether the paywall is due. The paywall is shown only for a
     * true result, and errors are ignored.
     */
    private fun handlePaywall() {
        val disposable = Single.just(true)
            .delay(1, TimeUnit.SECONDS)
            .flatMap { userInteractor.paywallHasToBeShown() }
            .subscribe({
                if (it) {
                    viewState.showPaywall()
                }
            }, {})
        addDisposable(disposable)
    }

    /**
     * A synchronous check. It also runs again after a successful new-order payment.
     */
    private fun handleOnboardingOpening() {
        if (onboardingInteractor.featuresOnboardingHasToBeShown()) {
            viewState.showFeaturesOnboardingView()
        }
    }

    /**
     * The single place that keeps the field and the top navigation highlight in step. Every screen
     * change that later callbacks branch on goes through here.
     */
    private fun updateCurrentNavigationView(currentNavigationView: NavigationItemType) {
        this.currentNavigationView = currentNavigationView
        viewState.updateTopNavigationView(currentNavigationView)
    }

    private fun handleCurrentUserName() {
        val disposable = userInteractor.getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Joins the first and last name with one space, so "Ann" and "Lee" become "Ann
                // Lee".
                viewState.showCurrentUserName(it.firstName + " " + it.lastName)
            }, {})
        addDisposable(disposable)
    }

    /**
     * Runs only while the starting balance is not yet marked as entered. The merchant is loaded
     * and a 1.5 s delay applies before the check.
     */
    private fun handleShiftStartingBalanceDialogOpening() {
        if (!loginInteractor.isShiftStartingBalanceEntered()) {
            val disposable = loginInteractor.getMerchant()
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val note = it.merchantConfiguration?.shiftNotes
                    // The check needs the flag to be exactly true, so a missing configuration or a
                    // null flag shows nothing and leaves the mark unset. The next first attach
                    // then checks again.
                    if (it.merchantConfiguration?.isCashiersShiftEnabled == true) {
                        // The balance is marked as entered before the dialog opens, so the dialog
                        // is offered at most once after a positive check.
                        loginInteractor.shiftStartingBalanceEntered()
                        viewState.showShiftStartingBalanceDialog(note ?: "")
                    }
                }, {})
            addDisposable(disposable)
        }
    }

    /**
     * Restarts the delta stream on resume. logout stops it with stopDeltas.
     */
    fun onResumeState() {
        viewState.startDeltas()
    }

    fun onOrdersInProgressOpeningRequested() {
        openPengingOrdersNavigationView()
    }

    private fun handleInternetAvailability() {
        val disposable = internetAvailabilityHelper.getRabbitConnectionAvailability()
            .subscribe({
                // The label shows when the Rabbit connection reports false. On a stream error the
                // label is hidden instead.
                viewState.setNoInternetLabelViewVisibility(!it)
            }, { viewState.setNoInternetLabelViewVisibility(false) })
        addDisposable(disposable)
    }

    private fun handleLogout() {
        // Logout signals from the login interactor run the same logout path as the confirmed menu
        // action.
        val disposable = loginInteractor.onLogout().subscribe({
            logout()
        }, {
            viewState.showErrorToast(it.message)
        })
        addDisposable(disposable)
    }

    private fun subscribeOnDeltas() {
        // Only the FINISH_UPDATING state re-runs the in-progress check. Other DataState values are
        // ignored.
        val disposable = dataInteractor.onOrderChanged().subscribe({
            if (it == DataState.FINISH_UPDATING) {
                handleOrdersInProgressExistence()
            }
        }, {})
        addDisposable(disposable)

        // Each curbside-ready event opens the pickup dialog. Each received notification is passed
        // as it stands to the notification dialog.
        val disposable1 = dataInteractor.onCustomerReadyToPickUpCurbside().subscribe({
            viewState.showPickupReadyDialog()
        }, {})
        addDisposable(disposable1)

        val disposable2 = dataInteractor.onNotificationReceived().subscribe({
            viewState.showNotificationDialog(it)
        }, {})
        addDisposable(disposable2)
    }

    private fun handleOrdersInProgressExistence() {
        val disposable = ordersInteractor.containsOrdersInProgress()
            .subscribe({
                handleSettingsState()
            }, {})
        addDisposable(disposable)
    }

    private fun handleSettingsState() {
    }

    /**
     * Reads the role synchronously and refreshes menu visibility. It runs on first attach and
     * again on every user change.
     */
    private fun handleUserRole() {
        currentUserRole = userInteractor.getUserRole()
        showNavigationMenuItems(null)
    }

    private fun showNavigationMenuItems(selectedItem: NavigationItemType?) {
        // Tables and new-order visibility are booleans, while the pending-orders item takes a
        // state from the interactor.
        viewState.setTablesNavigationVisibility(navigationInteractor.tablesIsAvailable())
        viewState.setNewOrderNavigationVisibility(navigationInteractor.newOrderIsAvailable())
        viewState.setInProgressNavigationState(navigationInteractor.getPendingOrdersMenuItemState())
    }

    /**
     * Clears the order because settings do not edit one.
     */
    private fun openSettings() {
        currentOrder = null
        updateCurrentNavigationView(NavigationItemType.SETTINGS)
        viewState.showSettings()
        viewState.clearRightContainer()
    }

    /**
     * If the lock status is still set, for example by onLockScreenClicked, the lock dialog is
     * shown again on first attach.
     */
    private fun handleLockScreenStatus() {
        if (loginInteractor.isScreenLocked()) {
            viewState.showLockDialog()
        }
    }

    fun onLockScreenClicked() {
        // Stores the lock before showing the dialog, so a later first attach restores it through
        // handleLockScreenStatus.
        loginInteractor.setScreenLockStatus(true)
        viewState.showLockDialog()
    }

    /**
     * Opens the order list with an empty detail pane, then checks for an unresolved printing
     * failure to offer a reprint.
     */
    private fun openPengingOrdersNavigationView() {
        updateCurrentNavigationView(NavigationItemType.PENDING_ORDERS)
        viewState.showPendingOrders()
        viewState.showNoOrderSelectedView()
        handlePrintingIssuesExisting()
    }

    fun onOrderHistoryOrderPicked() {
        viewState.showDetailedOrderReport()
    }

    fun onXReportHistoryReportPicked() {
        viewState.showDetailedXReport()
    }

    fun onZReportHistoryReportPicked() {
        viewState.showDetailedZReport()
    }

    /**
     * Clears the order first so loadCurrentOrder takes the draft kept by orderEditInteractor, or a
     * new empty one.
     */
    private fun openNewOrderNavigationView() {
        currentOrder = null
        updateCurrentNavigationView(NavigationItemType.NEW_ORDER)
        loadCurrentOrder()
        handlePrintingIssuesExisting()
    }

    private fun openTablesNavigationView() {
        updateCurrentNavigationView(NavigationItemType.TABLES)
        // The true argument differs from the no-argument showTablesOnRight calls used elsewhere.
        viewState.showTablesOnRight(true)
        viewState.showNoTableSelectedView()
    }

    /**
     * The progress bar is turned on here and turned off by whichever branch finishes: the cash
     * calculator path, the doAfterTerminate in openDetailedHandover, or the error handler below.
     */
    private fun openHandover() {
        currentOrder = null

        viewState.setFullscreenProgressbarVisibility(true)
        val disposable = loginInteractor.getMerchant()
            .map { dto -> dto.merchantConfiguration!!.blindHandover!! }
            .subscribe({ blindHandover ->
            if (blindHandover) {
                openHandoverWithCashCalculatorOnly()
            } else {
                openDetailedHandover()
            }
        }, {
            viewState.setFullscreenProgressbarVisibility(false)
            viewState.showErrorToast(it.message)
        })
        addDisposable(disposable)
    }

    private fun openDetailedHandover() {
        // Generates an X report and stores it as the detailed report before showing it, so the
        // detail view finds it ready.
        val disposable = reportsInteractor.generateXReport()
            .flatMapCompletable {
                reportsInteractor.setDetailedXReport(it)
            }
            .doAfterTerminate {
                viewState.setFullscreenProgressbarVisibility(false)
            }
            .subscribe({
                // The section switches to HANDOVER only on success, so a failed report leaves the
                // previous screen and its navigation state in place.
                updateCurrentNavigationView(NavigationItemType.HANDOVER)
                viewState.clearLeftContainer()
                viewState.showDetailedXReport()
            }, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    private fun openHandoverWithCashCalculatorOnly() {
        updateCurrentNavigationView(NavigationItemType.HANDOVER)
        viewState.clearRightContainer()
        viewState.showCashCalculator()
        viewState.setFullscreenProgressbarVisibility(false)
    }

    /**
     * Both report histories clear the order and the right pane before listing. Picking an entry
     * then calls onXReportHistoryReportPicked or onZReportHistoryReportPicked.
     */
    private fun openZReportHistory() {
        currentOrder = null
        updateCurrentNavigationView(NavigationItemType.Z_REPORT)
        viewState.clearRightContainer()
        viewState.showZReportsHistory()
    }

    private fun openXReportHistory() {
        currentOrder = null
        updateCurrentNavigationView(NavigationItemType.X_REPORT)
        viewState.clearRightContainer()
        viewState.showXReportsHistory()
    }

    fun onXReportClosed() {
        // A cashier is logged out once the X report is closed. Other roles go back to a refreshed
        // history with an empty right pane.
        if (currentUserRole?.equals(UserRole.POS_CASHIER.name) == true) {
            logout()
        } else {
            viewState.clearRightContainer()
            viewState.updateXReportHistoryView()
        }
    }

    fun onCloseCashCalculatorClicked() {
        // A cashier only has the left container cleared. Other roles return to the X report
        // history.
        if (UserRole.POS_CASHIER.name == currentUserRole) {
            viewState.clearLeftContainer()
        } else {
            openXReportHistory()
        }
    }

    /**
     * Matches onXReportClosed: a cashier is logged out after a successful count, and others see a
     * refreshed X report history.
     */
    fun onCloseCashCalculatorWithSuccessfulResult() {
        if (currentUserRole?.equals(UserRole.POS_CASHIER.name) == true) {
            logout()
        } else {
            viewState.clearRightContainer()
            viewState.updateXReportHistoryView()
        }
    }

    fun onZReportClosed() {
        viewState.clearRightContainer()
        viewState.updateZReportHistoryView()
    }

    fun onDetailedOrderUpdate() {
        viewState.clearRightContainer()
        viewState.updateOrderHistoryView()
    }

    fun onTableClick(table: TableDB, orderIdToSwapTable: String?) {
        // On NEW_ORDER a table pick assigns the current order to that table. On TABLES it opens,
        // creates or swaps orders. Other sections ignore the click.
        when (currentNavigationView) {
            NavigationItemType.NEW_ORDER -> handleTablePickOnNewOrderNavigation(table)
            NavigationItemType.TABLES -> handleTablePickOnTableNavigation(table, orderIdToSwapTable)
            else -> {
                //do nothing
            }
        }
    }

    fun onTablePickCleared() {
        when (currentNavigationView) {
            NavigationItemType.TABLES -> {
                viewState.showNoTableSelectedView()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Writes the table and guest count onto the current order, then holds it. holdCurrentOrder
     * needs currentOrder to be set.
     */
    fun onGuestsAmountForTablePicked(guests: Int, table: TableDB) {
        currentOrder?.tableId = table.id
        currentOrder?.guestsNumber = guests
        holdCurrentOrder()
    }

    private fun holdCurrentOrder() {
        viewState.setFullscreenProgressbarVisibility(true)
        // The order is held with the flag set to true. For an order that is not delayed, the
        // kitchen print and the kitchen display send run one after the other, and the send starts
        // only once printing completes. Delayed orders skip both.
        val disposable = ordersInteractor.holdOrder(currentOrder!!, true)
            .flatMapCompletable {
                if (it.delayedOrder()) {
                    Completable.complete()
                } else {
                    printersInteractor.printOrderOnKitchen(it)
                        .andThen(kitchenDisplaySystemInteractor.sendOrder(it))
                }
            }
            .subscribe({
                // After a successful hold the screen resets to a new-order draft with the summary
                // hidden.
                currentOrder = null
                openNewOrderNavigationView()
                viewState.setFullscreenProgressbarVisibility(false)
                viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
                viewState.showSuccessToast(ordersInteractor.getMessageForSuccessfulHeld())
            }, {
                // Failures anywhere in the chain end here, including a print or kitchen-display
                // failure after the hold step has finished.
                viewState.showErrorToast(it.message)
                viewState.showTablesOnRight()
                viewState.setFullscreenProgressbarVisibility(false)
            })
        addDisposable(disposable)
    }

    private fun handleTablePickOnNewOrderNavigation(table: TableDB) {
        viewState.showGuestsAmountViewForTable(table)
    }

    private fun handleTablePickOnTableNavigation(table: TableDB, orderIdToSwapTable: String?) {
        // With no order to swap, an empty table starts a new order after asking for the guest
        // count. A table with orders loads them into the orders interactor and opens the orders
        // view.
        if (orderIdToSwapTable == null) {
            if (table.orderUIDs.isEmpty()) {
                viewState.showGuestsAmountViewCreateNewOrder(table.id)
            } else {
                // A failure here is shown as an error toast.
                val disposable = ordersInteractor.setCurrentOrders(table.id, table.orderUIDs)
                    .subscribe({
                        viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
                        viewState.showOrdersView()
                    }, {
                        viewState.showErrorToast(it.message)
                    })
                addDisposable(disposable)
            }
        } else {
            // Swap mode: the held order moves to the picked table, and the view returns to the
            // table layout with the summary hidden.
            viewState.showTablesOnRight()
            viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
            viewState.setFullscreenProgressbarVisibility(true)
            val disposable = tablesInteractor.changeHeldOrdersTable(orderIdToSwapTable, table.id, 0).subscribe({
                viewState.setFullscreenProgressbarVisibility(false)
            }, {
                viewState.showErrorToast(it.message)
                viewState.setFullscreenProgressbarVisibility(false)
            })
            addDisposable(disposable)
        }
    }

    private fun logout() {
        // Deltas are stopped and the login view is shown only after logout completes. On failure
        // the user stays on this screen and sees the error.
        val disposable = loginInteractor.logout().subscribe({
            viewState.stopDeltas()
            viewState.showLoginView()
        }, {
            viewState.showErrorToast(it.message)
        })
        addDisposable(disposable)
    }

    fun onPaymentViewRequested() {
        // Locks editing of the new order while the payment view is open. onRightCancelClicked
        // unlocks it again.
        if (currentNavigationView == NavigationItemType.NEW_ORDER) {
            viewState.setCurrentOrderEditability(false)
        }
        viewState.showKeyboardOnRight()
        viewState.showPaymentView()
    }

    /**
     * Records the kitchen button event, then holds the order the same way a table assignment does.
     */
    fun onHoldCurrentOrderClicked() {
        eventTrackingInteractor.trackEvent(Event.CurrentOrderScreen_Kitchen_Button)
        holdCurrentOrder()
    }

    /**
     * Backs out of the payment view. For NEW_ORDER this restores editability and the product list
     * for the same order.
     */
    fun onRightCancelClicked() {
        when (currentNavigationView) {
            NavigationItemType.NEW_ORDER -> {
                viewState.setCurrentOrderEditability(true)
                viewState.showProducts(currentOrder)
                viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
            }
            NavigationItemType.TABLES -> {
                viewState.showTablesOnRight()
                viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
            }
            else -> {
                //do nothing
            }
        }
    }

    fun onPaymentSuccess() {
        when (currentNavigationView) {
            NavigationItemType.NEW_ORDER -> {
                // After a new-order payment the onboarding check runs again, so features
                // onboarding can appear after a sale.
                handleNewOrderPaymentSuccess()
                handleOnboardingOpening()
            }
            NavigationItemType.TABLES -> handleTablePaymentSuccess()
            NavigationItemType.PENDING_ORDERS -> handlePendingOrdersPaymentSuccess()
            else -> {
                //do nothing
            }
        }
    }

    private fun handleNewOrderPaymentSuccess() {
        // A base order waiting to be split by legal info becomes the current order, and the picker
        // opens. With none waiting, a fresh new-order draft loads.
        currentOrder = legalInfoInteractor.getBaseOrderToBeSplitByLegalInfo()
        if (currentOrder == null) {
            openNewOrderNavigationView()
        } else {
            viewState.clearRightContainer()
            viewState.showOrdersByLegalEntityPickingView()
        }
    }

    private fun handleTablePaymentSuccess() {
        // The table and pending-order variants only check for a waiting split order. They do not
        // change currentOrder and return to their own list when there is nothing to split.
        if (legalInfoInteractor.getBaseOrderToBeSplitByLegalInfo() == null) {
            viewState.showNoOrderSelectedView()
            viewState.showTablesOnRight()
        } else {
            viewState.clearRightContainer()
            viewState.showOrdersByLegalEntityPickingView()
        }
    }

    private fun handlePendingOrdersPaymentSuccess() {
        if (legalInfoInteractor.getBaseOrderToBeSplitByLegalInfo() == null) {
            viewState.showNoOrderSelectedView()
            viewState.showPendingOrders()
        } else {
            viewState.clearRightContainer()
            viewState.showOrdersByLegalEntityPickingView()
        }
    }

    /**
     * Without a current order the item is rejected with an error toast. Otherwise it is appended
     * in place and the view redraws from the same instance.
     */
    fun onAddOrderItemToCurrentOrder(orderItemDB: OrderItemDB) {
        if (currentOrder == null) {
            viewState.showErrorToast("onAddOrderItemToCurrentOrder currentOrder == null")
            return
        }
        currentOrder?.addOrderItem(orderItemDB)
        viewState.updateCurrentOrder()
    }

    fun onRemoveLastOrderItemByProductId(productId: Long) {
        if (currentOrder == null) {
            viewState.showErrorToast("onRemoveLastOrderItemByProductId currentOrder == null")
            return
        }

        // findLast removes the most recent item for the product. With items A(product 5),
        // B(product 7) and C(product 5), removing product 5 takes C.
        val removingOrderItem = currentOrder?.orderItems?.findLast { it.productId == productId }

        removingOrderItem?.let {
            currentOrder?.orderItems?.remove(it)

            // An item already bound to a table is not simply dropped. A clone with quantity
            // "1.00", VOID status and the freshVoid flag is added to voidedOrderItems. With no
            // match nothing is removed, but the view still refreshes.
            if (it.bindedToTable()) {
                val orderItemVoid = it.clone()
                orderItemVoid.freshVoid = true
                orderItemVoid.decimalQuantity = "1.00"
                orderItemVoid.status = OrderItemStatus.VOID.name
                currentOrder?.voidedOrderItems?.add(orderItemVoid)
            }
        }

        viewState.updateCurrentOrder()
    }

    fun onCurrentOrderUpdated() {
        viewState.updateCurrentOrderProductsView()
    }

    /**
     * On the pending-orders screen the edited order is the one in progress, so that view is
     * refreshed instead of the current-order panel.
     */
    fun onCurrentOrderUpdatedOnPaymentView() {
        if (NavigationItemType.PENDING_ORDERS == currentNavigationView) {
            viewState.updateOrderInProgress()
        } else {
            viewState.updateCurrentOrder()
        }
    }

    /**
     * Clears the order and reopens the new-order screen with the summary hidden.
     */
    fun onCurrentOrderDeleted() {
        currentOrder = null
        openNewOrderNavigationView()
        viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
    }

    fun onClosePaymentViewClicked() {
        when (currentNavigationView) {
            // For NEW_ORDER, closing the payment view reloads the draft from orderEditInteractor.
            // The table and pending-order screens return to their lists with nothing selected.
            NavigationItemType.NEW_ORDER -> openNewOrderNavigationView()
            NavigationItemType.TABLES -> {
                viewState.showNoTableSelectedView()
                viewState.showTablesOnRight()
            }
            NavigationItemType.PENDING_ORDERS -> {
                viewState.showNoOrderSelectedView()
                viewState.showPendingOrders()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Reuses the order that orderEditInteractor holds for editing. If there is none, it creates an
     * empty Order and registers it there, so the next load returns that same draft.
     */
    private fun loadCurrentOrder() {
        val currentOrder = orderEditInteractor.getOrderUnderEditing()
        if (currentOrder == null) {
            this.currentOrder = Order()
            orderEditInteractor.setOrderUnderEditing(this.currentOrder)
        } else {
            this.currentOrder = currentOrder
        }
        showCurrentOrder(this.currentOrder!!)
    }

    /**
     * Sets the field before the two view calls, so both render the same order.
     */
    private fun showCurrentOrder(order: Order) {
        this.currentOrder = order
        viewState.showCurrentOrder(currentOrder!!)
        viewState.showProducts(currentOrder)
    }

    fun onEditOrderViewRequested(orderId: String) {
        // Loads the order with the flag set to true and makes it the current order for editing. It
        // is not registered with orderEditInteractor.
        val disposable = ordersInteractor.getOrderByUid(orderId, true)
            .subscribe({
                currentOrder = it
                viewState.showCurrentOrder(it)
                viewState.showProducts(it)
            }, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    fun onSplitOrderClicked(orderId: String) {
        // An order with a confirmed payment is rejected with an error carrying the cannot-split
        // message. Otherwise it is handed to the split interactor on the computation scheduler,
        // and the split view opens on the main thread once that completes.
        val disposable = ordersInteractor.getOrderByUid(orderId)
            .observeOn(Schedulers.computation())
            .flatMapCompletable {
                if (!it.containsConfirmedPayment()) {
                    orderSplitInteractor.setOrder(it)
                } else Completable.error(Throwable(ordersInteractor.getMessageForOrderInfoCantBeSplitted()))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewState::showOrderSplit, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    fun onSplitOrderCloseRequest() {
        openTablesNavigationView()
    }

    fun onOpenDetailedPendingOrderPage() {
        viewState.openDetailedPendingOrder()
    }

    fun onClosePendingOrder() {
        viewState.showNoOrderSelectedView()
    }

    fun onCloseOrdersView() {
        viewState.showNoTableSelectedView()
    }

    fun onUnsyncedOrderIsRequiredToBeOpened() {
        viewState.showDetailedUnsyncedOrder()
    }

    fun onUnsyncedOrderIsRequiredToBeClosed() {
        viewState.clearRightContainer()
    }

    /**
     * Shows the table layout with the order's current table and the order id. A later onTableClick
     * on TABLES then takes the swap branch. The summary switches to CANCEL so the swap can be
     * abandoned.
     */
    fun onSwapTableClicked(orderId: String) {
        val disposable = ordersInteractor.getOrderByUid(orderId)
            .subscribe({
                viewState.showTablesOnRight(false, it.tableId, orderId)
                viewState.setOrderSummaryState(MainView.OrderSummaryState.CANCEL)
            }, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    fun onSelectedPendingOrdersTabChanged() {
        viewState.showNoOrderSelectedView()
    }

    /**
     * Builds a fresh DINE_IN order for the table with the given guest count and shows it with the
     * products. This order is not registered with orderEditInteractor.
     */
    fun onGuestsAmountEnteredForCreateNewOrder(guestsAmount: Int, tableId: Long) {
        currentOrder = Order()
        currentOrder?.orderType = OrderType.DINE_IN.name
        currentOrder?.tableId = tableId
        currentOrder?.guestsNumber = guestsAmount
        viewState.showCurrentOrder(currentOrder!!)
        viewState.showProducts(currentOrder!!)
        viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
    }

    fun onLogoutConfirmed() {
        logout()
    }

    fun onOrdersByLegalInfoRequested() {
        viewState.clearRightContainer()
        viewState.showOrdersByLegalEntityPickingView()
    }

    /**
     * Drops the pending legal-info split and returns to the section that started it. Other
     * sections stay as they are.
     */
    fun onOrdersByLegalInfoCancelationRequested() {
        legalInfoInteractor.clearOrder()
        when (currentNavigationView) {
            NavigationItemType.NEW_ORDER -> openNewOrderNavigationView()
            NavigationItemType.TABLES -> openTablesNavigationView()
            else -> {
                // do nothing
            }
        }
    }

    fun onMergeOrdersClicked() {
        viewState.clearRightContainer()
        viewState.showOrdersMerge()
    }

    fun onMergeOrdersRequiresClosing() {
        openTablesNavigationView()
    }

    /**
     * Repeats the landing logic of onFirstViewAttach for the new user: role, name, then riders to
     * pending orders and everyone else to a new order.
     */
    fun onCurrentUserChanged() {
        handleUserRole()
        handleCurrentUserName()
        if (UserRole.POS_RIDER.name == currentUserRole) {
            openPengingOrdersNavigationView()
        } else {
            openNewOrderNavigationView()
        }
    }

    /**
     * Builds the reprint dialog for the last recorded printing failure. Any error in the outer
     * chain shows nothing.
     */
    private fun handlePrintingIssuesExisting() {
        val disposable = printersInteractor.getLastPrintingIssue()
            .flatMap { printingIssue ->
                ordersInteractor.getOrderByUid(printingIssue.orderUID ?: "")
                    .map { order -> PrintingIssueAndOrderIdentifier(printingIssue, if ((order.businessDayNumber ?: 0L) > 0L) "#${order.businessDayNumber}" else printingIssue.orderUID ?: "") }
                    .onErrorReturn { PrintingIssueAndOrderIdentifier(printingIssue, printingIssue.orderUID ?: "") }
            }
            .flatMap { printingIssueAndOrderIdentifier ->
                printersInteractor.getPrintersByIds(printingIssueAndOrderIdentifier.printingIssue.printersIds ?: emptyList())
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
                viewState.showReprintingConfirmationDialog(it.printingIssue, it.orderIdentifier, it.printersNames ?: emptyList())
            }, {})
        addDisposable(disposable)
    }

    fun onPrintingIssueReprintingConfirmed(
        printingIssueDB: PrintingIssueDB,
        orderIdentifier: String,
        printersNames: List<String>
    ) {
        // Dispatches on the stored printing type string. Types other than fiscal and kitchen do
        // nothing.
        if (printingIssueDB.printingType == PrintingType.FISCAL_PRINTER.name) {
            reprintOrderOnFiscalRegistrator(printingIssueDB, orderIdentifier)
        } else if (printingIssueDB.printingType == PrintingType.KITCHEN_PRINTER.name) {
            reprintOrderOnKitchenPrinters(printingIssueDB)
        }
    }

    private fun reprintOrderOnKitchenPrinters(printingIssueDB: PrintingIssueDB) {
        viewState.setFullscreenProgressbarVisibility(true)
        // Reprints the stored order snapshot to the stored printer ids. The issue is removed by
        // snapshot only after printing succeeds.
        val disposable = printersInteractor.printOrderOnKitchen(
            printingIssueDB.orderDtoSnapshot ?: "",
            printingIssueDB.printersIds?.toList() ?: emptyList()
        )
            .andThen(printersInteractor.removePrintingIssueBySnapshot(printingIssueDB.orderDtoSnapshot ?: "", PrintingType.KITCHEN_PRINTER.name))
            .subscribe({
                viewState.showSuccessToast("reprinted")
                viewState.setFullscreenProgressbarVisibility(false)
            }, {
                // On failure the issue check runs again, so the reprint dialog reappears with
                // fresh printer names.
                handlePrintingIssuesExisting()
                viewState.setFullscreenProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    private fun reprintOrderOnFiscalRegistrator(printingIssueDB: PrintingIssueDB, orderIdentifier: String) {
        viewState.setFullscreenProgressbarVisibility(true)
        // Reprints the snapshot on the fiscal printer at the stored IP with the stored tax group.
        // Only after that succeeds are the fiscal issues for the order UID removed.
        val disposable = printersInteractor.printOrderOnFiscalPrinter(
            printingIssueDB.orderDtoSnapshot ?: "",
            printingIssueDB.fiscalPrinterIp ?: "",
            printingIssueDB.taxGroup ?: ""
        )
            .andThen(printersInteractor.removePrintingIssues(printingIssueDB.orderUID ?: "", PrintingType.FISCAL_PRINTER.name))
            .subscribe({
                viewState.showSuccessToast("reprinted")
                viewState.setFullscreenProgressbarVisibility(false)
            }, {
                // On failure the dialog reopens at once with the same label and no printer names.
                viewState.showReprintingConfirmationDialog(printingIssueDB, orderIdentifier, emptyList())
                viewState.setFullscreenProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    fun onOpenOrderClicked(orderUid: String) {
        // Switches to pending orders first, then loads the order with the flag set to true into
        // the pending-order interactor. The detail page opens on the main thread once that
        // completes.
        openPengingOrdersNavigationView()
        val disposable = ordersInteractor.getOrderByUid(orderUid, true).flatMapCompletable {
            pendingOrderInteractor.setOrder(it)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.openDetailedPendingOrder()
            }, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    fun onOrderDraftForNewMenuCreated() {
        currentOrder = null
        openNewOrderNavigationView()
    }

    fun onOkNotificationClicked(notificationEvent: NotificationEvent?) {
        // Only failed-payment notifications act on OK. Every other type is only dismissed.
        if (notificationEvent?.type == NotificationEventType.FAILED_PAYMENT_FOR_ORDER.name) {
            handleOkClickOnFailedPayment(notificationEvent)
        }
    }

    private fun handleOkClickOnFailedPayment(notificationEvent: NotificationEvent?) {
        try {
            // Parses the notification data into FailedPaymentData. Malformed JSON throws inside
            // the try, and null data makes fromJson return null, so the orderUid access throws as
            // well. Errors from the Rx chain itself go to the toast, not to the catch.
            val data = gson.fromJson(notificationEvent?.data, FailedPaymentData::class.java)
            val disposable = ordersInteractor.getOrderByUid(data.orderUid ?: "", true)
                .flatMapCompletable { pendingOrderInteractor.setOrder(it) }
                .subscribe({
                    viewState.clearRightContainer()
                    viewState.openDetailedPendingOrder()
                }, { viewState.showErrorToast(it.message) })
            addDisposable(disposable)
        } catch (ex: Exception) {
           //do nothing
        }
    }

    override fun onNavigationItemClicked(navigationItem: NavigationItemType) {
        // The summary is hidden for every item. Items that only open a dialog or a settings view
        // leave currentNavigationView unchanged, so later callbacks keep acting for the previous
        // section.
        viewState.setOrderSummaryState(MainView.OrderSummaryState.HIDDEN)
        when (navigationItem) {
            NavigationItemType.NEW_ORDER -> {
                // NEW_ORDER does not clear the order here because openNewOrderNavigationView does
                // that itself.
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Order_Button)
                openNewOrderNavigationView()
            }
            NavigationItemType.TABLES -> {
                currentOrder = null
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Tables_Button)
                openTablesNavigationView()
            }
            NavigationItemType.PENDING_ORDERS -> {
                currentOrder = null
                eventTrackingInteractor.trackEvent(Event.MenuScreen_Orders_Button)
                openPengingOrdersNavigationView()
            }
            NavigationItemType.UNSYNCED -> {
                currentOrder = null
                // The unsynced list has no helper method, so the order is cleared, the section is
                // set and the pane is emptied inline.
                updateCurrentNavigationView(NavigationItemType.UNSYNCED)
                viewState.clearRightContainer()
                viewState.showUnsyncedOrdersView()
            }
            NavigationItemType.MORE -> {
                eventTrackingInteractor.trackEvent(Event.MenuScreen_More_Button)
                openMoreView()
            }
            NavigationItemType.HANDOVER -> {
                // Handover, X report and Z report set their own section through their open
                // methods.
                openHandover()
            }
            NavigationItemType.X_REPORT -> {
                openXReportHistory()
            }
            NavigationItemType.Z_REPORT -> {
                openZReportHistory()
            }
            NavigationItemType.CASHDRAWER -> {
                viewState.showCashmovementDialog()
            }
            NavigationItemType.ADMIN_PANEL -> {
                viewState.showBrowserOrQRDialog(userInteractor.getWebAdminLink())
            }
            NavigationItemType.INVENTORY -> {
                viewState.showBrowserOrQRDialog(userInteractor.getInventoryLink())
            }
            NavigationItemType.SETTINGS -> {
                openSettings()
            }
            NavigationItemType.LOGOUT -> {
                viewState.showLogoutConfirmationDialog()
            }
            NavigationItemType.DASHBOARD -> {
                viewState.showDashboard()
            }
            NavigationItemType.DEVICES -> {
                viewState.showDevices()
            }
            NavigationItemType.RECEIPTS -> {
                viewState.showReceiptSettings()
            }
            NavigationItemType.USERS -> {
                viewState.showUsers()
            }
            NavigationItemType.RESTAURANT_SETTINGS -> {
                viewState.showRestaurantSettings()
            }
            NavigationItemType.ONLINE_ORDERING -> {
                viewState.showBrowserOrQRDialog(userInteractor.getOnlineOrderingLink())
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Clears the order, shows the navigation list with a prompt in the right container, and marks
     * MORE as the section.
     */
    private fun openMoreView() {
        currentOrder = null
        viewState.showNavigationView()
        viewState.showPickNavigationItemOnRightContainer()
        updateCurrentNavigationView(NavigationItemType.MORE)
    }

    fun onMenuEditOpeningRequested() {
        viewState.showMenuEditView()
    }

    fun onCategoriesEditClicked() {
        viewState.showCategoriesEditView()
    }

    /**
     * Closing the menu editor returns to a new-order draft, while closing the categories editor
     * goes back to the menu editor.
     */
    fun onCloseMenuEditClicked() {
        openNewOrderNavigationView()
    }

    fun onCloseCategoriesEditClicked() {
        viewState.showMenuEditView()
    }

    /**
     * Opens the navigation view and the dashboard together without changing currentNavigationView.
     */
    fun onFeatureOnboardingRequestedDashboardOpening() {
        viewState.showNavigationView()
        viewState.showDashboard()
    }

    fun onSaleViewRequestedFromOnboarding() {
        openNewOrderNavigationView()
    }

    fun onEditPendingOrderRequested() {
    }
}
