/*
 * Moxy view-state proxy for PendingOrdersView. Presenters call these methods instead of the real
 * view. Each call is wrapped in a ViewCommand, handed to the command queue, then forwarded to
 * every attached view. The command's strategy decides what the queue keeps. AddToEndStrategy
 * commands stay queued and are replayed in order when a view attaches, so tab state, the selected
 * list and counts reach recreated views. SkipStrategy commands (toasts, progress dialog, support
 * page) only reach views attached at call time. Every method follows the same order: build
 * command, beforeApply, return if no view, dispatch, afterApply.
 */
package io.prirerel.pos.ui.presentation.pending_orders

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.enumerated.OrderStatus

/**
 * Implements PendingOrdersView itself so it can stand in for the view. mViews and mViewCommands
 * come from MvpViewState and are shared by every method below.
 */
class `PendingOrdersView$$State` : MvpViewState<PendingOrdersView>(), PendingOrdersView {
    /**
     * The command is queued before the view check, so a call made while no view is attached is not
     * lost: the next view receives it on attach. Repeated calls queue repeatedly. Two calls replay
     * two setOrderStatusesList invocations, in call order.
     */
    override fun setOrderStatusesList(orderStatuses: List<OrderStatus>) {
        val command = SetOrderStatusesListCommand(orderStatuses)
        // Must run before hasNotView so the strategy can store the command even when nothing is
        // attached. Moving it below the early return would drop state meant for views that attach
        // later.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply. For a SkipStrategy command this means the call has
        // no effect at all when no view is attached.
        if (hasNotView()) {
            return
        }

        // Forwards to every attached view, not just one, so several views bound to the same
        // presenter stay in step.
        for (view in mViews) {
            view!!.setOrderStatusesList(orderStatuses)
        }

        // Gives the strategy its post-dispatch hook. It runs only when at least one view received
        // the call.
        mViewCommands.afterApply(command)
    }
    /**
     * position is passed through unchanged; no range check happens here, so any index reaches the
     * view as given.
     */
    override fun showInProgressOrdersList(position: Int) {
        val command = ShowInProgressOrdersListCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.showInProgressOrdersList(position)
        }

        mViewCommands.afterApply(command)
    }
    /**
     * Queued with AddToEndStrategy. Calling true then false while detached replays both, in that
     * order, so the last value is applied last.
     */
    override fun setInProgressOrdersTabsVisibility(visible: Boolean) {
        val command = SetInProgressOrdersTabsVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.setInProgressOrdersTabsVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }
    /**
     * Both showAllOrders and showPendingPaymentOrders are queued. A view that attaches later
     * replays them in call order, so the one called last is applied last.
     */
    override fun showAllOrders() {
        val command = ShowAllOrdersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.showAllOrders()
        }

        mViewCommands.afterApply(command)
    }
    override fun showPendingPaymentOrders() {
        val command = ShowPendingPaymentOrdersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.showPendingPaymentOrders()
        }

        mViewCommands.afterApply(command)
    }
    override fun setInProgressOrdersAmount(amounts: List<Int>) {
        val command = SetInProgressOrdersAmountCommand(amounts)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.setInProgressOrdersAmount(amounts)
        }

        mViewCommands.afterApply(command)
    }
    override fun setPendingPaymentTabVisibility(visible: Boolean) {
        val command = SetPendingPaymentTabVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.setPendingPaymentTabVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }
    /**
     * Overloads map to distinct command classes that share the "showErrorToast" tag. The 1 suffix
     * only separates the Int variant from the nullable String one.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.showErrorToast(errorId)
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
            view!!.showSuccessToast(text)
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
            view!!.showSuccessToast(textId)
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
            view!!.showInfoToast(text)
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
            view!!.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }
    /**
     * SkipStrategy: if the dialog is shown and later hidden while no view is attached, a view that
     * attaches afterwards gets neither call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.setFullscreenBaseProgressDialogVisibility(visible)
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
            view!!.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }
    /**
     * Queued with AddToEndStrategy, so a close requested while detached runs as soon as a view
     * attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.closeView()
        }

        mViewCommands.afterApply(command)
    }
    /**
     * The url stays in the queued command. Because AddToEndStrategy keeps commands after they run,
     * it is opened again on each later attach.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view!!.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command class stores its arguments and replays them through apply. The first
     * constructor argument is the tag strategies use to identify the command; the second is its
     * strategy class.
     */
    inner class OpenWebBrowserCommand internal constructor(val url: String) :
            ViewCommand<PendingOrdersView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand internal constructor() :
            ViewCommand<PendingOrdersView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.closeView()
        }
    }

    /**
     * Created only to pass through the strategy hooks. SkipStrategy retains nothing, so views
     * attached later never see it.
     */
    inner class ShowSupportPageViewCommand internal constructor() :
            ViewCommand<PendingOrdersView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(val visible: Boolean) :
            ViewCommand<PendingOrdersView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Same tag as ShowInfoToastCommand; only the argument type differs, Int here versus nullable
     * String.
     */
    inner class ShowInfoToast1Command internal constructor(val textId: Int) :
            ViewCommand<PendingOrdersView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) :
            ViewCommand<PendingOrdersView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(val textId: Int) :
            ViewCommand<PendingOrdersView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) :
            ViewCommand<PendingOrdersView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) :
            ViewCommand<PendingOrdersView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(val error: String?) :
            ViewCommand<PendingOrdersView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand internal constructor() :
            ViewCommand<PendingOrdersView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.closeKeyboard()
        }
    }

    /**
     * With AddToEndStrategy every value set is replayed on attach, oldest first. Replay work
     * therefore grows with the number of calls made.
     */
    inner class SetPendingPaymentTabVisibilityCommand internal constructor(val visible: Boolean) :
            ViewCommand<PendingOrdersView>("setPendingPaymentTabVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.setPendingPaymentTabVisibility(visible)
        }
    }

    /**
     * Holds the list as passed. Replay hands that same instance to each newly attached view.
     */
    inner class SetInProgressOrdersAmountCommand internal constructor(val amounts: List<Int>) :
            ViewCommand<PendingOrdersView>("setInProgressOrdersAmount", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.setInProgressOrdersAmount(amounts)
        }
    }

    inner class ShowPendingPaymentOrdersCommand internal constructor() :
            ViewCommand<PendingOrdersView>("showPendingPaymentOrders", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showPendingPaymentOrders()
        }
    }

    inner class ShowAllOrdersCommand internal constructor() :
            ViewCommand<PendingOrdersView>("showAllOrders", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showAllOrders()
        }
    }

    inner class SetInProgressOrdersTabsVisibilityCommand internal constructor(val visible: Boolean) :
            ViewCommand<PendingOrdersView>("setInProgressOrdersTabsVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.setInProgressOrdersTabsVisibility(visible)
        }
    }

    inner class ShowInProgressOrdersListCommand internal constructor(val position: Int) :
            ViewCommand<PendingOrdersView>("showInProgressOrdersList", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.showInProgressOrdersList(position)
        }
    }

    /**
     * Kept by AddToEndStrategy, so a recreated view gets the statuses back without the presenter
     * sending them again.
     */
    inner class SetOrderStatusesListCommand internal constructor(val orderStatuses: List<OrderStatus>) :
            ViewCommand<PendingOrdersView>("setOrderStatusesList", AddToEndStrategy::class.java) {
        override fun apply(view: PendingOrdersView) {
            view.setOrderStatusesList(orderStatuses)
        }
    }
}
