/*
 * Implements CurrentOrderView as a recording proxy: each view call becomes a ViewCommand object
 * that is first handed to the MvpViewState command queue and then, if any views are attached,
 * invoked on every one of them. The strategy of each command decides whether it outlives the call.
 * AddToEndStrategy commands are appended to the queue and run again, in call order, on a view that
 * attaches later. SkipStrategy commands are not kept; this class uses them only for the toast,
 * support-page and base progress-dialog calls. Each inner command class carries the call's
 * arguments and repeats the same call on whatever view apply is given.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit

/**
 * Presenter code calls this object as if it were the view. The base class supplies mViews, the set
 * of attached views, and mViewCommands, the queue that is replayed when a view attaches.
 */
class `CurrentOrderView$$State` : MvpViewState<CurrentOrderView>(), CurrentOrderView {

    /**
     * Int overload of the title. It shares the tag setTitleText with the String overload but uses
     * a separate command class, so a replay runs every title call made, Int and String alike, in
     * the order they arrived.
     */
    override fun setTitleText(title: Int) {
        val command = SetTitleTextCommand(title)
        // beforeApply runs before the view check, so an AddToEnd command is stored even with no
        // view attached and reaches the view once one attaches.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns here, which skips both the loop and afterApply
        // for this command.
        if (hasNotView()) {
            return
        }

        // Each attached view gets the call directly; the stored command object is used only for
        // later replay, not for these live views.
        for (view in mViews) {
            view.setTitleText(title)
        }

        // afterApply lets the strategy adjust the queue after the call has run. It is reached only
        // when at least one view was attached.
        mViewCommands.afterApply(command)
    }

