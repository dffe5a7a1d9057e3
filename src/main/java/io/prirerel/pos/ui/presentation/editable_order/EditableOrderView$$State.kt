/*
 * Records each call made to the order-editing screen's view interface as a command object and
 * forwards it to the views currently attached. Each public method follows the same steps. It
 * builds a ViewCommand and passes it to mViewCommands.beforeApply, where the command's strategy
 * decides whether to store it. It returns early if no view is attached; otherwise it calls the
 * same method on every view in mViews and then calls afterApply. Commands with AddToEndStrategy
 * are queued and replayed in order to views attached later, while SkipStrategy commands reach only
 * the views present at call time.
 */
package io.prirerel.pos.ui.presentation.editable_order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit

/**
 * Implements EditableOrderView so a presenter can call it whether or not a real view is attached;
 * the queue, the view set and the replay on attach all come from MvpViewState, and this class only
 * builds commands and forwards calls.
 */
open class `EditableOrderView$$State` : MvpViewState<EditableOrderView>(), EditableOrderView {

    // region Various methods
    override fun showOrder(orderEdit: OrderEdit) {
        // The command is created before the attachment check so its strategy sees it even with no
        // view attached; for an AddToEnd command like this one, that is how an order sent while
        // the screen is detached still reaches it later.
        val command: ViewCommand<EditableOrderView> = ShowOrderCommand(orderEdit)
        // For AddToEndStrategy, beforeApply appends the command to the stored queue without
        // removing earlier ones of the same tag, so two showOrder calls leave two entries that are
        // replayed in call order, the later order applied last.
        mViewCommands.beforeApply(command)
        // hasNotView is true when mViews is empty; returning here skips afterApply, which does
        // nothing for AddToEnd or Skip, so the command stays recorded or dropped exactly as
        // beforeApply left it.
        if (hasNotView()) return
        // Attached views receive the call directly rather than through command.apply; both paths
        // invoke the same view method with the same arguments, so a live call and a later replay
        // show the same result.
        for (view in mViews) {
            view.showOrder(orderEdit)
        }
        mViewCommands.afterApply(command)
    }

