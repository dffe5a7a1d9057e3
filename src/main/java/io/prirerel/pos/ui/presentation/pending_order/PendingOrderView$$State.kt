/*
 * Stands between a presenter and any attached pending-order screens. Each PendingOrderView call is
 * wrapped in a ViewCommand, handed to the Moxy command queue, then forwarded to every view in
 * mViews. The queue uses each command's strategy to decide whether the call is remembered.
 * AddToEndStrategy commands are kept and replayed in order to a view that attaches later.
 * SkipStrategy commands are not kept and reach only the views attached at call time. The toast,
 * fullscreen progress and support page commands use SkipStrategy; all the rest use
 * AddToEndStrategy.
 */
package io.prirerel.pos.ui.presentation.pending_order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Payment

/**
 * Implements PendingOrderView itself, so a presenter can hold it as the view. The overrides for
 * methods not declared in PendingOrderView must come from BaseMvpView.
 */
class `PendingOrderView$$State` : MvpViewState<PendingOrderView>(), PendingOrderView {
    /**
     * Every method below follows the same steps: build the command, let beforeApply record it
     * according to its strategy, and return if no view is attached. Otherwise call each attached
     * view directly, then run afterApply. beforeApply comes before the view check so that a call
     * made while detached still reaches the queue; moving it below the return would lose such
     * calls.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        // Example: calling this with true and then false while no view is attached queues both
        // commands. A view attaching afterwards gets both replayed in that order and ends with the
        // bar hidden.
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Each attached view receives the same call with the same argument, one after another.
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }
        // Reached only when at least one view was attached. With none, the early return also skips
        // afterApply for this call.
        mViewCommands.afterApply(command)
    }

    /**
     * Every visibility change is queued, not just the latest, so a view attaching later replays
     * them all in call order and ends on the last value.
     */
    override fun setOptionsViewVisibility(visible: Boolean) {
        val command = SetOptionsViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setOptionsViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds references to pendingOrder and mergedOrderItems, not copies. If the caller
     * changes that list after this call, a later replay shows the changed contents.
     */
    override fun showOrder(pendingOrder: Order, mergedOrderItems: List<OrderItemDB>) {
        val command = ShowOrderCommand(pendingOrder, mergedOrderItems)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showOrder(pendingOrder, mergedOrderItems)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both button arguments are nullable and go through unchanged, so a null reaches the view as
     * is.
     */
    override fun showButtons(printButton: Boolean, greyButton: PendingOrderView.BUTTONS?, accentButton: PendingOrderView.BUTTONS?) {
        val command = ShowButtonsCommand(printButton, greyButton, accentButton)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showButtons(printButton, greyButton, accentButton)
        }
        mViewCommands.afterApply(command)
    }

    override fun setEditButtonVisibility(visible: Boolean) {
        val command = SetEditButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setEditButtonVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view that attaches after this call also receives the
     * confirmation request on replay.
     */
    override fun showDecliningConfirmationWindow() {
        val command = ShowDecliningConfirmationWindowCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showDecliningConfirmationWindow()
        }
        mViewCommands.afterApply(command)
    }

    override fun showDeliveryServiceCancelationConfirmationView() {
        val command = ShowDeliveryServiceCancelationConfirmationViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showDeliveryServiceCancelationConfirmationView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The items list is passed in the order given; no filtering or deduplication happens here.
     */
    override fun showOptionsDialog(items: List<PendingOrderView.OptionType>) {
        val command = ShowOptionsDialogCommand(items)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showOptionsDialog(items)
        }
        mViewCommands.afterApply(command)
    }

    override fun showRefundDialog(order: Order) {
        val command = ShowRefundDialogCommand(order)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showRefundDialog(order)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Like the other list-taking methods, the payments list is stored in the command and replayed
     * as the same object.
     */
    override fun showPaymentsListDialog(payments: List<Payment>) {
        val command = ShowPaymentsListDialogCommand(payments)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPaymentsListDialog(payments)
        }
        mViewCommands.afterApply(command)
    }

    override fun showOrderItemPriceDialog() {
        val command = ShowOrderItemPriceDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showOrderItemPriceDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Latitude and longitude travel as strings with no parsing or checking here, so any format
     * problem shows up only in the view.
     */
    override fun openMap(latitude: String, longitude: String) {
        val command = OpenMapCommand(latitude, longitude)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openMap(latitude, longitude)
        }
        mViewCommands.afterApply(command)
    }

    override fun openNewOrderView() {
        val command = OpenNewOrderViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openNewOrderView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * resId is forwarded untouched; an invalid resource id is not detected at this layer.
     */
    override fun setProgressDialogText(resId: Int) {
        val command = SetProgressDialogTextCommand(resId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setProgressDialogText(resId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSplitByLegalEntityConfirmation() {
        val command = ShowSplitByLegalEntityConfirmationCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSplitByLegalEntityConfirmation()
        }
        mViewCommands.afterApply(command)
    }

    override fun openDraftOrder() {
        val command = OpenDraftOrderCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openDraftOrder()
        }
        mViewCommands.afterApply(command)
    }

    override fun openPayView() {
        val command = OpenPayViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openPayView()
        }
        mViewCommands.afterApply(command)
    }

    override fun openOrdersByLegalInfoPickingView() {
        val command = OpenOrdersByLegalInfoPickingViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openOrdersByLegalInfoPickingView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * phoneNumber is passed through without validation. An empty string would reach the view as
     * is.
     */
    override fun openCallView(phoneNumber: String) {
        val command = OpenCallViewCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openCallView(phoneNumber)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * orderUID is forwarded as given; this class does not look the order up or check that it
     * exists.
     */
    override fun openOrderEditingView(orderUID: String) {
        val command = OpenOrderEditingViewCommand(orderUID)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openOrderEditingView(orderUID)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The timestamp is a plain Long carried with the target. No time-zone conversion or range
     * check is applied here.
     */
    override fun showCookingTimePickingView(delayedForUtcTimestamp: Long, target: PendingOrderView.CookingTimeTarget) {
        val command = ShowCookingTimePickingViewCommand(delayedForUtcTimestamp, target)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCookingTimePickingView(delayedForUtcTimestamp, target)
        }
        mViewCommands.afterApply(command)
    }

    override fun showDeliveryTimePickingView() {
        val command = ShowDeliveryTimePickingViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showDeliveryTimePickingView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * An empty riders list is queued and delivered like any other; this layer does not treat it
     * specially.
     */
    override fun showRiderPicker(riders: List<OfflineUserDB>) {
        val command = ShowRiderPickerCommand(riders)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showRiderPicker(riders)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * showCookingTime and hideCookingTime use separate commands, and both are kept by
     * AddToEndStrategy. On replay, whichever was issued last decides whether the time is visible.
     * Example: show(1000) then hide replays both, so the view ends with the time hidden.
     */
    override fun showCookingTime(cookingTime: Long) {
        val command = ShowCookingTimeCommand(cookingTime)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCookingTime(cookingTime)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideCookingTime() {
        val command = HideCookingTimeCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideCookingTime()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same show/hide pairing as cooking time: the order of the queued delivery-time commands
     * decides the replayed result.
     */
    override fun showDeliveryTime(deliveryTime: Long) {
        val command = ShowDeliveryTimeCommand(deliveryTime)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showDeliveryTime(deliveryTime)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideDeliveryTime() {
        val command = HideDeliveryTimeCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideDeliveryTime()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This and the methods below it are not declared in PendingOrderView, so they override
     * BaseMvpView members.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Error, success and info toasts each have a String? overload and an Int overload. Because
     * they use SkipStrategy, a toast raised while no view is attached is dropped rather than
     * replayed later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses ShowErrorToast1Command because two inner classes cannot both be named
     * ShowErrorToastCommand, yet both overloads carry the tag showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, unlike setProgressbarVisibility. Turning the fullscreen dialog on while
     * detached is not remembered, so a view attaching later does not show it.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so if no view is attached when this is called, a view that
     * attaches later receives closeView on replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url string is forwarded without checks; the view decides how to open it.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command class stores the call's arguments as properties, and its apply repeats the same
     * view method with them. The first constructor argument is the tag; the second is the strategy
     * class the queue consults.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<PendingOrderView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openWebBrowser(url)
    }

    inner class CloseViewCommand : ViewCommand<PendingOrderView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.closeView()
    }

    /**
     * With SkipStrategy the queue does not store this command, so its apply runs only through
     * direct delivery, never on replay.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<PendingOrderView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showSupportPageView()
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<PendingOrderView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.setFullscreenBaseProgressDialogVisibility(visible)
    }

    /**
     * Shares the tag with ShowInfoToastCommand. Since neither is stored, the shared tag does not
     * make one replace the other.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<PendingOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showInfoToast(textId)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<PendingOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showInfoToast(text)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<PendingOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showSuccessToast(textId)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<PendingOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showSuccessToast(text)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<PendingOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showErrorToast(errorId)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<PendingOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showErrorToast(error)
    }

    inner class CloseKeyboardCommand : ViewCommand<PendingOrderView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.closeKeyboard()
    }

    inner class HideDeliveryTimeCommand : ViewCommand<PendingOrderView>("hideDeliveryTime", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.hideDeliveryTime()
    }

    inner class ShowDeliveryTimeCommand(val deliveryTime: Long) : ViewCommand<PendingOrderView>("showDeliveryTime", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showDeliveryTime(deliveryTime)
    }

    inner class HideCookingTimeCommand : ViewCommand<PendingOrderView>("hideCookingTime", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.hideCookingTime()
    }

    inner class ShowCookingTimeCommand(val cookingTime: Long) : ViewCommand<PendingOrderView>("showCookingTime", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showCookingTime(cookingTime)
    }

    inner class ShowRiderPickerCommand(val riders: List<OfflineUserDB>) : ViewCommand<PendingOrderView>("showRiderPicker", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showRiderPicker(riders)
    }

    inner class ShowDeliveryTimePickingViewCommand : ViewCommand<PendingOrderView>("showDeliveryTimePickingView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showDeliveryTimePickingView()
    }

    /**
     * Captures both the timestamp and the target enum, so a replay calls the view with the same
     * pair.
     */
    inner class ShowCookingTimePickingViewCommand(val delayedForUtcTimestamp: Long, val target: PendingOrderView.CookingTimeTarget) : ViewCommand<PendingOrderView>("showCookingTimePickingView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showCookingTimePickingView(delayedForUtcTimestamp, target)
    }

    inner class OpenOrderEditingViewCommand(val orderUID: String) : ViewCommand<PendingOrderView>("openOrderEditingView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openOrderEditingView(orderUID)
    }

    inner class OpenCallViewCommand(val phoneNumber: String) : ViewCommand<PendingOrderView>("openCallView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openCallView(phoneNumber)
    }

    inner class OpenOrdersByLegalInfoPickingViewCommand : ViewCommand<PendingOrderView>("openOrdersByLegalInfoPickingView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openOrdersByLegalInfoPickingView()
    }

    inner class OpenPayViewCommand : ViewCommand<PendingOrderView>("openPayView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openPayView()
    }

    inner class OpenDraftOrderCommand : ViewCommand<PendingOrderView>("openDraftOrder", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openDraftOrder()
    }

    inner class ShowSplitByLegalEntityConfirmationCommand : ViewCommand<PendingOrderView>("showSplitByLegalEntityConfirmation", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showSplitByLegalEntityConfirmation()
    }

    inner class SetProgressDialogTextCommand(val resId: Int) : ViewCommand<PendingOrderView>("setProgressDialogText", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.setProgressDialogText(resId)
    }

    inner class OpenNewOrderViewCommand : ViewCommand<PendingOrderView>("openNewOrderView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openNewOrderView()
    }

    inner class OpenMapCommand(val latitude: String, val longitude: String) : ViewCommand<PendingOrderView>("openMap", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.openMap(latitude, longitude)
    }

    inner class ShowOrderItemPriceDialogCommand : ViewCommand<PendingOrderView>("showOrderItemPriceDialog", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showOrderItemPriceDialog()
    }

    /**
     * Holds the payments list by reference for as long as the command stays queued.
     */
    inner class ShowPaymentsListDialogCommand(val payments: List<Payment>) : ViewCommand<PendingOrderView>("showPaymentsListDialog", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showPaymentsListDialog(payments)
    }

    inner class ShowRefundDialogCommand(val order: Order) : ViewCommand<PendingOrderView>("showRefundDialog", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showRefundDialog(order)
    }

    inner class ShowOptionsDialogCommand(val items: List<PendingOrderView.OptionType>) : ViewCommand<PendingOrderView>("showOptionsDialog", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showOptionsDialog(items)
    }

    inner class ShowDeliveryServiceCancelationConfirmationViewCommand : ViewCommand<PendingOrderView>("showDeliveryServiceCancelationConfirmationView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showDeliveryServiceCancelationConfirmationView()
    }

    inner class ShowDecliningConfirmationWindowCommand : ViewCommand<PendingOrderView>("showDecliningConfirmationWindow", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showDecliningConfirmationWindow()
    }

    inner class SetEditButtonVisibilityCommand(val visible: Boolean) : ViewCommand<PendingOrderView>("setEditButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.setEditButtonVisibility(visible)
    }

    /**
     * The nullable button fields are stored as given, and apply passes nulls through unchanged.
     */
    inner class ShowButtonsCommand(val printButton: Boolean, val greyButton: PendingOrderView.BUTTONS?, val accentButton: PendingOrderView.BUTTONS?) : ViewCommand<PendingOrderView>("showButtons", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showButtons(printButton, greyButton, accentButton)
    }

    /**
     * Each queued showOrder call keeps its order and item list reachable for as long as this state
     * object holds the queue.
     */
    inner class ShowOrderCommand(val pendingOrder: Order, val mergedOrderItems: List<OrderItemDB>) : ViewCommand<PendingOrderView>("showOrder", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.showOrder(pendingOrder, mergedOrderItems)
    }

    inner class SetOptionsViewVisibilityCommand(val visible: Boolean) : ViewCommand<PendingOrderView>("setOptionsViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.setOptionsViewVisibility(visible)
    }

    /**
     * With AddToEndStrategy, every visibility call adds one more entry to the queue rather than
     * replacing the previous one.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<PendingOrderView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrderView) = view.setProgressbarVisibility(visible)
    }
}
