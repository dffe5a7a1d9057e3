/*
 * Passes each UnsyncedDetailedView call from the presenter to every attached view and records it
 * as a Moxy command whose strategy decides whether it is replayed later. Each override builds a
 * command and hands it to mViewCommands.beforeApply, so the strategy can queue or drop it. It then
 * returns early when no view is attached, calls every view in mViews directly, and finally calls
 * afterApply so the strategy can prune the queue. Commands left in the queue are re-run through
 * their apply method when a view attaches again, which rebuilds the screen after it is recreated.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

class `UnsyncedDetailedView$$State` : MvpViewState<UnsyncedDetailedView>(), UnsyncedDetailedView {
    override fun showOrder(order: UnsyncedOrder, mergedOrderItems: List<OrderItemDB>) {
        val command = ShowOrderCommand(order, mergedOrderItems)
        // beforeApply runs before the view check so that, with AddToEndStrategy, the order is
        // stored even when no view is attached and is drawn once a view attaches.
        mViewCommands.beforeApply(command)

        // With no attached view afterApply is skipped, and the command simply waits in the queue
        // for the next attach.
        if (hasNotView()) {
            return
        }

        // Attached views are called directly here; a command's apply method is only used when the
        // queue is replayed to a view.
        for (view in mViews) {
            view.showOrder(order, mergedOrderItems)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSyncError(error: String) {
        // Showing and hiding the sync error are both queued in call order with AddToEndStrategy.
        // So after showSyncError followed by hideSyncError, a reattached view replays both and
        // ends with the error hidden.
        val command = ShowSyncErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSyncError(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideSyncError() {
        val command = HideSyncErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideSyncError()
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Every call adds another command, so after true then false a reattached view runs both in
        // order and ends with the progress bar hidden.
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
     * The PIN check request is kept only until it has run once, so a view that attaches after the
     * user answered does not show the check again.
     */
    override fun showPinCheckView() {
        val command = ShowPinCheckViewCommand()
        mViewCommands.beforeApply(command)

        // If no view is attached the command stays queued, because only afterApply removes it. The
        // PIN check then runs when a view next attaches.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPinCheckView()
        }

        // afterApply lets OneExecutionStateStrategy drop the command now that every attached view
        // has shown the check.
        mViewCommands.afterApply(command)
    }

    /**
     * Inherited from BaseMvpView and queued with AddToEndStrategy, so each reattach closes the
     * keyboard again.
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

    override fun showErrorToast(error: String?) {
        // Toasts use SkipStrategy and are never queued. A toast sent while no view is attached is
        // lost rather than shown later.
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
     * The Int overload gets its own command class, marked with a 1 in its name, while both
     * overloads share the tag showErrorToast.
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

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Skipped like the toasts, so a reattached view does not get the dialog visibility back
        // from this call.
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
        // Not queued, so the support page opens only for views attached at the time of the call.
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

    override fun closeView() {
        // Queued with AddToEndStrategy, so a view that attaches after this call is closed as soon
        // as the queue is replayed.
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
     * The URL is sent with SkipStrategy, so the browser is opened once by the attached views and
     * not opened again when a view reattaches.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        // With no view the URL is dropped, since SkipStrategy kept nothing in beforeApply.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command class holds the arguments of one call and repeats that call in apply. The
     * string is the command's tag and the class literal picks its strategy.
     */
    inner class OpenWebBrowserCommand internal constructor(val url: String) :
        ViewCommand<UnsyncedDetailedView>("openWebBrowser", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand internal constructor() :
        ViewCommand<UnsyncedDetailedView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<UnsyncedDetailedView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(val visible: Boolean) :
        ViewCommand<UnsyncedDetailedView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: UnsyncedDetailedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the tag showInfoToast with ShowInfoToastCommand; only the argument type differs.
     */
    inner class ShowInfoToast1Command internal constructor(val textId: Int) :
        ViewCommand<UnsyncedDetailedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) :
        ViewCommand<UnsyncedDetailedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Shares the tag showSuccessToast with ShowSuccessToastCommand; only the argument type
     * differs.
     */
    inner class ShowSuccessToast1Command internal constructor(val textId: Int) :
        ViewCommand<UnsyncedDetailedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) :
        ViewCommand<UnsyncedDetailedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) :
        ViewCommand<UnsyncedDetailedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(val error: String?) :
        ViewCommand<UnsyncedDetailedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<UnsyncedDetailedView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.closeKeyboard()
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until one run of apply or of the direct
     * call has been followed by afterApply.
     */
    inner class ShowPinCheckViewCommand internal constructor() :
        ViewCommand<UnsyncedDetailedView>("showPinCheckView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showPinCheckView()
        }
    }

    /**
     * AddToEndStrategy keeps every instance, so a replay applies all visibility changes in the
     * order they were made.
     */
    inner class SetProgressbarVisibilityCommand internal constructor(val visible: Boolean) :
        ViewCommand<UnsyncedDetailedView>(
            "setProgressbarVisibility",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: UnsyncedDetailedView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class HideSyncErrorCommand internal constructor() :
        ViewCommand<UnsyncedDetailedView>("hideSyncError", AddToEndStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.hideSyncError()
        }
    }

    /**
     * The error text is kept in the command so a replay shows the same message that was last sent.
     */
    inner class ShowSyncErrorCommand internal constructor(val error: String) :
        ViewCommand<UnsyncedDetailedView>("showSyncError", AddToEndStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showSyncError(error)
        }
    }

    /**
     * Holds the order and its merged items together, so a replay redraws both from the same call
     * rather than mixing values from different calls.
     */
    inner class ShowOrderCommand internal constructor(
        val order: UnsyncedOrder,
        val mergedOrderItems: List<OrderItemDB>
    ) :
        ViewCommand<UnsyncedDetailedView>("showOrder", AddToEndStrategy::class.java) {
        override fun apply(view: UnsyncedDetailedView) {
            view.showOrder(order, mergedOrderItems)
        }
    }
}
