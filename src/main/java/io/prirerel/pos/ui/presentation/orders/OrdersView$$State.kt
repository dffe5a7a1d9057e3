/*
 * Every OrdersView method follows the same four steps: build a command holding the arguments, let
 * the queue record it by strategy, return if no view is attached, and otherwise call each attached
 * view and let the queue update. AddToEndStrategy commands (showOrders, closeView, closeKeyboard,
 * openWebBrowser) stay queued and are replayed to views that attach later. SkipStrategy commands
 * (the toasts, showOrderSplit, the support page and the progress dialog) are not stored, so they
 * reach only views attached when the call is made.
 */
package io.prirerel.pos.ui.presentation.orders

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for OrdersView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `OrdersView$$State` : MvpViewState<OrdersView>(), OrdersView {
    override fun showOrders(ids: List<String>) {
        val command = ShowOrdersCommand(ids)
        // Recording comes before the view check, so a queued command survives even when no view is
        // attached, and that is how a later view receives it.
        mViewCommands.beforeApply(command)
        // Returning here also skips afterApply; for AddToEnd commands the command stays queued
        // either way.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrders(ids)
        // AddToEndStrategy leaves the command in the queue at this point, so it is replayed again
        // to any view that attaches later.
        mViewCommands.afterApply(command)
    }

    /**
     * Each showOrders call adds its own command. After a load of three ids and then one of two, a
     * reattaching view gets both lists in order, with the later one last.
     */
    inner class ShowOrdersCommand(val ids: List<String>) : ViewCommand<OrdersView>("showOrders",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showOrders(ids)
        }
    }

    override fun showOrderSplit() {
        val command = ShowOrderSplitCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrderSplit()
        mViewCommands.afterApply(command)
    }

    /**
     * A split requested while no view is attached is lost; it is not shown later.
     */
    inner class ShowOrderSplitCommand : ViewCommand<OrdersView>("showOrderSplit",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showOrderSplit()
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    /**
     * Tags are the method names, so the String and Int overloads of each toast share a tag; under
     * SkipStrategy the shared tag has no effect.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrdersView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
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

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrdersView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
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

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrdersView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Like the other toasts, an error raised while the pager is detached is never shown.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrdersView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrdersView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrdersView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showSuccessToast(textId)
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    /**
     * Once recorded, closeView is replayed to every view that later attaches to this state, so
     * that view is closed again on attach.
     */
    inner class CloseViewCommand : ViewCommand<OrdersView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.closeView()
        }
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    /**
     * This command is queued like showOrders, so the keyboard close is repeated on every reattach.
     */
    inner class CloseKeyboardCommand : ViewCommand<OrdersView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.closeKeyboard()
        }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * The url is kept with the command and replayed, so a reattached view opens the browser again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrdersView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.openWebBrowser(url)
        }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    /**
     * The support page opens only for a view that is attached when the call is made.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<OrdersView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showSupportPageView()
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * A visibility change made while detached is dropped, so a view that attaches later does not
     * learn the dialog's last visibility from this state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrdersView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