    override fun showOrderSummary(total: String, itemsAmount: Int) {
        // total is passed through as an already formatted String and never parsed here; for
        // example, "12.50" with itemsAmount 3 reaches the view unchanged and is captured unchanged
        // for replay.
        val command: ViewCommand<EditableOrderView> = ShowOrderSummaryCommand(total, itemsAmount)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrderSummary(total, itemsAmount)
        }
        mViewCommands.afterApply(command)
    }

    override fun setOrderTotalVisibilityOnTheSummary(visible: Boolean) {
        // Visibility flags are stored per call, not as a single latest value; the queue can hold
        // several of these, and the last one applied decides what a reattached view shows.
        val command: ViewCommand<EditableOrderView> = SetOrderTotalVisibilityOnTheSummaryCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setOrderTotalVisibilityOnTheSummary(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Worked case: with no view attached, setProgressbarVisibility(true) then
        // setProgressbarVisibility(false) stores two commands; on attach they are applied as true
        // then false, so the bar ends hidden.
        val command: ViewCommand<EditableOrderView> = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showPinDialog(order: Order) {
        // The command keeps the Order reference it was given, not a snapshot, and a replay passes
        // that same reference back to the view.
        val command: ViewCommand<EditableOrderView> = ShowPinDialogCommand(order)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPinDialog(order)
        }
        mViewCommands.afterApply(command)
    }

    override fun setPaymentProcessingDialogVisibility(visible: Boolean) {
        // Because show and hide calls are queued in order, a payment flow that shows this dialog
        // and later hides it while detached replays both, ending with the dialog hidden.
        val command: ViewCommand<EditableOrderView> = SetPaymentProcessingDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setPaymentProcessingDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showOrderSuccessfullyCreatedDialog() {
        // Dialog commands have no hide counterpart here, so each stored call is shown again to a
        // view that attaches after it; two calls produce two stored commands and two dialogs on
        // replay.
        val command: ViewCommand<EditableOrderView> = ShowOrderSuccessfullyCreatedDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrderSuccessfullyCreatedDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun showPaymentSuccessfulDialog() {
        val command: ViewCommand<EditableOrderView> = ShowPaymentSuccessfulDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentSuccessfulDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun showPaymentFailedDialog() {
        // A failed-payment dialog requested while no view is attached is still queued, so the next
        // attached view receives it.
        val command: ViewCommand<EditableOrderView> = ShowPaymentFailedDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentFailedDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeViewWithSuccessResult() {
        // The close commands also use AddToEnd, so a close requested while detached is delivered
        // when a view next attaches, after any commands queued before it.
        val command: ViewCommand<EditableOrderView> = CloseViewWithSuccessResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeViewWithSuccessResult()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeViewWithHoldResult() {
        // The hold result differs from the success, delete and update closes only in which view
        // method it reaches; the queuing behaviour is identical.
        val command: ViewCommand<EditableOrderView> = CloseViewWithHoldResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeViewWithHoldResult()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeWithUpdatedResult() {
        val command: ViewCommand<EditableOrderView> = CloseWithUpdatedResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeWithUpdatedResult()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeViewWithPartiallyPaidByLegalInfoResult() {
        // Same AddToEnd handling as the other close results; the order among them in the queue
        // follows the order the presenter called them.
        val command: ViewCommand<EditableOrderView> = CloseViewWithPartiallyPaidByLegalInfoResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeViewWithPartiallyPaidByLegalInfoResult()
        }
        mViewCommands.afterApply(command)
    }

    override fun showTablePickView() {
        // Navigation to the table picker is queued and replayed like the dialogs, so a request
        // made while detached opens the picker on attach.
        val command: ViewCommand<EditableOrderView> = ShowTablePickViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showTablePickView()
        }
        mViewCommands.afterApply(command)
    }

    override fun setProgressDialogVisibility(visible: Boolean) {
        // Separate from setProgressbarVisibility and from the fullscreen base progress dialog;
        // each has its own tag and command class, and this one is kept in the queue.
        val command: ViewCommand<EditableOrderView> = SetProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showOrderItemDialog() {
        val command: ViewCommand<EditableOrderView> = ShowOrderItemDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrderItemDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun showQuantityEnteringDialog(orderItem: OrderItemDB) {
        // The OrderItemDB instance is captured by reference for replay, so a replayed dialog opens
        // on the same item object passed here.
        val command: ViewCommand<EditableOrderView> = ShowQuantityEnteringDialogCommand(orderItem)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showQuantityEnteringDialog(orderItem)
        }
        mViewCommands.afterApply(command)
    }

    override fun showExciseDialog(orderItem: OrderItemDB) {
        // Like the quantity dialog, the excise dialog is tied to one order item, and that item is
        // captured with the command.
        val command: ViewCommand<EditableOrderView> = ShowExciseDialogCommand(orderItem)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showExciseDialog(orderItem)
        }
        mViewCommands.afterApply(command)
    }

    override fun setButtonsSetVisibility(set: EditableOrderView.SummaryButtonsSet, businessType: String?) {
        // businessType may be null and is forwarded as given; because Kotlin overrides inherit
        // default values, a caller using this class can omit it and gets null from the interface's
        // default.
        val command: ViewCommand<EditableOrderView> = SetButtonsSetVisibilityCommand(set, businessType)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setButtonsSetVisibility(set, businessType)
        }
        mViewCommands.afterApply(command)
    }

    override fun closeViewWithDeleteResult() {
        val command: ViewCommand<EditableOrderView> = CloseViewWithDeleteResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeViewWithDeleteResult()
        }
        mViewCommands.afterApply(command)
    }

    override fun showPaymentView() {
        // Opening the payment view is queued, so it is also replayed to a view that attaches after
        // this call.
        val command: ViewCommand<EditableOrderView> = ShowPaymentViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaymentView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showOrdersByLegalInfoView() {
        // Navigation commands such as this one carry no arguments; the replay only re-invokes the
        // view method.
        val command: ViewCommand<EditableOrderView> = ShowOrdersByLegalInfoViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrdersByLegalInfoView()
        }
        mViewCommands.afterApply(command)
    }

    override fun setPayButtonVisibility(visible: Boolean) {
        // Paired with setHoldButtonVisibility and setDeleteButtonVisibility, each button's flag is
        // queued independently, so the final visibility of one button does not depend on calls
        // made for another.
        val command: ViewCommand<EditableOrderView> = SetPayButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setPayButtonVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun setHoldButtonVisibility(visible: Boolean) {
        val command: ViewCommand<EditableOrderView> = SetHoldButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setHoldButtonVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showVoidOrderItemConfirmationDialog() {
        // No order item is passed; whatever item the confirmation refers to is not carried by this
        // command.
        val command: ViewCommand<EditableOrderView> = ShowVoidOrderItemConfirmationDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showVoidOrderItemConfirmationDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun showRemarksView(remarks: String?) {
        // A null remarks value is captured and forwarded unchanged, both live and on replay.
        val command: ViewCommand<EditableOrderView> = ShowRemarksViewCommand(remarks)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showRemarksView(remarks)
        }
        mViewCommands.afterApply(command)
    }

    override fun setPromosAvailabilityVisibility(visible: Boolean) {
        val command: ViewCommand<EditableOrderView> = SetPromosAvailabilityVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setPromosAvailabilityVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showPromoPickingDialog() {
        val command: ViewCommand<EditableOrderView> = ShowPromoPickingDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPromoPickingDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun setBlockViewVisibility(visible: Boolean) {
        // Like the other visibility setters, repeated calls accumulate in the queue and are
        // reapplied in order on attach.
        val command: ViewCommand<EditableOrderView> = SetBlockViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setBlockViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun setDeleteButtonVisibility(visible: Boolean) {
        val command: ViewCommand<EditableOrderView> = SetDeleteButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setDeleteButtonVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showOrderTypeDialog() {
        // A dialog opened with no arguments; it is stored and shown again to a later view like the
        // other dialogs here.
        val command: ViewCommand<EditableOrderView> = ShowOrderTypeDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOrderTypeDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun showCustomerDialog(currentCustomerDto: Customer?) {
        // A null customer is forwarded as is; the view receives exactly the value captured here,
        // including on replay.
        val command: ViewCommand<EditableOrderView> = ShowCustomerDialogCommand(currentCustomerDto)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCustomerDialog(currentCustomerDto)
        }
        mViewCommands.afterApply(command)
    }

    override fun showDiscountsDialog() {
        // The last of the screen-specific calls; like the others, it is queued with AddToEnd.
        val command: ViewCommand<EditableOrderView> = ShowDiscountsDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showDiscountsDialog()
        }
        mViewCommands.afterApply(command)
    }
    // endregion Various methods

    // region Base methods
    override fun closeKeyboard() {
        // The base methods follow the same pattern, but several of their commands use
        // SkipStrategy, so storage depends on the command class rather than on this method.
        val command: ViewCommand<EditableOrderView> = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        // ShowErrorToastCommand uses SkipStrategy, so beforeApply stores nothing; a toast
        // requested with no view attached is lost and never replayed, while attached views show it
        // once.
        val command: ViewCommand<EditableOrderView> = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload needs its own command class, hence the 1 suffix, but it shares the
        // "showErrorToast" tag with the String overload; with SkipStrategy the shared tag has no
        // effect on storage.
        val command: ViewCommand<EditableOrderView> = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        // Same Skip handling as the error toasts: only views attached at this moment see the
        // message.
        val command: ViewCommand<EditableOrderView> = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command: ViewCommand<EditableOrderView> = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        // Info toasts with text or a resource id are both skipped when detached, like the success
        // and error toasts.
        val command: ViewCommand<EditableOrderView> = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command: ViewCommand<EditableOrderView> = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Unlike setProgressbarVisibility, this uses SkipStrategy, so neither a show nor a hide
        // issued while detached reaches a view that attaches later.
        val command: ViewCommand<EditableOrderView> = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        // Skip strategy: opening the support page is a one-time action that is not replayed on
        // attach.
        val command: ViewCommand<EditableOrderView> = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        // closeView uses AddToEnd, so it stays in the queue and is applied to a view that attaches
        // after the call.
        val command: ViewCommand<EditableOrderView> = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        // The url is captured with the command and stored with AddToEnd, so the same address is
        // opened again when a later view replays it.
        val command: ViewCommand<EditableOrderView> = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }
    // endregion Base methods

    // region Base commands
    inner class CloseKeyboardCommand : ViewCommand<EditableOrderView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeKeyboard()
        }
    }

    /**
     * error is nullable and is passed to the view unchanged when the command is applied.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<EditableOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Holds the resource id for the Int overload; apply resolves the overload by the captured Int
     * type.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<EditableOrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<EditableOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<EditableOrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<EditableOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<EditableOrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * One of the Skip commands, so an instance of this class is applied only by the direct loop in
     * its method, never from the queue.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<EditableOrderView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand : ViewCommand<EditableOrderView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeView()
        }
    }

    /**
     * One of the few base commands kept in the queue; AddToEnd here means apply runs once per
     * attach of a view that missed it.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<EditableOrderView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.openWebBrowser(url)
        }
    }
    // endregion Base commands

    // region Various commands
    inner class ShowOrderCommand(val orderEdit: OrderEdit) : ViewCommand<EditableOrderView>("showOrder", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showOrder(orderEdit)
        }
    }

    /**
     * Captures both summary values together, so a replay restores the total and item count as one
     * call.
     */
    inner class ShowOrderSummaryCommand(val total: String, val itemsAmount: Int) : ViewCommand<EditableOrderView>("showOrderSummary", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showOrderSummary(total, itemsAmount)
        }
    }

    inner class SetOrderTotalVisibilityOnTheSummaryCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setOrderTotalVisibilityOnTheSummary", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setOrderTotalVisibilityOnTheSummary(visible)
        }
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class ShowPinDialogCommand(val order: Order) : ViewCommand<EditableOrderView>("showPinDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showPinDialog(order)
        }
    }

    inner class SetPaymentProcessingDialogVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setPaymentProcessingDialogVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setPaymentProcessingDialogVisibility(visible)
        }
    }

    inner class ShowOrderSuccessfullyCreatedDialogCommand : ViewCommand<EditableOrderView>("showOrderSuccessfullyCreatedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showOrderSuccessfullyCreatedDialog()
        }
    }

    inner class ShowPaymentSuccessfulDialogCommand : ViewCommand<EditableOrderView>("showPaymentSuccessfulDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showPaymentSuccessfulDialog()
        }
    }

    inner class ShowPaymentFailedDialogCommand : ViewCommand<EditableOrderView>("showPaymentFailedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showPaymentFailedDialog()
        }
    }

    inner class CloseViewWithSuccessResultCommand : ViewCommand<EditableOrderView>("closeViewWithSuccessResult", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeViewWithSuccessResult()
        }
    }

    inner class CloseViewWithHoldResultCommand : ViewCommand<EditableOrderView>("closeViewWithHoldResult", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeViewWithHoldResult()
        }
    }

    inner class CloseWithUpdatedResultCommand : ViewCommand<EditableOrderView>("closeWithUpdatedResult", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeWithUpdatedResult()
        }
    }

    inner class CloseViewWithPartiallyPaidByLegalInfoResultCommand : ViewCommand<EditableOrderView>("closeViewWithPartiallyPaidByLegalInfoResult", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeViewWithPartiallyPaidByLegalInfoResult()
        }
    }

    inner class ShowTablePickViewCommand : ViewCommand<EditableOrderView>("showTablePickView", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showTablePickView()
        }
    }

    inner class SetProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setProgressDialogVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setProgressDialogVisibility(visible)
        }
    }

    inner class ShowOrderItemDialogCommand : ViewCommand<EditableOrderView>("showOrderItemDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showOrderItemDialog()
        }
    }

    inner class ShowQuantityEnteringDialogCommand(val orderItem: OrderItemDB) : ViewCommand<EditableOrderView>("showQuantityEnteringDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showQuantityEnteringDialog(orderItem)
        }
    }

    inner class ShowExciseDialogCommand(val orderItem: OrderItemDB) : ViewCommand<EditableOrderView>("showExciseDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showExciseDialog(orderItem)
        }
    }

    /**
     * Captures the enum value and the nullable businessType together, so replay calls the view
     * with the same pair.
     */
    inner class SetButtonsSetVisibilityCommand(val set: EditableOrderView.SummaryButtonsSet, val businessType: String?) : ViewCommand<EditableOrderView>("setButtonsSetVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setButtonsSetVisibility(set, businessType)
        }
    }

    inner class CloseViewWithDeleteResultCommand : ViewCommand<EditableOrderView>("closeViewWithDeleteResult", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.closeViewWithDeleteResult()
        }
    }

    inner class ShowPaymentViewCommand : ViewCommand<EditableOrderView>("showPaymentView", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showPaymentView()
        }
    }

    inner class ShowOrdersByLegalInfoViewCommand : ViewCommand<EditableOrderView>("showOrdersByLegalInfoView", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showOrdersByLegalInfoView()
        }
    }

    inner class SetPayButtonVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setPayButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setPayButtonVisibility(visible)
        }
    }

    inner class SetHoldButtonVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setHoldButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setHoldButtonVisibility(visible)
        }
    }

    inner class ShowVoidOrderItemConfirmationDialogCommand : ViewCommand<EditableOrderView>("showVoidOrderItemConfirmationDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showVoidOrderItemConfirmationDialog()
        }
    }

    inner class ShowRemarksViewCommand(val remarks: String?) : ViewCommand<EditableOrderView>("showRemarksView", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showRemarksView(remarks)
        }
    }

    inner class SetPromosAvailabilityVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setPromosAvailabilityVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setPromosAvailabilityVisibility(visible)
        }
    }

    inner class ShowPromoPickingDialogCommand : ViewCommand<EditableOrderView>("showPromoPickingDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showPromoPickingDialog()
        }
    }

    inner class SetBlockViewVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setBlockViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setBlockViewVisibility(visible)
        }
    }

    inner class SetDeleteButtonVisibilityCommand(val visible: Boolean) : ViewCommand<EditableOrderView>("setDeleteButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.setDeleteButtonVisibility(visible)
        }
    }

    inner class ShowOrderTypeDialogCommand : ViewCommand<EditableOrderView>("showOrderTypeDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showOrderTypeDialog()
        }
    }

    /**
     * Stores a possibly null Customer; apply forwards null unchanged.
     */
    inner class ShowCustomerDialogCommand(val currentCustomerDto: Customer?) : ViewCommand<EditableOrderView>("showCustomerDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showCustomerDialog(currentCustomerDto)
        }
    }

    /**
     * Carries no state; apply only reopens the discounts dialog on the given view.
     */
    inner class ShowDiscountsDialogCommand : ViewCommand<EditableOrderView>("showDiscountsDialog", AddToEndStrategy::class.java) {
        override fun apply(view: EditableOrderView) {
            view.showDiscountsDialog()
        }
    }
    // endregion Various commands
}
