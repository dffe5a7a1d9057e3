/*
 * Implements every OrderView method in the same way. Each method wraps its arguments in a command,
 * lets mViewCommands record that command by its strategy, and returns early when no view is
 * attached; otherwise it calls the method on every view in mViews and then completes the command.
 * AddToEndStrategy commands stay in the queue and are replayed. SkipStrategy commands reach only
 * the views attached at that moment, so toasts, opening payment and progress changes are never
 * replayed.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order

/**
 * Moxy view state for OrderView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `OrderView$$State` : MvpViewState<OrderView>(), OrderView {
    /**
     * Uses AddToEndStrategy, so a view that attaches after the payment still receives this call
     * and forwards it to its parent.
     */
    override fun closeViewWithSuccessfulResult() {
        val command = CloseViewWithSuccessfulResultCommand()
        // The command is recorded before the early return, so an AddToEnd command is kept even
        // when no view is attached, and a later view gets it from the queue.
        mViewCommands.beforeApply(command)
        // When no view is attached, a SkipStrategy command is lost completely, because nothing
        // recorded it.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeViewWithSuccessfulResult()
        mViewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag, and the strategy class decides whether the command stays in
     * the queue.
     */
    inner class CloseViewWithSuccessfulResultCommand : ViewCommand<OrderView>("closeViewWithSuccessfulResult",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.closeViewWithSuccessfulResult()
        }
    }

    /**
     * Uses SkipStrategy, so a recreated fragment does not get back an earlier true. It shows no
     * progress dialog until the presenter calls again.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Stores the flag so that apply repeats the exact call.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<OrderView>("setProgressbarVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * Both show and hide use AddToEndStrategy, so a new view replays them in order. For example, a
     * show followed by a hide replays as visible, then gone, and ends in the last state set.
     */
    override fun showLegalInfoName(legalInfoName: String) {
        val command = ShowLegalInfoNameCommand(legalInfoName)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showLegalInfoName(legalInfoName)
        mViewCommands.afterApply(command)
    }

    inner class ShowLegalInfoNameCommand(val legalInfoName: String) : ViewCommand<OrderView>("showLegalInfoName",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showLegalInfoName(legalInfoName)
        }
    }

    override fun hideLegalInfoName() {
        val command = HideLegalInfoNameCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.hideLegalInfoName()
        mViewCommands.afterApply(command)
    }

    inner class HideLegalInfoNameCommand : ViewCommand<OrderView>("hideLegalInfoName",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.hideLegalInfoName()
        }
    }

    /**
     * Every call adds another command, so repeated refreshes pile up in the queue. All of them are
     * replayed in order, and the last list ends up on screen.
     */
    override fun showOrderItems(orderItems: List<OrderItemDB>) {
        val command = ShowOrderItemsCommand(orderItems)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrderItems(orderItems)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the list reference it was given, and replays that same list.
     */
    inner class ShowOrderItemsCommand(val orderItems: List<OrderItemDB>) : ViewCommand<OrderView>("showOrderItems",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showOrderItems(orderItems)
        }
    }

    /**
     * Each summary update is queued, so a later view receives every earlier summary in order and
     * ends on the newest one.
     */
    override fun showOrderSummary(totalFormatted: String, orderItemsAmount: Int) {
        val command = ShowOrderSummaryCommand(totalFormatted, orderItemsAmount)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrderSummary(totalFormatted, orderItemsAmount)
        mViewCommands.afterApply(command)
    }

    inner class ShowOrderSummaryCommand(val totalFormatted: String, val orderItemsAmount: Int) : ViewCommand<OrderView>("showOrderSummary",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showOrderSummary(totalFormatted, orderItemsAmount)
        }
    }

    /**
     * SkipStrategy keeps a recreated view from opening the payment screen a second time. If no
     * view is attached, the request is dropped.
     */
    override fun showPaymentView(order: Order) {
        val command = ShowPaymentViewCommand(order)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPaymentView(order)
        mViewCommands.afterApply(command)
    }

    inner class ShowPaymentViewCommand(val order: Order) : ViewCommand<OrderView>("showPaymentView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showPaymentView(order)
        }
    }

    /**
     * Text toasts are never replayed, so a toast sent while no view is attached is never seen.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrderView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * The resource-id overload has its own command class but shares the tag "showInfoToast" with
     * the String version.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrderView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showInfoToast(textId)
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrderView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Like the String overload, this is dropped when no view is attached and is not shown again to
     * later views.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    /**
     * Carries only the resource id, which the view resolves when it shows the toast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrderView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * The success toasts follow the same skip rule as the info and error toasts.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrderView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrderView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Queued and replayed like closeViewWithSuccessfulResult, so a view that attaches later is
     * closed as well.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<OrderView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.closeView()
        }
    }

    /**
     * Uses AddToEndStrategy, so every view that attaches later also gets closeKeyboard called.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<OrderView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * Kept in the queue, so each view that attaches later calls openWebBrowser again with the same
     * url.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrderView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Uses SkipStrategy, so the support page is requested only from the views attached when it is
     * called.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<OrderView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Not replayed, so a view that attaches later does not restore the fullscreen dialog's last
     * visibility.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrderView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