    /**
     * String overload of the title. Its command class carries a 1 suffix to tell it apart from the
     * Int version; both are tagged setTitleText.
     */
    override fun setTitleText(title: String) {
        val command = SetTitleText1Command(title)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setTitleText(title)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The order and the business type string are both captured in the command, so a replay passes
     * the objects given at call time rather than anything fetched later.
     */
    override fun setupSummaryButtons(order: Order, businessType: String) {
        val command = SetupSummaryButtonsCommand(order, businessType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setupSummaryButtons(order, businessType)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each call appends another ShowOrderCommand. After three order updates, a view that attaches
     * receives showOrder three times, oldest first, and the last call carries the latest
     * OrderEdit.
     */
    override fun showOrder(orderEdit: OrderEdit) {
        val command = ShowOrderCommand(orderEdit)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrder(orderEdit)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Example: calls with ("10.00", 2) and then ("15.50", 3) are both queued, so a view that
     * attaches afterwards gets 10.00/2 and then 15.50/3, ending on the newer summary.
     */
    override fun showOrderSummary(total: String, itemsAmount: Int) {
        val command = ShowOrderSummaryCommand(total, itemsAmount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderSummary(total, itemsAmount)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndStrategy like the data calls, so the parent notification is sent again whenever
     * a view attaches and the queue is replayed.
     */
    override fun notifyParentViewAboutOrderUpdate() {
        val command = NotifyParentViewAboutOrderUpdateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.notifyParentViewAboutOrderUpdate()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The navigation to payment also stays in the queue, so a view that attaches after this call
     * runs showPaymentView again during replay.
     */
    override fun showPaymentView() {
        val command = ShowPaymentViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPaymentView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so its command class holds only the tag and the strategy.
     */
    override fun showOrdersByLegalInfoPickingView() {
        val command = ShowOrdersByLegalInfoPickingViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrdersByLegalInfoPickingView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The OrderItemDB reference is stored in the command, and replay hands that same item to the
     * dialog.
     */
    override fun showQuantityEnteringDialog(orderItem: OrderItemDB) {
        val command = ShowQuantityEnteringDialogCommand(orderItem)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showQuantityEnteringDialog(orderItem)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same pattern as the quantity dialog: the item is captured once and reused for the live call
     * and for every replay.
     */
    override fun showExciseDialog(orderItem: OrderItemDB) {
        val command = ShowExciseDialogCommand(orderItem)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showExciseDialog(orderItem)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Visibility calls keep every toggle. A true followed by a false is replayed as true then
     * false, so the final state matches the last call.
     */
    override fun setSummaryViewVisibility(visible: Boolean) {
        val command = SetSummaryViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setSummaryViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setRemoveOrderVisibility(visible: Boolean) {
        val command = SetRemoveOrderVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setRemoveOrderVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Editability follows the same queue rule: every change is replayed in order, and the last one
     * decides the result.
     */
    override fun setOrderItemsEditability(editable: Boolean) {
        val command = SetOrderItemsEditabilityCommand(editable)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setOrderItemsEditability(editable)
        }

        mViewCommands.afterApply(command)
    }

    override fun setEmptyOrderViewVisibility(visible: Boolean) {
        val command = SetEmptyOrderViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setEmptyOrderViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The Order object is captured so that a replayed dialog refers to the same held order as the
     * original call.
     */
    override fun showDeleteHeldOrderDialog(order: Order) {
        val command = ShowDeleteHeldOrderDialogCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showDeleteHeldOrderDialog(order)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Example: setProgressbarVisibility(true) with no view attached, then
     * setProgressbarVisibility(false), queues two commands. An attaching view runs true and then
     * false, ending on false.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Dialog calls also use AddToEnd, so a dialog request stays queued and is issued again on each
     * replay.
     */
    override fun showOrderItemDialog() {
        val command = ShowOrderItemDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderItemDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun setPayButtonVisibility(visible: Boolean) {
        val command = SetPayButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setPayButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setHoldButtonVisibility(visible: Boolean) {
        val command = SetHoldButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setHoldButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * No arguments. Like the other dialog requests, it is stored and repeated whenever the queue
     * is replayed to a new view.
     */
    override fun showVoidOrderItemConfirmationDialog() {
        val command = ShowVoidOrderItemConfirmationDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showVoidOrderItemConfirmationDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * remarks may be null. The null is stored in the command and forwarded unchanged, both live
     * and on replay.
     */
    override fun showRemarksView(remarks: String?) {
        val command = ShowRemarksViewCommand(remarks)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showRemarksView(remarks)
        }

        mViewCommands.afterApply(command)
    }

    override fun setPromosAvailabilityVisibility(visible: Boolean) {
        val command = SetPromosAvailabilityVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setPromosAvailabilityVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showPromoPickingDialog() {
        val command = ShowPromoPickingDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPromoPickingDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate AddToEnd commands, and replay runs them in call order. A show
     * followed by a hide therefore ends with the hide, and a view that attaches after both sees
     * each call.
     */
    override fun showSetMealMergeConfirmationDialog(setMeal: ProductDB) {
        val command = ShowSetMealMergeConfirmationDialogCommand(setMeal)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSetMealMergeConfirmationDialog(setMeal)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The hide call is queued rather than removing the earlier show command; both stay in the
     * queue.
     */
    override fun hideSetMealMergeConfirmationDialog() {
        val command = HideSetMealMergeConfirmationDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideSetMealMergeConfirmationDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The blocking view and the fullscreen progress bar below keep every toggle in the queue,
     * unlike the base progress dialog, which uses SkipStrategy.
     */
    override fun setBlockingViewVisibility(visible: Boolean) {
        val command = SetBlockingViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setBlockingViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setFullscreenProgressbarVisibility(visible: Boolean) {
        val command = SetFullscreenProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setDeleteButtonVisibility(visible: Boolean) {
        val command = SetDeleteButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setDeleteButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrderTypeDialog() {
        val command = ShowOrderTypeDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderTypeDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null customer is captured and forwarded unchanged, both live and on replay.
     */
    override fun showCustomerDialog(currentCustomerDto: Customer?) {
        val command = ShowCustomerDialogCommand(currentCustomerDto)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showCustomerDialog(currentCustomerDto)
        }

        mViewCommands.afterApply(command)
    }

    override fun showDiscountsDialog() {
        val command = ShowDiscountsDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showDiscountsDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Declared by BaseMvpView rather than CurrentOrderView, but routed through the same queue with
     * AddToEndStrategy.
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
     * Toast calls use SkipStrategy, so the queue keeps nothing. A toast raised while no view is
     * attached is dropped, and one shown live is not repeated when a view reattaches.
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
     * Int overload of the error toast. It has the same Skip behaviour and its own class,
     * ShowErrorToast1Command, under the shared showErrorToast tag.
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

    /**
     * Nullable text is passed through as given. With SkipStrategy, the message appears only on
     * views attached at call time.
     */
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

    /**
     * Int overload of the success toast. It is also skipped when no view is attached.
     */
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

    /**
     * The info toast follows the same Skip rule: it is delivered live to attached views only and
     * never replayed.
     */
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

    /**
     * Int overload of the info toast. Its command class is ShowInfoToast1Command.
     */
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
     * Unlike setFullscreenProgressbarVisibility, this visibility call uses SkipStrategy. A change
     * made while no view is attached is never delivered, and a later view does not receive the
     * last value.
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

    /**
     * With SkipStrategy, the support page opens only if a view is attached when the call is made.
     */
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
     * closeView uses AddToEnd, so a close requested while no view is attached is delivered when a
     * view attaches. The command also stays queued for later replays.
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
     * The url string is stored and reused unchanged when the queue is replayed.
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
     * Each command class pairs a tag with a strategy class. The queue reads the strategy, and
     * apply repeats the original call on whichever view it is given.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<CurrentOrderView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * No fields. Only the AddToEndStrategy choice separates its queue handling from the Skip
     * commands below.
     */
    inner class CloseViewCommand : ViewCommand<CurrentOrderView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.closeView()
        }
    }

    /**
     * Uses SkipStrategy, so the queue never keeps an instance of this command.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<CurrentOrderView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSupportPageView()
        }
    }

    /**
     * The visible flag is kept on the instance, but with SkipStrategy the instance is not stored
     * for replay.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix marks the Int overload, and both info toast variants share the tag
     * showInfoToast.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<CurrentOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<CurrentOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<CurrentOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<CurrentOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Int form of the error toast. It shares its tag with ShowErrorToastCommand and is skipped
     * like every toast command here.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<CurrentOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<CurrentOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Uses AddToEndStrategy, which keeps it in the queue, unlike the toast commands above.
     */
    inner class CloseKeyboardCommand : ViewCommand<CurrentOrderView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.closeKeyboard()
        }
    }

    inner class ShowDiscountsDialogCommand : ViewCommand<CurrentOrderView>("showDiscountsDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showDiscountsDialog()
        }
    }

    /**
     * currentCustomerDto is nullable and passed to apply exactly as captured.
     */
    inner class ShowCustomerDialogCommand(val currentCustomerDto: Customer?) : ViewCommand<CurrentOrderView>("showCustomerDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showCustomerDialog(currentCustomerDto)
        }
    }

    inner class ShowOrderTypeDialogCommand : ViewCommand<CurrentOrderView>("showOrderTypeDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showOrderTypeDialog()
        }
    }

    inner class SetDeleteButtonVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setDeleteButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setDeleteButtonVisibility(visible)
        }
    }

    inner class SetFullscreenProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setFullscreenProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setFullscreenProgressbarVisibility(visible)
        }
    }

    inner class SetBlockingViewVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setBlockingViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setBlockingViewVisibility(visible)
        }
    }

    /**
     * Stored next to the show command, so replay can end with the dialog hidden when hide was the
     * later call.
     */
    inner class HideSetMealMergeConfirmationDialogCommand : ViewCommand<CurrentOrderView>("hideSetMealMergeConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.hideSetMealMergeConfirmationDialog()
        }
    }

    /**
     * Holds the ProductDB given at call time, and replay uses that same reference.
     */
    inner class ShowSetMealMergeConfirmationDialogCommand(val setMeal: ProductDB) : ViewCommand<CurrentOrderView>("showSetMealMergeConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showSetMealMergeConfirmationDialog(setMeal)
        }
    }

    inner class ShowPromoPickingDialogCommand : ViewCommand<CurrentOrderView>("showPromoPickingDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showPromoPickingDialog()
        }
    }

    inner class SetPromosAvailabilityVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setPromosAvailabilityVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setPromosAvailabilityVisibility(visible)
        }
    }

    /**
     * Stores a nullable remarks string, and apply forwards it without a null check.
     */
    inner class ShowRemarksViewCommand(val remarks: String?) : ViewCommand<CurrentOrderView>("showRemarksView", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showRemarksView(remarks)
        }
    }

    inner class ShowVoidOrderItemConfirmationDialogCommand : ViewCommand<CurrentOrderView>("showVoidOrderItemConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showVoidOrderItemConfirmationDialog()
        }
    }

    inner class SetHoldButtonVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setHoldButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setHoldButtonVisibility(visible)
        }
    }

    inner class SetPayButtonVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setPayButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setPayButtonVisibility(visible)
        }
    }

    inner class ShowOrderItemDialogCommand : ViewCommand<CurrentOrderView>("showOrderItemDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showOrderItemDialog()
        }
    }

