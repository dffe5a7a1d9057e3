/*
 * Declares the operations a presenter can invoke on the main screen: opening sections, showing
 * dialogs, toggling visibility and updating the order summary. These sit on top of the toast,
 * keyboard, progress and close operations that MainView$$State also implements, which come through
 * BaseMvpView. Delivery rules such as queuing and replay are not set here; MainView$$State chooses
 * a strategy for each method.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface MainView : BaseMvpView {

    fun showNavigationView()

    fun showDashboardView()

    fun showNewOrderView()

    fun showTablesView()

    fun showPendingOrdersView()

    fun showOrderHistoryContainer()

    fun showUnsynchedOrders()

    fun showXReportsView()

    fun showDetailedXReport()

    fun showCashCalculatorView()

    fun showZReportsView()

    fun showSettingsView()

    fun showUsersView()

    fun showReceiptsSettingsView()

    fun showDevicesView()

    fun showLoginView()

    fun showCashmovementDialog()

    fun showPickupReadyDialog()

    fun showOrderSuccessfullyCreatedDialog()

    fun showPaymentSuccessfulDialog()

    fun showPaymentFailedDialog()

    fun showCurrentOrdersView()

    fun showTablePickView()

    fun showEditNewOrder()

    fun showEditableOrderProductsView()

    fun showRestaurantSettings()

    fun showPaywall()

    fun showEditMenuView()

    fun showStopListView()

    fun showStockView()

    fun showPaymentView()

    fun showOrdersByLegalInfoPickingView()

    /**
     * The order may be null, and the state class forwards null without change.
     */
    fun setCurrentOrderToProductView(order: Order?)

    fun showMenuOptionsDialog(options: List<MenuOptions>)

    fun startDeltas()

    fun stopDeltas()

    fun setProgressDialogVisibility(visible: Boolean)

    fun setConnectionLabelVisibility(visible: Boolean)

    fun setToolbarBurgerState(state: ToolbarBurgerState)

    fun setTablesNavigationVisibility(visible: Boolean)

    fun setNewOrderNavigationVisibility(visible: Boolean)

    fun setOrderSummaryState(orderSummaryState: OrderSummaryState)

    fun setOrderSummaryInfo(total: String, orderItemsAmount: Int)

    fun setOrderTotalVisibilityOnTheSummary(visible: Boolean)

    fun setPaymentProcessingDialogVisibility(visible: Boolean)

    fun setPromosAvailabilityVisibility(visible: Boolean)

    fun showSetMealMergeConfirmationDialog(setMeal: ProductDB)

    /**
     * Receives the table id as a Long exactly as passed to the presenter call.
     */
    fun showGuestsAmountDialog(tableId: Long)

    fun showScannerView()

    fun showLogoutConfirmationDialog()

    fun openDetailedPendingOrder()

    fun openDetailedOrderPage()

    /**
     * Values passed to setToolbarBurgerState. Each change is queued in MainView$$State and
     * replayed in order.
     */
    enum class ToolbarBurgerState {
        USUAL,
        NOTIFICATION,
        ALERT
    }

    /**
     * Values passed to setOrderSummaryState. On replay, the last value set before attaching is the
     * one a view ends with.
     */
    enum class OrderSummaryState {
        HIDDEN,
        TOTAL,
        TOTAL_PAY,
        TOTAL_HOLD
    }

    fun showBrowserOrQRDialog(link: String)

    fun showShiftStartingBalanceDialog(shiftNotes: String)

    fun showProductsSearchView()

    fun showNotificationDialog(text: String?)

    fun showNotificationDialog(notificationEvent: NotificationEvent)

    /**
     * Entries supplied in the list for showMenuOptionsDialog; the list may hold any subset of
     * them.
     */
    enum class MenuOptions {
        EditMenu,
        StopList,
        Stock
    }

    fun showRemarksView(remarks: String?)

    fun showFeaturesOnboardingView()

    fun showReprintingConfirmationDialog(printingIssueDB: PrintingIssueDB, orderIdentifier: String, printersNames: List<String>)

    fun showRatingView()
}
