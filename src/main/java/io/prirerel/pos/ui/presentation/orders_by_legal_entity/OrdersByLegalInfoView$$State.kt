/*
 * Stands between OrdersByLegalInfoPresenter and its OrdersByLegalInfoView instances, turning each
 * call into a ViewCommand that mViewCommands records before delivery and settles afterwards. Three
 * strategies are used. AddToEndStrategy keeps the order list, current index, both closes and
 * closeKeyboard for replay on every attach. OneExecutionStateStrategy keeps the payment and
 * browser commands only until one delivery. SkipStrategy drops toasts, progress and the support
 * page unless a view is attached. The command classes are nested rather than inner, so they hold
 * only their own arguments.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Order

/**
 * Each method records its command in mViewCommands before checking for a view; with no view
 * attached the command is only queued and replayed later.
 */
class `OrdersByLegalInfoView$$State` : MvpViewState<OrdersByLegalInfoView>(), OrdersByLegalInfoView {
    override fun showOrders(orders: List<Order>) {
        // The command keeps the orders list itself; ShowOrdersCommand below notes what that means
        // on replay.
        val command = ShowOrdersCommand(orders)
        mViewCommands.beforeApply(command)
        // The command has already been queued, so returning here loses nothing; the view gets it
        // when it attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.showOrders(orders)
        }
        // afterApply lets the command's strategy decide what stays queued now that the attached
        // views have handled it.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued behind any earlier showOrders, so on replay the list arrives before the index; for
     * example showOrders(list) then setCurrentOrder(1) replays the list and then selects 1.
     */
    override fun setCurrentOrder(index: Int) {
        val command = SetCurrentOrderCommand(index)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        // Every attached view gets the same index; this state does not check it against the list
        // size.
        for (view in mViews) {
            view.setCurrentOrder(index)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy, a call made while detached waits in the queue, runs once on
     * the first view to attach, and is then removed, so a second attach does not open payment
     * again. The Runnable, null or not, is passed through unchanged.
     */
    override fun openPaymentView(runnableWhichStartsPaymentActivity: Runnable?) {
        val command = OpenPaymentViewCommand(runnableWhichStartsPaymentActivity)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openPaymentView(runnableWhichStartsPaymentActivity)
        }
        // For this command afterApply removes it from the queue, since every attached view has
        // just run it.
        mViewCommands.afterApply(command)
    }

    override fun closeViewWithSuccessfulResult() {
        val command = CloseViewWithSuccessfulResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeViewWithSuccessfulResult()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each call appends another closeKeyboard, and all of them are replayed on attach.
     */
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
     * The String overload: the error text, null included, is captured and passed to each view
     * unchanged.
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
     * The Int overload keyed by errorId; it lands in ShowErrorToast1Command, which calls the Int
     * variant back on the view.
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
     * Success toast with text; a null string reaches the view as null.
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

    /**
     * Int info toast; nothing is stored, so only current views show it.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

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

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        // Each attached view closes; the command then stays queued for views that attach later.
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Here the browser opens once: the command is kept only until a view runs it, unlike the
     * AddToEnd browser command of the order view state.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            // Each attached view opens the url, and afterApply then drops the command from the
            // queue.
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    class OpenWebBrowserCommand(val url: String) : ViewCommand<OrdersByLegalInfoView>(
        "openWebBrowser",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * closeView is queued with AddToEnd, so a view that attaches later still closes.
     */
    class CloseViewCommand : ViewCommand<OrdersByLegalInfoView>(
        "closeView", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy commands are never kept: toasts, the progress dialog and the support page are
     * dropped when no view is attached and are not replayed.
     */
    class ShowSupportPageViewCommand : ViewCommand<OrdersByLegalInfoView>(
        "showSupportPageView", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showSupportPageView()
        }
    }

    class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrdersByLegalInfoView>(
        "setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * This is the Int resource overload. It shares the "showInfoToast" tag with the String
     * overload, and the trailing 1 tells the two classes apart.
     */
    class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrdersByLegalInfoView>(
        "showInfoToast", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * String overload; it shares one tag with ShowInfoToast1Command.
     */
    class ShowInfoToastCommand(val text: String?) : ViewCommand<OrdersByLegalInfoView>(
        "showInfoToast", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showInfoToast(text)
        }
    }

    /**
     * The "1" suffix tells apart the Int and String overloads, which share the "showSuccessToast"
     * tag.
     */
    class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrdersByLegalInfoView>(
        "showSuccessToast", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * String overload of the success toast, sharing its tag with the Int class above.
     */
    class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrdersByLegalInfoView>(
        "showSuccessToast", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * The "1" suffix tells apart the Int and String overloads, which share the "showErrorToast"
     * tag.
     */
    class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrdersByLegalInfoView>(
        "showErrorToast", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Carries the nullable error text for the String overload.
     */
    class ShowErrorToastCommand(val error: String?) : ViewCommand<OrdersByLegalInfoView>(
        "showErrorToast", SkipStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showErrorToast(error)
        }
    }

    class CloseKeyboardCommand : ViewCommand<OrdersByLegalInfoView>(
        "closeKeyboard", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            // Closes the keyboard on the view it is applied to, including on each replay.
            view.closeKeyboard()
        }
    }

    /**
     * This is queued with AddToEnd so that a successful close is not lost while no view is
     * attached.
     */
    class CloseViewWithSuccessfulResultCommand : ViewCommand<OrdersByLegalInfoView>(
        "closeViewWithSuccessfulResult", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.closeViewWithSuccessfulResult()
        }
    }

    /**
     * This command is applied once and is not replayed when the view attaches again.
     */
    class OpenPaymentViewCommand(val runnableWhichStartsPaymentActivity: Runnable?) : ViewCommand<OrdersByLegalInfoView>(
        "openPaymentView", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            // This state only passes the Runnable along and never runs it itself.
            view.openPaymentView(runnableWhichStartsPaymentActivity)
        }
    }

    /**
     * Each index change is queued with AddToEnd and replayed in order, so the last one queued
     * decides the final selection.
     */
    class SetCurrentOrderCommand(val index: Int) : ViewCommand<OrdersByLegalInfoView>(
        "setCurrentOrder", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.setCurrentOrder(index)
        }
    }

    /**
     * The command keeps a reference to the list it was given, not a copy. The presenter passes its
     * own LinkedList, so a later refill changes what this command replays.
     */
    class ShowOrdersCommand(val orders: List<Order>) : ViewCommand<OrdersByLegalInfoView>(
        "showOrders", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrdersByLegalInfoView) {
            view.showOrders(orders)
        }
    }
}