    /**
     * Each toggle is an instance in the queue, so repeated calls grow the queue by one entry each.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class ShowDeleteHeldOrderDialogCommand(val order: Order) : ViewCommand<CurrentOrderView>("showDeleteHeldOrderDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showDeleteHeldOrderDialog(order)
        }
    }

    inner class SetEmptyOrderViewVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setEmptyOrderViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setEmptyOrderViewVisibility(visible)
        }
    }

    inner class SetOrderItemsEditabilityCommand(val editable: Boolean) : ViewCommand<CurrentOrderView>("setOrderItemsEditability", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setOrderItemsEditability(editable)
        }
    }

    inner class SetRemoveOrderVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setRemoveOrderVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setRemoveOrderVisibility(visible)
        }
    }

    inner class SetSummaryViewVisibilityCommand(val visible: Boolean) : ViewCommand<CurrentOrderView>("setSummaryViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setSummaryViewVisibility(visible)
        }
    }

    inner class ShowExciseDialogCommand(val orderItem: OrderItemDB) : ViewCommand<CurrentOrderView>("showExciseDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showExciseDialog(orderItem)
        }
    }

    inner class ShowQuantityEnteringDialogCommand(val orderItem: OrderItemDB) : ViewCommand<CurrentOrderView>("showQuantityEnteringDialog", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showQuantityEnteringDialog(orderItem)
        }
    }

    inner class ShowOrdersByLegalInfoPickingViewCommand : ViewCommand<CurrentOrderView>("showOrdersByLegalInfoPickingView", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showOrdersByLegalInfoPickingView()
        }
    }

    inner class ShowPaymentViewCommand : ViewCommand<CurrentOrderView>("showPaymentView", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showPaymentView()
        }
    }

    inner class NotifyParentViewAboutOrderUpdateCommand : ViewCommand<CurrentOrderView>("notifyParentViewAboutOrderUpdate", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.notifyParentViewAboutOrderUpdate()
        }
    }

    /**
     * Both fields are vals fixed at construction: total is the String passed in, and itemsAmount
     * is the Int count.
     */
    inner class ShowOrderSummaryCommand(val total: String, val itemsAmount: Int) : ViewCommand<CurrentOrderView>("showOrderSummary", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showOrderSummary(total, itemsAmount)
        }
    }

    inner class ShowOrderCommand(val orderEdit: OrderEdit) : ViewCommand<CurrentOrderView>("showOrder", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.showOrder(orderEdit)
        }
    }

    /**
     * Captures two arguments, and apply passes them back in the original order.
     */
    inner class SetupSummaryButtonsCommand(val order: Order, val businessType: String) : ViewCommand<CurrentOrderView>("setupSummaryButtons", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setupSummaryButtons(order, businessType)
        }
    }

    /**
     * Both title commands use the tag setTitleText, but with AddToEndStrategy the tag does not
     * merge or replace earlier entries.
     */
    inner class SetTitleText1Command(val title: String) : ViewCommand<CurrentOrderView>("setTitleText", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setTitleText(title)
        }
    }

    /**
     * Int variant of the title command. On replay it is ordered among String title calls purely by
     * when each call was made.
     */
    inner class SetTitleTextCommand(val title: Int) : ViewCommand<CurrentOrderView>("setTitleText", AddToEndStrategy::class.java) {
        override fun apply(view: CurrentOrderView) {
            view.setTitleText(title)
        }
    }

}
