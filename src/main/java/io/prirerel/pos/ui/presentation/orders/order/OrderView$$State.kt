/*
 * Stands between OrderPresenter and every attached OrderView. Each OrderView method wraps its
 * arguments in a ViewCommand, hands it to mViewCommands.beforeApply, calls the same method on each
 * view in mViews, then calls afterApply. The strategy named in each command class decides what is
 * kept. AddToEndStrategy commands (items, summary, pay button, closeView(), closeKeyboard,
 * openWebBrowser) stay queued and are replayed in call order to views that attach later.
 * SkipStrategy commands reach only views attached at the moment of the call. The command classes
 * are inner, so each one also holds a reference to this view state.
 */
package io.prirerel.pos.ui.presentation.orders.order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemDB

/**
 * Every method records a command with beforeApply before checking for views, so the strategy
 * decides what a view that attaches later receives even when none is attached now.
 */
class `OrderView$$State` : MvpViewState<OrderView>(), OrderView {
    override fun showErrorToast(error: String?) {
        // The error string is captured as given, null included, and passed unchanged to every
        // view.
        val command = ShowErrorToastCommand(error)
        // Under SkipStrategy beforeApply stores nothing, so this toast is lost if no view is
        // attached.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so a queued command stays in
        // the queue and is delivered when a view attaches.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call, and the order of delivery follows the iteration
        // order of mViews.
        for (view in mViews) {
            view.showErrorToast(error)
        }

        // afterApply runs only once some view has received the call; for SkipStrategy it is a
        // no-op, for AddToEndStrategy the command stays queued for replay.
        mViewCommands.afterApply(command)
    }

    /**
     * Int overload: wraps the resource id in ShowErrorToast1Command and follows the same skip-only
     * path as the String variant.
     */
    override fun showErrorToast(textId: Int) {
        val command = ShowErrorToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            // Nothing was queued for the skipped Int toast, so returning here simply drops it.
            return
        }

