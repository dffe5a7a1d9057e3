/*
 * Sits between the presenter and any attached order history views. Each call wraps its arguments
 * in a command, lets the command queue apply that command's strategy, forwards the call to every
 * attached view and then notifies the queue again. AddToEndStrategy commands stay queued so Moxy
 * can replay them in order to a view that attaches later. SkipStrategy commands are never stored
 * and reach only the views attached at call time. The inner command classes carry the arguments
 * and a tag, and their apply re-invokes the matching view method, which is the path replay uses.
 */
package io.prirerel.pos.ui.presentation.order_history

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Order

/**
 * Implements the view interface itself, so the presenter calls it exactly like a real view without
 * knowing how many views, if any, are attached.
 */
class `OrderHistoryView$$State` : MvpViewState<OrderHistoryView>(), OrderHistoryView {

    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        // beforeApply runs before the view check so the command is queued, per its strategy, even
        // with no view attached; moving it after the check would lose updates made while the
        // screen is detached.
        mViewCommands.beforeApply(command)
        // With no view attached the method stops here: a queued command waits for replay, and
        // afterApply is not reached.
        if (hasNotView()) {
            return
        }
        // mViews may hold more than one view, and each one receives the same call.
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }
        // afterApply runs only once every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    override fun setEmptyViewVisibility(visible: Boolean) {
        val command = SetEmptyViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setEmptyViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun setNoInternetViewVisibility(visible: Boolean) {
        val command = SetNoInternetViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setNoInternetViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * ShowOrdersCommand uses AddToEndStrategy, so every call adds another command to the queue
     * instead of replacing the previous one. For example, showOrders(first30, id, false) followed
     * by showOrders(next30, id, true) leaves two commands. A view attaching afterwards gets both
     * in that order, so a list that appends when addToEnd is true is rebuilt with 60 rows.
     */
    override fun showOrders(orders: List<Order>, deviceId: String, addToEnd: Boolean) {
        val command = ShowOrdersCommand(orders, deviceId, addToEnd)
        mViewCommands.beforeApply(command)
        // Even when detached, this call's command is already in the queue at this point.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showOrders(orders, deviceId, addToEnd)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A null position is queued and replayed like any other value, so a cleared selection also
     * reaches a reattached view.
     */
    override fun setSelectedOrder(orderPosition: Int?) {
        val command = SetSelectedOrderCommand(orderPosition)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSelectedOrder(orderPosition)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, a call made while no view is attached vanishes: beforeApply stores
     * nothing and the early return skips the views.
     */
    override fun openOrderDetails(order: Order) {
        val command = OpenOrderDetailsCommand(order)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openOrderDetails(order)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each toggle is queued, so a reattached view receives every call in order and ends on the
     * last value.
     */
    override fun setUserFilter(isChecked: Boolean) {
        val command = SetUserFilterCommand(isChecked)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setUserFilter(isChecked)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same queuing as the user filter: the final replayed call decides the checkbox state.
     */
    override fun setDeviceFilter(isChecked: Boolean) {
        val command = SetDeviceFilterCommand(isChecked)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setDeviceFilter(isChecked)
        }
        mViewCommands.afterApply(command)
    }

    override fun setFiltersVisibility(visible: Boolean) {
        val command = SetFiltersVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setFiltersVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun openNewOrder() {
        val command = OpenNewOrderCommand()
        mViewCommands.beforeApply(command)
        // With no view attached, the new order screen is never opened for this call.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openNewOrder()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideSwipeToRefresh() {
        val command = HideSwipeToRefreshCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideSwipeToRefresh()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued under AddToEndStrategy, so a view attaching later also receives this call during
     * replay.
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
     * A null error is passed to the view unchanged; what is shown for it is up to the view.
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
     * The Int overload has its own command class but reuses the "showErrorToast" tag; since
     * SkipStrategy stores neither command, the shared tag causes no clash in the queue.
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
     * Toasts are one-shot: a toast requested while detached is not shown to a view attaching
     * later.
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
     * Same one-shot handling as the other toasts; the text may be null.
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
     * This visibility is not queued, so a view attaching later starts without it, unlike
     * setProgressbarVisibility, which is replayed.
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
     * Queued under AddToEndStrategy, so this call is also replayed to a view attached after it.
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
     * The url is forwarded as given; no view receives it unless one is attached at call time.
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
     * Holds the list reference it was given, so replay hands the same list object to the view and
     * shows any later changes made to it.
     */
    inner class ShowOrdersCommand(val orders: List<Order>, val deviceId: String, val addToEnd: Boolean) : ViewCommand<OrderHistoryView>("showOrders", AddToEndStrategy::class.java) {
        /**
         * Replay calls apply on each stored command, so it must mirror the forwarding method for a
         * restored view to end in the same state.
         */
        override fun apply(view: OrderHistoryView) {
            view.showOrders(orders, deviceId, addToEnd)
        }
    }

    /**
     * The tag names the method the command stands for; AddToEndStrategy keeps every instance
     * regardless of tag.
     */
    inner class SetSelectedOrderCommand(val orderPosition: Int?) : ViewCommand<OrderHistoryView>("setSelectedOrder", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setSelectedOrder(orderPosition)
        }
    }

    /**
     * Never queued, so apply here runs only if the library is asked to apply it directly.
     */
    inner class OpenOrderDetailsCommand(val order: Order) : ViewCommand<OrderHistoryView>("openOrderDetails", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.openOrderDetails(order)
        }
    }

    inner class SetUserFilterCommand(val isChecked: Boolean) : ViewCommand<OrderHistoryView>("setUserFilter", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setUserFilter(isChecked)
        }
    }

    inner class SetDeviceFilterCommand(val isChecked: Boolean) : ViewCommand<OrderHistoryView>("setDeviceFilter", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setDeviceFilter(isChecked)
        }
    }

    inner class SetFiltersVisibilityCommand(val visible: Boolean) : ViewCommand<OrderHistoryView>("setFiltersVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setFiltersVisibility(visible)
        }
    }

    /**
     * Stored with SkipStrategy, so opening a new order is not replayed when the view reattaches.
     */
    inner class OpenNewOrderCommand() : ViewCommand<OrderHistoryView>("openNewOrder", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.openNewOrder()
        }
    }

    inner class HideSwipeToRefreshCommand() : ViewCommand<OrderHistoryView>("hideSwipeToRefresh", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.hideSwipeToRefresh()
        }
    }

    inner class CloseKeyboardCommand() : ViewCommand<OrderHistoryView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.closeKeyboard()
        }
    }

    /**
     * Shares its tag with ShowErrorToast1Command; the two differ only in argument type.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrderHistoryView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Carries the Int overload's argument and calls the Int overload of showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrderHistoryView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrderHistoryView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrderHistoryView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrderHistoryView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrderHistoryView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Uses SkipStrategy, so this dialog state is not part of what a reattached view restores.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderHistoryView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand() : ViewCommand<OrderHistoryView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.showSupportPageView()
        }
    }

    /**
     * apply calls closeView on whichever view is being restored from the queue.
     */
    inner class CloseViewCommand() : ViewCommand<OrderHistoryView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.closeView()
        }
    }

    /**
     * Kept out of the queue, so the browser is not opened again when the view reattaches.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrderHistoryView>("openWebBrowser", SkipStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Each call is queued. For example, true then false replays both, leaving the offline view
     * hidden on a reattached view.
     */
    inner class SetNoInternetViewVisibilityCommand(val visible: Boolean) : ViewCommand<OrderHistoryView>("setNoInternetViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setNoInternetViewVisibility(visible)
        }
    }

    /**
     * Same queuing as the offline view: the last replayed value decides whether the empty view
     * shows.
     */
    inner class SetEmptyViewVisibilityCommand(val visible: Boolean) : ViewCommand<OrderHistoryView>("setEmptyViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setEmptyViewVisibility(visible)
        }
    }

    /**
     * Replaying true then false shows and then hides the bar, so a reattached view ends hidden as
     * the live one did.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<OrderHistoryView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryView) {
            view.setProgressbarVisibility(visible)
        }
    }

}
