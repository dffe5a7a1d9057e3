/*
 * Records each call the presenter makes on the orders-list screen as a command object and forwards
 * it to every attached OrdersListView, so Moxy can replay chosen calls to a view that attaches
 * later. Every override follows the same order: build the command, hand it to
 * mViewCommands.beforeApply so its strategy can queue it, stop if no view is attached, call the
 * method on each view in mViews, then call afterApply. Commands with AddToEndStrategy stay queued
 * and are replayed in call order when a view attaches. Commands with SkipStrategy reach only the
 * views attached at the moment of the call.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * The class implements OrdersListView itself, so the presenter can call it in place of a real
 * view. The overrides beyond those OrdersListView declares come through BaseMvpView.
 */
class `OrdersListView$$State` : MvpViewState<OrdersListView>(), OrdersListView
{
    override fun showOrders(ordersAndTitles: List<Any>)
    {
        val command = ShowOrdersCommand(ordersAndTitles)
        // beforeApply runs before the view check so that an AddToEndStrategy command is queued
        // even when no view is attached, and the next view to attach still receives it.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, so with no view attached the call survives only if
        // its strategy queued it in beforeApply.
        if (hasNotView()) return

        // mViews can hold more than one view, and each one receives the same arguments.
        for (view in mViews) {
            view.showOrders(ordersAndTitles)
        }

        // afterApply runs only after every attached view has been updated, so the strategy sees
        // the command as already applied.
        mViewCommands.afterApply(command)
    }

    // Keeps the list for replay. With AddToEndStrategy every showOrders call adds one more entry,
    // so a view that attaches after three calls receives all three lists in order, ending with the
    // latest.
    inner class ShowOrdersCommand(val ordersAndTitles: List<Any>)
        : ViewCommand<OrdersListView>("showOrders", AddToEndStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showOrders(ordersAndTitles)
        }
    }

    // orderPosition may be null, and it is passed through to every view unchanged.
    override fun setSelectedOrder(orderPosition: Int?)
    {
        val command = SetSelectedOrderCommand(orderPosition)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSelectedOrder(orderPosition)
        }

        mViewCommands.afterApply(command)
    }

    // Under SkipStrategy, a selection made while no view is attached is dropped, and a view that
    // attaches later is not told which order is selected.
    inner class SetSelectedOrderCommand(val orderPosition: Int?)
        : ViewCommand<OrdersListView>("setSelectedOrder", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.setSelectedOrder(orderPosition)
        }
    }

    override fun setEmptyViewVisibility(visible: Boolean)
    {
        val command = SetEmptyViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setEmptyViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetEmptyViewVisibilityCommand(val visible: Boolean)
        : ViewCommand<OrdersListView>("setEmptyViewVisibility", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.setEmptyViewVisibility(visible)
        }
    }

    override fun setProgressbarVisibility(visible: Boolean)
    {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean)
        : ViewCommand<OrdersListView>("setProgressbarVisibility", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.setProgressbarVisibility(visible)
        }
    }

    // The navigation reaches only views attached right now, so coming back to this screen does not
    // open the detail page a second time.
    override fun openDetailedOrderPage()
    {
        val command = OpenDetailedOrderPageCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openDetailedOrderPage()
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenDetailedOrderPageCommand
        : ViewCommand<OrdersListView>("openDetailedOrderPage", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.openDetailedOrderPage()
        }
    }

    override fun showItemsAmount(amount: Int?)
    {
        val command = ShowItemsAmountCommand(amount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showItemsAmount(amount)
        }

        mViewCommands.afterApply(command)
    }

    // Uses AddToEndStrategy like showOrders, so on attach counts and lists are replayed in the
    // order they were made. For example, showOrders(a) followed by showItemsAmount(3) replays a
    // first and then 3.
    inner class ShowItemsAmountCommand(val amount: Int?)
        : ViewCommand<OrdersListView>("showItemsAmount", AddToEndStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showItemsAmount(amount)
        }
    }

    // The checkbox state is not queued, so a view that attaches later shows whatever its own
    // default is until the presenter sets it again.
    override fun setCurrentUserFilterCheckboxState(checked: Boolean)
    {
        val command = SetCurrentUserFilterCheckboxStateCommand(checked)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setCurrentUserFilterCheckboxState(checked)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetCurrentUserFilterCheckboxStateCommand(val checked: Boolean)
        : ViewCommand<OrdersListView>("setCurrentUserFilterCheckboxState", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.setCurrentUserFilterCheckboxState(checked)
        }
    }

    override fun setCurrentUserFilterCheckboxVisibility(visible: Boolean)
    {
        val command = SetCurrentUserFilterCheckboxVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setCurrentUserFilterCheckboxVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetCurrentUserFilterCheckboxVisibilityCommand(val visible: Boolean)
        : ViewCommand<OrdersListView>("setCurrentUserFilterCheckboxVisibility", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.setCurrentUserFilterCheckboxVisibility(visible)
        }
    }

    // Unlike the visibility calls around it, closeKeyboard is queued with AddToEndStrategy, so a
    // view that attaches later runs it once for each call made earlier.
    override fun closeKeyboard()
    {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand
        : ViewCommand<OrdersListView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.closeKeyboard()
        }
    }

    // error may be null and is passed through as is; no default text is chosen here.
    override fun showErrorToast(error: String?)
    {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?)
        : ViewCommand<OrdersListView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int)
    {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    // The Int overload needs its own class name but shares the "showErrorToast" tag with the
    // String version. Both skip the queue, so an error raised while no view is attached is never
    // shown.
    inner class ShowErrorToast1Command(val errorId: Int)
        : ViewCommand<OrdersListView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showErrorToast(errorId)
        }
    }

    // The String and Int overloads of showSuccessToast work the same way as the error toasts: two
    // command classes under one tag, both under SkipStrategy.
    override fun showSuccessToast(text: String?)
    {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?)
        : ViewCommand<OrdersListView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int)
    {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int)
        : ViewCommand<OrdersListView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showSuccessToast(textId)
        }
    }

    // Info toasts likewise run only on views attached at call time. A toast sent while the screen
    // is detached is lost, not postponed.
    override fun showInfoToast(text: String?)
    {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?)
        : ViewCommand<OrdersListView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int)
    {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int)
        : ViewCommand<OrdersListView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showInfoToast(textId)
        }
    }

    // The dialog visibility is not queued, so a view that attaches later does not learn whether
    // the dialog should be showing.
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean)
    {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean)
        : ViewCommand<OrdersListView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    // Opening the support page is a one-off action under SkipStrategy, so it never repeats when a
    // view reattaches.
    override fun showSupportPageView()
    {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand
        : ViewCommand<OrdersListView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.showSupportPageView()
        }
    }

    override fun closeView()
    {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    // closeView is queued with AddToEndStrategy, so a close requested while no view is attached is
    // still carried out when a view next attaches.
    inner class CloseViewCommand
        : ViewCommand<OrdersListView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.closeView()
        }
    }

    // url is non-null here, unlike the nullable toast texts, so every queued or forwarded call
    // carries a real string.
    override fun openWebBrowser(url: String)
    {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    // With SkipStrategy the browser request is not queued, so a view that attaches later does not
    // open the same url again.
    inner class OpenWebBrowserCommand(val url: String)
        : ViewCommand<OrdersListView>("openWebBrowser", SkipStrategy::class.java) {

        override fun apply(view: OrdersListView) {
            view.openWebBrowser(url)
        }
    }
}