        for (view in mViews) {
            view.showErrorToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Success toasts, like all toasts here, are skipped, so one sent while the fragment is
     * detached is never shown.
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
     * Resource-id variant of the success toast; textId is not checked here and reaches the view as
     * is.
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
     * Info toast; a null text is passed through unchanged.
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
     * Int variant of the info toast; it is also skipped, so nothing is stored for later.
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
     * The fullscreen progress dialog is skipped as well, so its state after recreation depends on
     * the next call alone.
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
     * Only views attached now open the support page; nothing is queued for later.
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
     * The url is stored in the command, and under AddToEndStrategy the same url is handed to each
     * later view on attach.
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
     * Each call adds one more queued closeKeyboard, so a view attaching after two calls closes the
     * keyboard twice.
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
     * The no-argument closeView queues under AddToEndStrategy while closeView(orderId) is skipped,
     * so only this overload reaches a view that is recreated.
     */
    override fun closeView() {
        val command = CloseView1Command()
        // Appended to the queue before the view check, so a close requested while detached still
        // runs when a view attaches.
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
     * Skipped: if no view is attached the confirmation is never shown, so the fragment's confirm
     * path to onSplitByLegalEntitiesConfirmed cannot fire from this call.
     */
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

    /**
     * The picking view request goes to the fragment, which passes itself to its parent; nothing is
     * queued when detached.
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
     * Skipped, so a recreated fragment does not reopen the options list on its own.
     */
    override fun showOptionsDialog() {
        val command = ShowOptionsDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOptionsDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each call appends another command, so a recreated view replays every past visibility change
     * in order and ends on the latest value.
     */
    override fun setPayBtnVisibility(visible: Boolean) {
        val command = SetPayBtnVisibilityCommand(visible)
        // With no view attached the value is still appended, so the pay button is set as soon as a
        // view attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            // The fragment turns false into GONE, which removes the pay button from the layout.
            view.setPayBtnVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Payment view requests reach only views attached now; the fragment forwards them to its
     * parent with itself as argument.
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
     * The order id is carried in the command and handed to each attached view, which forwards it
     * with itself to the parent.
     */
    override fun openOrderEditableView(orderId: String) {
        val command = OpenOrderEditableViewCommand(orderId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openOrderEditableView(orderId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The fragment routes this and setPaymentProcessingViewVisibility to the same dialog, so with
     * both skipped the last call on an attached view decides what is shown.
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
     * A recreated view replays each summary sent so far, so the newest total is the one left on
     * screen.
     */
    override fun showOrderSummary(total: String, orderItemsAmount: Int) {
        val command = ShowOrderSummaryCommand(total, orderItemsAmount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderSummary(total, orderItemsAmount)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries the id to close, which may differ from the id the fragment itself holds.
     */
    override fun closeView(orderId: String) {
        val command = CloseViewCommand(orderId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView(orderId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The queued command holds this list reference, so items changed after the call are the ones
     * replayed.
     */
    override fun showOrderItems(items: List<OrderItemDB>) {
        // Two calls with lists a then b queue two commands, so a view attaching afterwards
        // receives setData with a, then with b.
        val command = ShowOrderItemsCommand(items)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            // Each attached view hands the list to its adapter, which exists only after that
            // view's initView.
            view.showOrderItems(items)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Payment result dialogs are skipped; a result arriving while no view is attached shows no
     * dialog.
     */
    override fun showPaymentFailedView() {
        val command = ShowPaymentFailedViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPaymentFailedView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same skip-only delivery as the failure dialog above.
     */
    override fun showPaymentSuccessfulView() {
        val command = ShowPaymentSuccessfulViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPaymentSuccessfulView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Shown only on views attached now; the creation notice is not kept for later.
     */
    override fun showOrderSuccessfullyCreatedDialog() {
        val command = ShowOrderSuccessfullyCreatedDialogCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderSuccessfullyCreatedDialog()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The visibility flag is captured and delivered only to views attached at call time.
     */
    override fun setPaymentProcessingViewVisibility(visible: Boolean) {
        val command = SetPaymentProcessingViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            // The fragment maps this straight onto setProgressbarVisibility.
            view.setPaymentProcessingViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Skipped, so a view that attaches later shows whatever its layout holds for the host user
     * until the presenter sends it again.
     */
    override fun showOrdersHostUser(hostUserIdentifier: String) {
        val command = ShowOrdersHostUserCommand(hostUserIdentifier)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrdersHostUser(hostUserIdentifier)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The identifier is skipped too; a recreated fragment loses the order label until this is
     * called again.
     */
    override fun showOrderIdentifier(identifier: String) {
        val command = ShowOrderIdentifierCommand(identifier)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderIdentifier(identifier)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Opening the browser is queued with AddToEndStrategy, so a view that reattaches will open the
     * URL again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrderView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OrderView) {
            // Opens the browser on each view it is applied to, with the url fixed when the command
            // was made.
            view.openWebBrowser(url)
        }
    }

    /**
     * Shares the command tag "closeView" with CloseViewCommand below; only the strategy and
     * argument tell them apart.
     */
    inner class CloseView1Command : ViewCommand<OrderView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderView) {
            // Calls the no-argument overload, so the fragment closes using its own orderId.
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<OrderView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix keeps the two showInfoToast overloads apart as class names while both keep the
     * same command tag.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrderView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrderView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * errorId is passed to the showErrorToast(Int) overload, the same call the view state makes
     * with textId.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrderView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Queued with AddToEndStrategy, so closing the keyboard repeats each time a view attaches.
     */
    inner class CloseKeyboardCommand : ViewCommand<OrderView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.closeKeyboard()
        }
    }

    /**
     * Holds no arguments: the view builds the question text and buttons when it shows the dialog.
     */
    inner class ShowSplitByLegalEntityConfirmationCommand : ViewCommand<OrderView>("showSplitByLegalEntityConfirmation", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showSplitByLegalEntityConfirmation()
        }
    }

    inner class ShowOrdersByLegalInfoPickingViewCommand : ViewCommand<OrderView>("showOrdersByLegalInfoPickingView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showOrdersByLegalInfoPickingView()
        }
    }

    /**
     * No arguments; the view reads its own orderId when it builds the options.
     */
    inner class ShowOptionsDialogCommand : ViewCommand<OrderView>("showOptionsDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showOptionsDialog()
        }
    }

    /**
     * AddToEndStrategy makes pay button visibility survive view recreation, unlike the skipped
     * progress bar below.
     */
    inner class SetPayBtnVisibilityCommand(val visible: Boolean) : ViewCommand<OrderView>("setPayBtnVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.setPayBtnVisibility(visible)
        }
    }

    inner class ShowPaymentViewCommand : ViewCommand<OrderView>("showPaymentView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showPaymentView()
        }
    }

    inner class OpenOrderEditableViewCommand(val orderId: String) : ViewCommand<OrderView>("openOrderEditableView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            // The view forwards this id with itself to its parent's edit view.
            view.openOrderEditableView(orderId)
        }
    }

    /**
     * Progress bar visibility is skipped, so a view attached after a call keeps its own default
     * until the next call.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<OrderView>("setProgressbarVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            // Applies the stored flag to the view, which dismisses any current progress dialog
            // before it shows a new one.
            view.setProgressbarVisibility(visible)
        }
    }

    /**
     * Both the total string and the item count are captured when the call is made and replayed
     * unchanged.
     */
    inner class ShowOrderSummaryCommand(val total: String, val orderItemsAmount: Int) : ViewCommand<OrderView>("showOrderSummary", AddToEndStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showOrderSummary(total, orderItemsAmount)
        }
    }

    /**
     * Skipped, so closing with an order id takes effect only on views attached at the moment of
     * the call.
     */
    inner class CloseViewCommand(val orderId: String) : ViewCommand<OrderView>("closeView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            // Passes the stored id to the view, which forwards it to its parent's close handler.
            view.closeView(orderId)
        }
    }

    /**
     * The list is stored as given and replayed to later views without any copy made here.
     */
    inner class ShowOrderItemsCommand(val items: List<OrderItemDB>) : ViewCommand<OrderView>("showOrderItems", AddToEndStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showOrderItems(items)
        }
    }

    inner class ShowPaymentFailedViewCommand : ViewCommand<OrderView>("showPaymentFailedView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showPaymentFailedView()
        }
    }

    inner class ShowPaymentSuccessfulViewCommand : ViewCommand<OrderView>("showPaymentSuccessfulView", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.showPaymentSuccessfulView()
        }
    }

    inner class ShowOrderSuccessfullyCreatedDialogCommand : ViewCommand<OrderView>("showOrderSuccessfullyCreatedDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            // The view shows an OrderCreatedDialog on its child fragment manager.
            view.showOrderSuccessfullyCreatedDialog()
        }
    }

    /**
     * The processing overlay state is not replayed, so a recreated view does not restore it until
     * the next call.
     */
    inner class SetPaymentProcessingViewVisibilityCommand(val visible: Boolean) : ViewCommand<OrderView>("setPaymentProcessingViewVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            view.setPaymentProcessingViewVisibility(visible)
        }
    }

    inner class ShowOrdersHostUserCommand(val hostUserIdentifier: String) : ViewCommand<OrderView>("showOrdersHostUser", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            // Hands the stored host user text to the view, which writes it into its host user
            // label.
            view.showOrdersHostUser(hostUserIdentifier)
        }
    }

    inner class ShowOrderIdentifierCommand(val identifier: String) : ViewCommand<OrderView>("showOrderIdentifier", SkipStrategy::class.java) {
        override fun apply(view: OrderView) {
            // The view prefixes this identifier with its order label and a #.
            view.showOrderIdentifier(identifier)
        }
    }
}
