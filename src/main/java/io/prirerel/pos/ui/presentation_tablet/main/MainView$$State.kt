/*
 * Records every MainView call as a command object and forwards it to each attached view, so a
 * presenter can call the view whether or not one is attached. Each public method builds its
 * command, hands it to mViewCommands.beforeApply, returns early when hasNotView() reports no view,
 * and otherwise calls the same method on each entry of mViews before calling afterApply. The inner
 * command classes carry the call's arguments and a tag string, and each picks a Moxy strategy.
 * AddToEndStrategy keeps the command in the queue so it is replayed to views that attach later.
 * SkipStrategy keeps nothing, so those calls reach only views attached at that moment.
 */
package io.prirerel.pos.ui.presentation_tablet.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.presentation.main.entities.MenuItemState
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

/**
 * Implements MainView itself, so presenters hold this object in place of the real screen. The only
 * state it uses is the inherited mViewCommands queue and the mViews set, and every method touches
 * them in the same order: record, check, deliver, then finish.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun showPaymentSuccessView() {
        // A fresh command is built on every call, so two calls in a row leave two separate queued
        // entries under AddToEndStrategy, not one updated entry.
        val command = ShowPaymentSuccessViewCommand()
        // Recording comes before the view check. With no view attached, the command is still
        // queued and is later replayed through its apply method once a view attaches. Moving this
        // line below the check would lose every call made while the screen is detached.
        mViewCommands.beforeApply(command)

        // hasNotView() is true when there is no view to deliver to. The method then returns
        // without calling afterApply, and the queued command simply waits for replay.
        if (hasNotView()) {
            return
        }

        // Live delivery calls the view method directly on each attached view. The command's apply
        // is not used here; it only serves replay to views that attach later.
        for (it in mViews) {
            it.showPaymentSuccessView()
        }

        // afterApply runs only after the attached views have received the call, which gives the
        // strategy a hook once delivery is done. It is skipped on the early return above.
        mViewCommands.afterApply(command)
    }

    override fun showOrderSuccessfullyCreatedDialog() {
        val command = ShowOrderSuccessfullyCreatedDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showOrderSuccessfullyCreatedDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndStrategy like the calls around it. A view that attaches later receives
     * showPaywall in its queued position, after every command recorded before it.
     */
    override fun showPaywall() {
        val command = ShowPaywallCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showPaywall()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The login screen request is queued too, so a view recreated after this call will again be
     * asked to show the login view during replay.
     */
    override fun showLoginView() {
        val command = ShowLoginViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showLoginView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUnsyncedOrdersView() {
        val command = ShowUnsyncedOrdersViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showUnsyncedOrdersView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The three update*HistoryView calls carry no data. They only tell the view to refresh, and
     * each call adds one more refresh to the replay queue.
     */
    override fun updateOrderHistoryView() {
        val command = UpdateOrderHistoryViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateOrderHistoryView()
        }

        mViewCommands.afterApply(command)
    }

    override fun updateXReportHistoryView() {
        val command = UpdateXReportHistoryViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateXReportHistoryView()
        }

        mViewCommands.afterApply(command)
    }

    override fun updateZReportHistoryView() {
        val command = UpdateZReportHistoryViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateZReportHistoryView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Settings and onboarding requests follow the same record-then-deliver path. Replay repeats
     * them in the order the presenter issued them.
     */
    override fun showSettings() {
        val command = ShowSettingsCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showSettings()
        }

        mViewCommands.afterApply(command)
    }

    override fun showFeaturesOnboardingView() {
        val command = ShowFeaturesOnboardingViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showFeaturesOnboardingView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showNavigationView() {
        val command = ShowNavigationViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showNavigationView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * order may be null. The null is stored in ShowProductsCommand unchanged and passed as null
     * both now and on every replay.
     */
    override fun showProducts(order: Order?) {
        val command = ShowProductsCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showProducts(order)
        }

        mViewCommands.afterApply(command)
    }

    override fun showKeyboardOnRight() {
        val command = ShowKeyboardOnRightCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showKeyboardOnRight()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * MainView declares defaults for all three parameters, but here they arrive already resolved.
     * The command stores all three, so a bare showTablesOnRight() is recorded and replayed as
     * (false, null, null).
     */
    override fun showTablesOnRight(enableSwipeToRefresh: Boolean, blockedTableId: Long?, orderIdToSwapTable: String?) {
        val command = ShowTablesOnRightCommand(enableSwipeToRefresh, blockedTableId, orderIdToSwapTable)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showTablesOnRight(enableSwipeToRefresh, blockedTableId, orderIdToSwapTable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The history and report navigation methods that follow take no arguments. Each one only
     * switches what the view shows, and each call keeps its place in the replay order.
     */
    override fun showHeldOrders() {
        val command = ShowHeldOrdersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showHeldOrders()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrderHistoryContainer() {
        val command = ShowOrderHistoryContainerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showOrderHistoryContainer()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUnsynchedOrders() {
        val command = ShowUnsynchedOrdersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showUnsynchedOrders()
        }

        mViewCommands.afterApply(command)
    }

    override fun showDetailedUnsyncedOrder() {
        val command = ShowDetailedUnsyncedOrderCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showDetailedUnsyncedOrder()
        }

        mViewCommands.afterApply(command)
    }

    override fun showXReportsHistory() {
        val command = ShowXReportsHistoryCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showXReportsHistory()
        }

        mViewCommands.afterApply(command)
    }

    override fun showZReportsHistory() {
        val command = ShowZReportsHistoryCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showZReportsHistory()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Dashboard, devices, receipt settings, users and restaurant settings are all argument-free
     * navigation calls. They are queued with AddToEndStrategy, so replay walks through every
     * screen the presenter opened, in order.
     */
    override fun showDashboard() {
        val command = ShowDashboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showDashboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showDevices() {
        val command = ShowDevicesCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showDevices()
        }

        mViewCommands.afterApply(command)
    }

    override fun showReceiptSettings() {
        val command = ShowReceiptSettingsCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showReceiptSettings()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUsers() {
        val command = ShowUsersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showUsers()
        }

        mViewCommands.afterApply(command)
    }

    override fun showRestaurantSettings() {
        val command = ShowRestaurantSettingsCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showRestaurantSettings()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The detailed report views take no identifier here. Whatever report they show must already be
     * known to the view by the time the call, or its replay, arrives.
     */
    override fun showDetailedOrderReport() {
        val command = ShowDetailedOrderReportCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showDetailedOrderReport()
        }

        mViewCommands.afterApply(command)
    }

    override fun showDetailedXReport() {
        val command = ShowDetailedXReportCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showDetailedXReport()
        }

        mViewCommands.afterApply(command)
    }

    override fun showDetailedZReport() {
        val command = ShowDetailedZReportCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showDetailedZReport()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrdersView() {
        val command = ShowOrdersViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showOrdersView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPaymentView() {
        val command = ShowPaymentViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showPaymentView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPendingOrders() {
        val command = ShowPendingOrdersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showPendingOrders()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Every visibility call stays queued, so replay passes through each value in turn. For
     * example, true then false is replayed as true then false, and the view ends hidden, matching
     * the live state.
     */
    override fun setTablesNavigationVisibility(visible: Boolean) {
        val command = SetTablesNavigationVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setTablesNavigationVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setNewOrderNavigationVisibility(visible: Boolean) {
        val command = SetNewOrderNavigationVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setNewOrderNavigationVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * state is kept in the command as given, so a replayed call restores the same MenuItemState
     * that was last delivered live, after any earlier ones in the queue.
     */
    override fun setInProgressNavigationState(state: MenuItemState) {
        val command = SetInProgressNavigationStateCommand(state)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setInProgressNavigationState(state)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * startDeltas and stopDeltas are separate queued commands. A view attaching after start, stop,
     * start receives all three in that order and ends in the started state.
     */
    override fun startDeltas() {
        val command = StartDeltasCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.startDeltas()
        }

        mViewCommands.afterApply(command)
    }

    override fun stopDeltas() {
        val command = StopDeltasCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.stopDeltas()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both container clears are queued like any navigation call. Replay therefore clears and
     * refills the containers in the same sequence, for example clearRightContainer followed by
     * showPickNavigationItemOnRightContainer.
     */
    override fun clearLeftContainer() {
        val command = ClearLeftContainerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.clearLeftContainer()
        }

        mViewCommands.afterApply(command)
    }

    override fun clearRightContainer() {
        val command = ClearRightContainerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.clearRightContainer()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPickNavigationItemOnRightContainer() {
        val command = ShowPickNavigationItemOnRightContainerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showPickNavigationItemOnRightContainer()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike showProducts, the order here is non-null, and the command holds it for replay.
     */
    override fun showCurrentOrder(order: Order) {
        val command = ShowCurrentOrderCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showCurrentOrder(order)
        }

        mViewCommands.afterApply(command)
    }

    override fun showMenuEditView() {
        val command = ShowMenuEditViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showMenuEditView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showCategoriesEditView() {
        val command = ShowCategoriesEditViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showCategoriesEditView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The three update methods carry no data, so the view must read the current order itself each
     * time one is delivered or replayed.
     */
    override fun updateCurrentOrder() {
        val command = UpdateCurrentOrderCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateCurrentOrder()
        }

        mViewCommands.afterApply(command)
    }

    override fun updateOrderInProgress() {
        val command = UpdateOrderInProgressCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateOrderInProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun updateCurrentOrderProductsView() {
        val command = UpdateCurrentOrderProductsViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateCurrentOrderProductsView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * tableIdForCreateNewOrderState defaults to null in MainView but arrives resolved here. It is
     * stored together with state, so a replay gets the same pair, for example (CANCEL, null).
     */
    override fun setOrderSummaryState(state: MainView.OrderSummaryState, tableIdForCreateNewOrderState: Long?) {
        val command = SetOrderSummaryStateCommand(state, tableIdForCreateNewOrderState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setOrderSummaryState(state, tableIdForCreateNewOrderState)
        }

        mViewCommands.afterApply(command)
    }

    override fun setCurrentOrderEditability(editable: Boolean) {
        val command = SetCurrentOrderEditabilityCommand(editable)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setCurrentOrderEditability(editable)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * setFullscreenProgressbarVisibility uses AddToEndStrategy, so replay shows and hides the
     * progress bar as often as it was toggled. setFullscreenBaseProgressDialogVisibility below
     * uses SkipStrategy and is never replayed.
     */
    override fun setFullscreenProgressbarVisibility(visible: Boolean) {
        val command = SetFullscreenProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setFullscreenProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showNoTableSelectedView() {
        val command = ShowNoTableSelectedViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showNoTableSelectedView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showNoOrderSelectedView() {
        val command = ShowNoOrderSelectedViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showNoOrderSelectedView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrderSplit() {
        val command = ShowOrderSplitCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showOrderSplit()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrdersMerge() {
        val command = ShowOrdersMergeCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showOrdersMerge()
        }

        mViewCommands.afterApply(command)
    }

    override fun showCashCalculator() {
        val command = ShowCashCalculatorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showCashCalculator()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * shiftNotes is non-null and is kept in the command, so a later-attached view opens the dialog
     * with the same notes text.
     */
    override fun showShiftStartingBalanceDialog(shiftNotes: String) {
        val command = ShowShiftStartingBalanceDialogCommand(shiftNotes)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showShiftStartingBalanceDialog(shiftNotes)
        }

        mViewCommands.afterApply(command)
    }

    override fun openDetailedPendingOrder() {
        val command = OpenDetailedPendingOrderCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.openDetailedPendingOrder()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Two ways into the guests-amount view exist. This one carries a whole TableDB, while the next
     * carries only a table id, and each has its own command class and tag.
     */
    override fun showGuestsAmountViewForTable(table: TableDB) {
        val command = ShowGuestsAmountViewForTableCommand(table)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showGuestsAmountViewForTable(table)
        }

        mViewCommands.afterApply(command)
    }

    override fun showGuestsAmountViewCreateNewOrder(tableId: Long) {
        val command = ShowGuestsAmountViewCreateNewOrderCommand(tableId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showGuestsAmountViewCreateNewOrder(tableId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showCashmovementDialog() {
        val command = ShowCashmovementDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showCashmovementDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun showLockDialog() {
        val command = ShowLockDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showLockDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun showCurrentUserName(name: String) {
        val command = ShowCurrentUserNameCommand(name)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showCurrentUserName(name)
        }

        mViewCommands.afterApply(command)
    }

    override fun showCurrentOrderOnSecondScreen() {
        val command = ShowCurrentOrderOnSecondScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showCurrentOrderOnSecondScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the other toggles. A view attaching after (true) then (false) replays both
     * values and ends with the label hidden.
     */
    override fun setNoInternetLabelViewVisibility(visible: Boolean) {
        val command = SetNoInternetLabelViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setNoInternetLabelViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The picked NavigationItemType is stored per call. Replay repeats every update in order, and
     * the last one decides what the top navigation shows.
     */
    override fun updateTopNavigationView(currentPickedNavigationItem: NavigationItemType) {
        val command = UpdateTopNavigationViewCommand(currentPickedNavigationItem)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.updateTopNavigationView(currentPickedNavigationItem)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLogoutConfirmationDialog() {
        val command = ShowLogoutConfirmationDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showLogoutConfirmationDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrdersByLegalEntityPickingView() {
        val command = ShowOrdersByLegalEntityPickingViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showOrdersByLegalEntityPickingView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * All three arguments travel in one command, and no copy of printersNames is made here. A
     * replay passes the same list object that the presenter supplied.
     */
    override fun showReprintingConfirmationDialog(printingIssueDB: PrintingIssueDB, orderIdentifier: String, printersNames: List<String>) {
        val command = ShowReprintingConfirmationDialogCommand(printingIssueDB, orderIdentifier, printersNames)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showReprintingConfirmationDialog(printingIssueDB, orderIdentifier, printersNames)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * link is stored as given and reused on replay, so the dialog reappears with the same text for
     * a view that attaches later.
     */
    override fun showBrowserOrQRDialog(link: String) {
        val command = ShowBrowserOrQRDialogCommand(link)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showBrowserOrQRDialog(link)
        }

        mViewCommands.afterApply(command)
    }

    override fun showPickupReadyDialog() {
        val command = ShowPickupReadyDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showPickupReadyDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This overload and the NotificationEvent one below use different command classes but the same
     * tag, showNotificationDialog. Both use AddToEndStrategy, so both kinds stay queued.
     */
    override fun showNotificationDialog(message: String) {
        val command = ShowNotificationDialogCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showNotificationDialog(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showNotificationDialog(notificationEvent: NotificationEvent) {
        val command = ShowNotificationDialog1Command(notificationEvent)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showNotificationDialog(notificationEvent)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard is queued as well, so a view attaching later receives it at its place in the
     * replay order.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * ShowErrorToastCommand uses SkipStrategy. If hasNotView() returns early here, the error is
     * dropped for good and a view that attaches later never shows it.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The Int overload takes the same path through ShowErrorToast1Command, which is also
     * SkipStrategy. It shows only on views attached at the time of the call.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Success toasts, in both overloads, are SkipStrategy as well, so they never enter the replay
     * queue.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Info toasts follow the same rule: they are delivered live to attached views or not at all.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy here means a hidden-or-shown request made while no view is attached is lost. A
     * view attaching later keeps its own default until the next call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The support page request is SkipStrategy too. It opens only if a view is attached right now
     * and is not replayed.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView uses AddToEndStrategy, so the command stays queued. A view that attaches after
     * this call also receives closeView during replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The url is kept in the queued command, so a view that attaches after this call is also
     * handed the same url through openWebBrowser during replay.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in mViews) {
            it.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command keeps its call's arguments as vals and names its MainView method in the
     * tag. apply repeats that one call on whatever view it is given. Being inner, every command
     * also holds a reference to this state object.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<MainView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * AddToEndStrategy keeps this command for replay, so closing is repeated for any view restored
     * from the queue.
     */
    inner class CloseViewCommand : ViewCommand<MainView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy: this command is not stored, so its apply is only ever reached if the strategy
     * hands it on. The live path calls the view directly.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<MainView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSupportPageView()
        }
    }

    /**
     * This is the only visibility command with SkipStrategy. Compare
     * SetFullscreenProgressbarVisibilityCommand, whose toggles are all replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the tag showInfoToast with ShowInfoToastCommand. The suffix only separates the Int
     * overload from the String one, and apply picks the overload from the type of textId.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<MainView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * text may be null. It is passed on as null, and the receiving view decides what a null toast
     * means.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<MainView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Int variant of the success toast, tagged showSuccessToast like its String sibling, with the
     * same SkipStrategy.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<MainView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<MainView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Int variant of the error toast. errorId is passed unchanged to the Int overload of
     * showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<MainView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<MainView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Queued with AddToEndStrategy, unlike the toasts above, so it takes part in replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<MainView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.closeKeyboard()
        }
    }

    /**
     * Handles the NotificationEvent overload under the shared tag showNotificationDialog. The
     * String overload uses ShowNotificationDialogCommand.
     */
    inner class ShowNotificationDialog1Command(val notificationEvent: NotificationEvent) : ViewCommand<MainView>("showNotificationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNotificationDialog(notificationEvent)
        }
    }

    inner class ShowNotificationDialogCommand(val message: String) : ViewCommand<MainView>("showNotificationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNotificationDialog(message)
        }
    }

    inner class ShowPickupReadyDialogCommand : ViewCommand<MainView>("showPickupReadyDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPickupReadyDialog()
        }
    }

    /**
     * Holds link for replay. apply passes it straight to showBrowserOrQRDialog.
     */
    inner class ShowBrowserOrQRDialogCommand(val link: String) : ViewCommand<MainView>("showBrowserOrQRDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showBrowserOrQRDialog(link)
        }
    }

    /**
     * Keeps all three values as one unit, so a replayed dialog shows the same printing issue,
     * order identifier and printer names together.
     */
    inner class ShowReprintingConfirmationDialogCommand(val printingIssueDB: PrintingIssueDB, val orderIdentifier: String, val printersNames: List<String>) : ViewCommand<MainView>("showReprintingConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showReprintingConfirmationDialog(printingIssueDB, orderIdentifier, printersNames)
        }
    }

    inner class ShowOrdersByLegalEntityPickingViewCommand : ViewCommand<MainView>("showOrdersByLegalEntityPickingView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrdersByLegalEntityPickingView()
        }
    }

    inner class ShowLogoutConfirmationDialogCommand : ViewCommand<MainView>("showLogoutConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showLogoutConfirmationDialog()
        }
    }

    /**
     * Each update keeps its own NavigationItemType. Several of these in the queue replay oldest
     * first.
     */
    inner class UpdateTopNavigationViewCommand(val currentPickedNavigationItem: NavigationItemType) : ViewCommand<MainView>("updateTopNavigationView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateTopNavigationView(currentPickedNavigationItem)
        }
    }

    /**
     * One command per toggle. For example, three calls true, false, true leave three entries and a
     * final visible label after replay.
     */
    inner class SetNoInternetLabelViewVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setNoInternetLabelViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setNoInternetLabelViewVisibility(visible)
        }
    }

    inner class ShowCurrentOrderOnSecondScreenCommand : ViewCommand<MainView>("showCurrentOrderOnSecondScreen", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCurrentOrderOnSecondScreen()
        }
    }

    /**
     * name is non-null and replayed unchanged to views that attach later.
     */
    inner class ShowCurrentUserNameCommand(val name: String) : ViewCommand<MainView>("showCurrentUserName", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCurrentUserName(name)
        }
    }

    inner class ShowLockDialogCommand : ViewCommand<MainView>("showLockDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showLockDialog()
        }
    }

    inner class ShowCashmovementDialogCommand : ViewCommand<MainView>("showCashmovementDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCashmovementDialog()
        }
    }

    /**
     * Stores only tableId, while ShowGuestsAmountViewForTableCommand below stores the full
     * TableDB.
     */
    inner class ShowGuestsAmountViewCreateNewOrderCommand(val tableId: Long) : ViewCommand<MainView>("showGuestsAmountViewCreateNewOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showGuestsAmountViewCreateNewOrder(tableId)
        }
    }

    inner class ShowGuestsAmountViewForTableCommand(val table: TableDB) : ViewCommand<MainView>("showGuestsAmountViewForTable", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showGuestsAmountViewForTable(table)
        }
    }

    inner class OpenDetailedPendingOrderCommand : ViewCommand<MainView>("openDetailedPendingOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openDetailedPendingOrder()
        }
    }

    /**
     * Keeps shiftNotes so the starting-balance dialog can be reopened with the same notes on
     * replay.
     */
    inner class ShowShiftStartingBalanceDialogCommand(val shiftNotes: String) : ViewCommand<MainView>("showShiftStartingBalanceDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showShiftStartingBalanceDialog(shiftNotes)
        }
    }

    inner class ShowCashCalculatorCommand : ViewCommand<MainView>("showCashCalculator", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCashCalculator()
        }
    }

    inner class ShowOrdersMergeCommand : ViewCommand<MainView>("showOrdersMerge", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrdersMerge()
        }
    }

    inner class ShowOrderSplitCommand : ViewCommand<MainView>("showOrderSplit", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrderSplit()
        }
    }

    inner class ShowNoOrderSelectedViewCommand : ViewCommand<MainView>("showNoOrderSelectedView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNoOrderSelectedView()
        }
    }

    inner class ShowNoTableSelectedViewCommand : ViewCommand<MainView>("showNoTableSelectedView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNoTableSelectedView()
        }
    }

    /**
     * AddToEndStrategy, so every show and hide is replayed in order and the last value wins on the
     * new view.
     */
    inner class SetFullscreenProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setFullscreenProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setFullscreenProgressbarVisibility(visible)
        }
    }

    inner class SetCurrentOrderEditabilityCommand(val editable: Boolean) : ViewCommand<MainView>("setCurrentOrderEditability", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setCurrentOrderEditability(editable)
        }
    }

    /**
     * Stores state and tableIdForCreateNewOrderState together. apply passes both explicitly, so
     * the interface default for the id plays no part on replay.
     */
    inner class SetOrderSummaryStateCommand(val state: MainView.OrderSummaryState, val tableIdForCreateNewOrderState: Long?) : ViewCommand<MainView>("setOrderSummaryState", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setOrderSummaryState(state, tableIdForCreateNewOrderState)
        }
    }

    inner class UpdateCurrentOrderProductsViewCommand : ViewCommand<MainView>("updateCurrentOrderProductsView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateCurrentOrderProductsView()
        }
    }

    inner class UpdateOrderInProgressCommand : ViewCommand<MainView>("updateOrderInProgress", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateOrderInProgress()
        }
    }

    inner class UpdateCurrentOrderCommand : ViewCommand<MainView>("updateCurrentOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateCurrentOrder()
        }
    }

    inner class ShowCategoriesEditViewCommand : ViewCommand<MainView>("showCategoriesEditView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCategoriesEditView()
        }
    }

    inner class ShowMenuEditViewCommand : ViewCommand<MainView>("showMenuEditView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showMenuEditView()
        }
    }

    /**
     * order is non-null here, unlike ShowProductsCommand, whose order may be null.
     */
    inner class ShowCurrentOrderCommand(val order: Order) : ViewCommand<MainView>("showCurrentOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showCurrentOrder(order)
        }
    }

    inner class ShowPickNavigationItemOnRightContainerCommand : ViewCommand<MainView>("showPickNavigationItemOnRightContainer", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPickNavigationItemOnRightContainer()
        }
    }

    /**
     * The clear commands hold no data. Their place in the queue is what matters, since replay runs
     * them between the show calls around them.
     */
    inner class ClearRightContainerCommand : ViewCommand<MainView>("clearRightContainer", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.clearRightContainer()
        }
    }

    inner class ClearLeftContainerCommand : ViewCommand<MainView>("clearLeftContainer", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.clearLeftContainer()
        }
    }

    /**
     * Start and stop are separate classes with separate tags. Both stay queued, so replay order
     * alone decides the final state.
     */
    inner class StopDeltasCommand : ViewCommand<MainView>("stopDeltas", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.stopDeltas()
        }
    }

    inner class StartDeltasCommand : ViewCommand<MainView>("startDeltas", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.startDeltas()
        }
    }

    /**
     * Holds the MenuItemState passed at call time and reapplies it on replay.
     */
    inner class SetInProgressNavigationStateCommand(val state: MenuItemState) : ViewCommand<MainView>("setInProgressNavigationState", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setInProgressNavigationState(state)
        }
    }

    inner class SetNewOrderNavigationVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setNewOrderNavigationVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setNewOrderNavigationVisibility(visible)
        }
    }

    inner class SetTablesNavigationVisibilityCommand(val visible: Boolean) : ViewCommand<MainView>("setTablesNavigationVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setTablesNavigationVisibility(visible)
        }
    }

    inner class ShowPendingOrdersCommand : ViewCommand<MainView>("showPendingOrders", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPendingOrders()
        }
    }

    inner class ShowPaymentViewCommand : ViewCommand<MainView>("showPaymentView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaymentView()
        }
    }

    inner class ShowOrdersViewCommand : ViewCommand<MainView>("showOrdersView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrdersView()
        }
    }

    inner class ShowDetailedZReportCommand : ViewCommand<MainView>("showDetailedZReport", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDetailedZReport()
        }
    }

    inner class ShowDetailedXReportCommand : ViewCommand<MainView>("showDetailedXReport", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDetailedXReport()
        }
    }

    inner class ShowDetailedOrderReportCommand : ViewCommand<MainView>("showDetailedOrderReport", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDetailedOrderReport()
        }
    }

    inner class ShowRestaurantSettingsCommand : ViewCommand<MainView>("showRestaurantSettings", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showRestaurantSettings()
        }
    }

    inner class ShowUsersCommand : ViewCommand<MainView>("showUsers", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUsers()
        }
    }

    inner class ShowReceiptSettingsCommand : ViewCommand<MainView>("showReceiptSettings", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showReceiptSettings()
        }
    }

    inner class ShowDevicesCommand : ViewCommand<MainView>("showDevices", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDevices()
        }
    }

    inner class ShowDashboardCommand : ViewCommand<MainView>("showDashboard", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDashboard()
        }
    }

    inner class ShowZReportsHistoryCommand : ViewCommand<MainView>("showZReportsHistory", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showZReportsHistory()
        }
    }

    inner class ShowXReportsHistoryCommand : ViewCommand<MainView>("showXReportsHistory", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showXReportsHistory()
        }
    }

    inner class ShowDetailedUnsyncedOrderCommand : ViewCommand<MainView>("showDetailedUnsyncedOrder", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDetailedUnsyncedOrder()
        }
    }

    inner class ShowUnsynchedOrdersCommand : ViewCommand<MainView>("showUnsynchedOrders", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUnsynchedOrders()
        }
    }

    inner class ShowOrderHistoryContainerCommand : ViewCommand<MainView>("showOrderHistoryContainer", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrderHistoryContainer()
        }
    }

    inner class ShowHeldOrdersCommand : ViewCommand<MainView>("showHeldOrders", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showHeldOrders()
        }
    }

    /**
     * Keeps all three resolved arguments, nulls included. apply passes each explicitly, so replay
     * does not rely on the defaults declared in MainView.
     */
    inner class ShowTablesOnRightCommand(val enableSwipeToRefresh: Boolean, val blockedTableId: Long?, val orderIdToSwapTable: String?) : ViewCommand<MainView>("showTablesOnRight", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showTablesOnRight(enableSwipeToRefresh, blockedTableId, orderIdToSwapTable)
        }
    }

    inner class ShowKeyboardOnRightCommand : ViewCommand<MainView>("showKeyboardOnRight", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showKeyboardOnRight()
        }
    }

    /**
     * order may be null and is replayed as null.
     */
    inner class ShowProductsCommand(val order: Order?) : ViewCommand<MainView>("showProducts", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showProducts(order)
        }
    }

    inner class ShowNavigationViewCommand : ViewCommand<MainView>("showNavigationView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showNavigationView()
        }
    }

    inner class ShowFeaturesOnboardingViewCommand : ViewCommand<MainView>("showFeaturesOnboardingView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showFeaturesOnboardingView()
        }
    }

    inner class ShowSettingsCommand : ViewCommand<MainView>("showSettings", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSettings()
        }
    }

    inner class UpdateZReportHistoryViewCommand : ViewCommand<MainView>("updateZReportHistoryView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateZReportHistoryView()
        }
    }

    inner class UpdateXReportHistoryViewCommand : ViewCommand<MainView>("updateXReportHistoryView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateXReportHistoryView()
        }
    }

    inner class UpdateOrderHistoryViewCommand : ViewCommand<MainView>("updateOrderHistoryView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateOrderHistoryView()
        }
    }

    inner class ShowUnsyncedOrdersViewCommand : ViewCommand<MainView>("showUnsyncedOrdersView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUnsyncedOrdersView()
        }
    }

    inner class ShowLoginViewCommand : ViewCommand<MainView>("showLoginView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showLoginView()
        }
    }

    inner class ShowPaywallCommand : ViewCommand<MainView>("showPaywall", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaywall()
        }
    }

    inner class ShowOrderSuccessfullyCreatedDialogCommand : ViewCommand<MainView>("showOrderSuccessfullyCreatedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showOrderSuccessfullyCreatedDialog()
        }
    }

    /**
     * Like the other argument-free navigation commands, this one carries only its tag and
     * strategy. apply simply repeats showPaymentSuccessView on the given view.
     */
    inner class ShowPaymentSuccessViewCommand : ViewCommand<MainView>("showPaymentSuccessView", AddToEndStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPaymentSuccessView()
        }
    }
}
