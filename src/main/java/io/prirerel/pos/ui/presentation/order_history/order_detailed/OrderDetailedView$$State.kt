/*
 * Records each OrderDetailedView call as a Moxy ViewCommand and forwards it to every attached
 * view, so callers can drive the screen whether or not a view is attached. Each override follows
 * the same order: build the command, pass it to mViewCommands.beforeApply so its strategy can
 * store it, return early if no view is attached, call each view in mViews, then call afterApply.
 * Commands built with AddToEndStrategy stay queued and are replayed in call order to views
 * attached later. SkipStrategy commands are never stored, so they reach only the views attached at
 * call time.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.entities.Order

import java.util.HashMap

/**
 * Being both an MvpViewState and an OrderDetailedView, this object can stand in for the view: a
 * call on it is queued, forwarded, or both, depending on the command's strategy.
 */
class `OrderDetailedView$$State` : MvpViewState<OrderDetailedView>(), OrderDetailedView {
    override fun showOrder(order: Order, mergedItems: List<OrderItemDB>, table: TableDB?) {
        val command = ShowOrderCommand(order, mergedItems, table)
        // beforeApply must run before the hasNotView check, because with AddToEndStrategy this is
        // where the command joins the queue, even while no view is attached.
        mViewCommands.beforeApply(command)

        // With no attached view the method stops here and afterApply is skipped; the call survives
        // only if beforeApply queued it.
        if (hasNotView()) return

        // Each attached view gets the same arguments; with two views attached, showOrder runs once
        // on each.
        for (view in mViews) {
            view.showOrder(order, mergedItems, table)
        }

        // afterApply runs only when at least one view received the call.
        mViewCommands.afterApply(command)
    }

    /**
     * The command uses AddToEndStrategy, so it stays queued and each view attached later is asked
     * to show the refund dialog again for the same order.
     */
    override fun showRefundOrderDialog(order: Order) {
        val command = ShowRefundOrderDialogCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showRefundOrderDialog(order)
        }

