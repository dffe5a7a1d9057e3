/*
 * Lists every call a presenter can make on the tablet main screen: container navigation, order and
 * report views, dialogs, toasts and visibility toggles. Presenters reach it through
 * MainView$$State, which records each call as a command and passes it on to the attached views.
 * Every method returns nothing, so results travel back only through other paths.
 */
package io.prirerel.pos.ui.presentation_tablet.main

import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.main.entities.MenuItemState
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

interface MainView : BaseMvpView {
    /**
     * There are only two states. setOrderSummaryState takes one of them along with an optional
     * table id.
     */
    enum class OrderSummaryState{
        HIDDEN, CANCEL
    }
    fun showPaymentSuccessView()
    fun showOrderSuccessfullyCreatedDialog()
    fun showPaywall()
    fun showLoginView()
    fun showUnsyncedOrdersView()
    fun updateOrderHistoryView()
    fun updateXReportHistoryView()
    fun updateZReportHistoryView()

    fun showSettings()
    fun showFeaturesOnboardingView()

    fun showNavigationView()
    /**
     * order is nullable here but non-null in showCurrentOrder, and callers must keep to each
     * signature.
     */
    fun showProducts(order: Order?)
    fun showKeyboardOnRight()
    /**
     * All three parameters default, so showTablesOnRight() is valid. The call that reaches the
     * view always carries resolved values, for example (false, null, null).
     */
    fun showTablesOnRight(enableSwipeToRefresh: Boolean = false, blockedTableId: Long? = null, orderIdToSwapTable: String? = null)
    fun showHeldOrders()
    fun showOrderHistoryContainer()
    fun showUnsynchedOrders()
    fun showDetailedUnsyncedOrder()
    fun showXReportsHistory()
    fun showZReportsHistory()

    fun showDashboard()

    fun showDevices()
    fun showReceiptSettings()
    fun showUsers()
    fun showRestaurantSettings()

    fun showDetailedOrderReport()
    fun showDetailedXReport()
    fun showDetailedZReport()

    fun showOrdersView()
    fun showPaymentView()

    fun showPendingOrders()
    fun setTablesNavigationVisibility(visible: Boolean)
    fun setNewOrderNavigationVisibility(visible: Boolean)
    fun setInProgressNavigationState(state: MenuItemState)
    /**
     * startDeltas and stopDeltas are separate calls, and the view's state follows whichever
     * arrived last.
     */
    fun startDeltas()
    fun stopDeltas()
    fun clearLeftContainer()
    fun clearRightContainer()
    fun showPickNavigationItemOnRightContainer()

    fun showCurrentOrder(order: Order)
    fun showMenuEditView()
    fun showCategoriesEditView()

    fun updateCurrentOrder()
    fun updateOrderInProgress()
    fun updateCurrentOrderProductsView()

    /**
     * tableIdForCreateNewOrderState defaults to null, so callers may pass only the state.
     */
    fun setOrderSummaryState(state: OrderSummaryState, tableIdForCreateNewOrderState: Long? = null)
    fun setCurrentOrderEditability(editable: Boolean)
    fun setFullscreenProgressbarVisibility(visible: Boolean)

    fun showNoTableSelectedView()
    fun showNoOrderSelectedView()
    fun showOrderSplit()
    fun showOrdersMerge()
    fun showCashCalculator()
    fun showShiftStartingBalanceDialog(shiftNotes: String)
    fun openDetailedPendingOrder()

    /**
     * One overload takes a TableDB and the other only a table id. The names differ, so they are
     * distinct calls.
     */
    fun showGuestsAmountViewForTable(table: TableDB)
    fun showGuestsAmountViewCreateNewOrder(tableId: Long)

    fun showCashmovementDialog()

    fun showLockDialog()

    fun showCurrentUserName(name: String)
    fun showCurrentOrderOnSecondScreen()

    fun setNoInternetLabelViewVisibility(visible: Boolean)
    fun updateTopNavigationView(currentPickedNavigationItem: NavigationItemType)

    fun showLogoutConfirmationDialog()
    fun showOrdersByLegalEntityPickingView()

    fun showReprintingConfirmationDialog(printingIssueDB: PrintingIssueDB,
                                         orderIdentifier: String, printersNames: List<String>)

    fun showBrowserOrQRDialog(link: String)

    fun showPickupReadyDialog()

    /**
     * Two overloads share a name and differ only by parameter type: a plain message or a
     * NotificationEvent.
     */
    fun showNotificationDialog(message: String)
    fun showNotificationDialog(notificationEvent: NotificationEvent)
}
