/*
 * Records and forwards every UnsynchedOrdersView call, including those inherited from BaseMvpView,
 * so a presenter can drive the screen whether or not one is attached. Each method wraps its
 * arguments in a ViewCommand and hands it to mViewCommands.beforeApply, where the command's
 * strategy may store it. It then returns early if no view is attached, and otherwise calls the
 * same method on every view in mViews before afterApply. AddToEndStrategy commands stay queued and
 * are replayed in order to views that attach later. SkipStrategy commands reach only the views
 * attached at call time.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

class `UnsynchedOrdersView$$State` : MvpViewState<UnsynchedOrdersView>(), UnsynchedOrdersView {

    /**
     * The command keeps the list it was given for replay; under AddToEndStrategy each call appends
     * another command rather than replacing the last one.
     */
    inner class ShowOrdersCommand internal constructor(mOrders: List<UnsyncedOrder>)
        : ViewCommand<UnsynchedOrdersView>("showOrders", AddToEndStrategy::class.java) {

        @JvmField
        val orders: List<UnsyncedOrder> = mOrders

        override fun apply(view: UnsynchedOrdersView) {
            view.showOrders(orders)
        }
    }

    /**
     * beforeApply runs before the view check, so the command is queued even when the early return
     * fires; a view attaching later still gets the orders.
     */
    override fun showOrders(orders: List<UnsyncedOrder>) {
        val command = ShowOrdersCommand(orders)
        this.mViewCommands.beforeApply(command)

        // With no view attached nothing is shown now and afterApply is skipped; the command
        // survives only if beforeApply stored it.
        if (this.hasNotView()) {
            return
        }

        // Every attached view receives the same list instance.
        this.mViews.forEach { it.showOrders(orders) }

        // Reached only when at least one view has already received the call.
        this.mViewCommands.afterApply(command)
    }

    /**
     * No data; because SkipStrategy never stores it, navigation fires only on views attached at
     * that moment and is not repeated when a view reattaches.
     */
    inner class OpenDetailedPageCommand internal constructor()
        : ViewCommand<UnsynchedOrdersView>("openDetailedPage", SkipStrategy::class.java) {

        override fun apply(view: UnsynchedOrdersView) {
            view.openDetailedPage()
        }
    }

    override fun openDetailedPage() {
        val command = OpenDetailedPageCommand()
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.openDetailedPage() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Changes are appended, not replaced: calling setProgressbarVisibility(true) then (false)
     * while detached queues both, and a view attaching later applies true and then false, ending
     * hidden.
     */
    inner class SetProgressbarVisibilityCommand internal constructor(mVisible: Boolean)
        : ViewCommand<UnsynchedOrdersView>("setProgressbarVisibility", AddToEndStrategy::class.java) {

        @JvmField
        val visible: Boolean = mVisible

        override fun apply(view: UnsynchedOrdersView) {
            view.setProgressbarVisibility(visible)
        }
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.setProgressbarVisibility(visible) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Same append behaviour as the progress bar: the last queued value is the one a reattached
     * view ends with.
     */
    inner class SetAllOrdersSynchedVisibilityCommand internal constructor(mVisible: Boolean)
        : ViewCommand<UnsynchedOrdersView>("setAllOrdersSynchedVisibility", AddToEndStrategy::class.java) {

        @JvmField
        val visible: Boolean = mVisible

        override fun apply(view: UnsynchedOrdersView) {
            view.setAllOrdersSynchedVisibility(visible)
        }
    }

    override fun setAllOrdersSynchedVisibility(visible: Boolean) {
        val command = SetAllOrdersSynchedVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.setAllOrdersSynchedVisibility(visible) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Sync button visibility is queued the same way, so its final state after replay is the last
     * value the presenter set.
     */
    inner class SetSyncButtonVisibilityCommand internal constructor(mVisible: Boolean)
        : ViewCommand<UnsynchedOrdersView>("setSyncButtonVisibility", AddToEndStrategy::class.java) {

        @JvmField
        val visible: Boolean = mVisible

        override fun apply(view: UnsynchedOrdersView) {
            view.setSyncButtonVisibility(visible)
        }
    }

    override fun setSyncButtonVisibility(visible: Boolean) {
        val command = SetSyncButtonVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.setSyncButtonVisibility(visible) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard and every command below implement BaseMvpView methods, since
     * UnsynchedOrdersView declares only five of its own; this one is queued and replayed.
     */
    inner class CloseKeyboardCommand internal constructor()
        : ViewCommand<UnsynchedOrdersView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: UnsynchedOrdersView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.closeKeyboard() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * error may be null and is passed through unchanged; being skipped, a message raised while no
     * view is attached is dropped, not shown later.
     */
    inner class ShowErrorToastCommand internal constructor(mError: String?)
        : ViewCommand<UnsynchedOrdersView>("showErrorToast", SkipStrategy::class.java) {

        @JvmField
        val error: String? = mError

        override fun apply(view: UnsynchedOrdersView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showErrorToast(error) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Shares the tag showErrorToast with the String variant; the two overloads differ only by
     * command class and argument type, here an Int id.
     */
    inner class ShowErrorToast1Command internal constructor(mErrorId: Int)
        : ViewCommand<UnsynchedOrdersView>("showErrorToast", SkipStrategy::class.java) {

        @JvmField
        val errorId: Int = mErrorId

        override fun apply(view: UnsynchedOrdersView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showErrorToast(errorId) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Success text may be null; like every toast here it is skipped, never stored for replay.
     */
    inner class ShowSuccessToastCommand internal constructor(mText: String?)
        : ViewCommand<UnsynchedOrdersView>("showSuccessToast", SkipStrategy::class.java) {

        @JvmField
        val text: String? = mText

        override fun apply(view: UnsynchedOrdersView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showSuccessToast(text) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Int overload of the success toast, sharing the showSuccessToast tag with the String command
     * above.
     */
    inner class ShowSuccessToast1Command internal constructor(mTextId: Int)
        : ViewCommand<UnsynchedOrdersView>("showSuccessToast", SkipStrategy::class.java) {

        @JvmField
        val textId: Int = mTextId

        override fun apply(view: UnsynchedOrdersView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showSuccessToast(textId) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Info toasts follow the same skip rule, so they appear only on views attached when the call
     * is made.
     */
    inner class ShowInfoToastCommand internal constructor(mText: String?)
        : ViewCommand<UnsynchedOrdersView>("showInfoToast", SkipStrategy::class.java) {

        @JvmField
        val text: String? = mText

        override fun apply(view: UnsynchedOrdersView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showInfoToast(text) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Int overload of the info toast, sharing the showInfoToast tag with the String command above.
     */
    inner class ShowInfoToast1Command internal constructor(mTextId: Int)
        : ViewCommand<UnsynchedOrdersView>("showInfoToast", SkipStrategy::class.java) {

        @JvmField
        val textId: Int = mTextId

        override fun apply(view: UnsynchedOrdersView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showInfoToast(textId) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Unlike the in-screen progress bar, this dialog flag is skipped. A show or hide issued while
     * detached is lost, and a reattached view does not learn the pending state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(mVisible: Boolean)
        : ViewCommand<UnsynchedOrdersView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        @JvmField
        val visible: Boolean = mVisible

        override fun apply(view: UnsynchedOrdersView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }

        this.mViewCommands.afterApply(command)
    }

    /**
     * No arguments; skipped, so opening support happens at most once per call and only on attached
     * views.
     */
    inner class ShowSupportPageViewCommand internal constructor()
        : ViewCommand<UnsynchedOrdersView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: UnsynchedOrdersView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.showSupportPageView() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view attaching after the call also receives closeView
     * during replay.
     */
    inner class CloseViewCommand internal constructor()
        : ViewCommand<UnsynchedOrdersView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: UnsynchedOrdersView) {
            view.closeView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.closeView() }

        this.mViewCommands.afterApply(command)
    }

    /**
     * url is a non-null String kept for replay; the command is appended, so views attaching later
     * also get openWebBrowser.
     */
    inner class OpenWebBrowserCommand internal constructor(mUrl: String)
        : ViewCommand<UnsynchedOrdersView>("openWebBrowser", AddToEndStrategy::class.java) {

        @JvmField
        val url: String = mUrl

        override fun apply(view: UnsynchedOrdersView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Same record-then-forward order as every method here: queue first, stop if detached, then
     * call each view and afterApply.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.openWebBrowser(url) }

        this.mViewCommands.afterApply(command)
    }
}