        mViewCommands.afterApply(command)
    }

    override fun showVoidOrderDialog(order: Order) {
        val command = ShowVoidOrderDialogCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showVoidOrderDialog(order)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * data is nullable and passed through as is; the command keeps the same HashMap reference, so
     * later changes to that map are what a replay delivers.
     */
    override fun closeViewWithResult(result: Boolean, data: HashMap<String, String>?) {
        val command = CloseViewWithResultCommand(result, data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeViewWithResult(result, data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Calls accumulate rather than replace each other: after true then false, both commands stay
     * queued, and a newly attached view receives true then false, ending hidden.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The phone number is stored in the queued command and replayed to each later view along with
     * it.
     */
    override fun openCallView(phoneNumber: String) {
        val command = OpenCallViewCommand(phoneNumber)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openCallView(phoneNumber)
        }

        mViewCommands.afterApply(command)
    }

    override fun setRefundButtonVisibility(visible: Boolean) {
        val command = SetRefundButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setRefundButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setVoidButtonVisibility(visible: Boolean) {
        val command = SetVoidButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setVoidButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showOptionsDialog() {
        val command = ShowOptionsDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showOptionsDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPaymentMethodDialog() {
        val command = ShowPaymentMethodDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showPaymentMethodDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun showTipsAmountDialog(pickedPaymentMethod: String) {
        val command = ShowTipsAmountDialogCommand(pickedPaymentMethod)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showTipsAmountDialog(pickedPaymentMethod)
        }

        mViewCommands.afterApply(command)
    }

    override fun openDraftOrder() {
        val command = OpenDraftOrderCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openDraftOrder()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * ShowErrorToastCommand uses SkipStrategy, so an error reported while no view is attached is
     * never shown.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Int overload of showErrorToast. Its command class carries a 1 suffix because the String
     * overload's inner class already has the plain name. Both classes use the tag showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same pattern as showErrorToast: the String? and Int overloads each get their own command
     * class, and neither command is stored.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike setProgressbarVisibility, this command uses SkipStrategy, so a show or hide issued
     * while detached is dropped, and a view attached later is not told about it.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * CloseViewCommand uses AddToEndStrategy, so a close requested while detached is delivered
     * once a view attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The url stays queued with the command, so every view attached afterwards also receives
     * openWebBrowser with that url.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so apply can repeat the call. The first constructor argument is the
     * command tag, and AddToEndStrategy keeps every showOrder call in order.
     */
    inner class ShowOrderCommand(
        val order: Order, val mergedItems: List<OrderItemDB>, val table: TableDB?) :
        ViewCommand<OrderDetailedView>(
            "showOrder", AddToEndStrategy::class.java) {

        /**
         * Used when the queue is replayed to a newly attached view; it repeats the original call
         * with the stored arguments.
         */
        override fun apply(view: OrderDetailedView) {
            view.showOrder(order, mergedItems, table)
        }
    }

    inner class ShowRefundOrderDialogCommand(val order: Order) :
        ViewCommand<OrderDetailedView>(
            "showRefundOrderDialog", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showRefundOrderDialog(order)
        }
    }

    inner class ShowVoidOrderDialogCommand(val order: Order) :
        ViewCommand<OrderDetailedView>(
            "showVoidOrderDialog", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showVoidOrderDialog(order)
        }
    }

    /**
     * result and data are captured together, so a replay delivers exactly the pair given to
     * closeViewWithResult.
     */
    inner class CloseViewWithResultCommand(val result: Boolean, val data: HashMap<String, String>?) :
        ViewCommand<OrderDetailedView>(
            "closeViewWithResult", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.closeViewWithResult(result, data)
        }
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) :
        ViewCommand<OrderDetailedView>("setProgressbarVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class OpenCallViewCommand(val phoneNumber: String) :
        ViewCommand<OrderDetailedView>("openCallView", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.openCallView(phoneNumber)
        }
    }

    inner class SetRefundButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<OrderDetailedView>("setRefundButtonVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.setRefundButtonVisibility(visible)
        }
    }

    inner class SetVoidButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<OrderDetailedView>("setVoidButtonVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.setVoidButtonVisibility(visible)
        }
    }

    /**
     * The command stores no arguments, so each queued instance replays a bare showOptionsDialog().
     */
    inner class ShowOptionsDialogCommand() :
        ViewCommand<OrderDetailedView>("showOptionsDialog", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showOptionsDialog()
        }
    }

    inner class ShowPaymentMethodDialogCommand() :
        ViewCommand<OrderDetailedView>("showPaymentMethodDialog", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showPaymentMethodDialog()
        }
    }

    /**
     * Keeps the picked payment method string for replay; the queue does not merge repeated calls,
     * so each one is replayed.
     */
    inner class ShowTipsAmountDialogCommand(val pickedPaymentMethod: String) :
        ViewCommand<OrderDetailedView>("showTipsAmountDialog", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showTipsAmountDialog(pickedPaymentMethod)
        }
    }

    inner class OpenDraftOrderCommand() :
        ViewCommand<OrderDetailedView>("openDraftOrder", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.openDraftOrder()
        }
    }

    inner class CloseKeyboardCommand() :
        ViewCommand<OrderDetailedView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.closeKeyboard()
        }
    }

    /**
     * The tag is shared with ShowErrorToast1Command. SkipStrategy stores neither command, so
     * neither is ever replayed.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<OrderDetailedView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<OrderDetailedView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<OrderDetailedView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<OrderDetailedView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<OrderDetailedView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<OrderDetailedView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * SkipStrategy makes this differ from SetProgressbarVisibilityCommand, which stays queued.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<OrderDetailedView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * SkipStrategy: the support page opens only if a view is attached at call time.
     */
    inner class ShowSupportPageViewCommand() :
        ViewCommand<OrderDetailedView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.showSupportPageView()
        }
    }

    /**
     * AddToEndStrategy: the close stays queued and is delivered to each view attached after the
     * call.
     */
    inner class CloseViewCommand() :
        ViewCommand<OrderDetailedView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.closeView()
        }
    }

    /**
     * AddToEndStrategy keeps this command queued, so the url is replayed with it.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<OrderDetailedView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: OrderDetailedView) {
            view.openWebBrowser(url)
        }
    }
}
