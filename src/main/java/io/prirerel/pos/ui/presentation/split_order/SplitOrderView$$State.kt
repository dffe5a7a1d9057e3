/*
 * Sits between SplitOrderPresenter and its SplitOrderView instances, turning each view call into a
 * command object. Every method follows the same path. It builds the command and offers it to
 * mViewCommands through beforeApply. If at least one view is attached, it calls the method on
 * every view in mViews and then calls afterApply. AddToEndStrategy commands stay in the queue in
 * call order and are replayed on attach. SkipStrategy commands are delivered only to views present
 * at call time.
 */
package io.prirerel.pos.ui.presentation.split_order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Order

/**
 * Moxy view state for SplitOrderView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `SplitOrderView$$State` : MvpViewState<SplitOrderView>(), SplitOrderView {
    /**
     * beforeApply runs before the view check, so an AddToEndStrategy command is queued even while
     * no view is attached.
     */
    override fun setProgressViewVisibility(visible: Boolean) {
        val command = SetProgressViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply as well as delivery, leaving the queued command for
        // replay on the next attach.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressViewVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every call: after calls with true then false, a view that attaches
     * replays both in that order and ends with the progress view hidden.
     */
    inner class SetProgressViewVisibilityCommand(val visible: Boolean) : ViewCommand<SplitOrderView>("setProgressViewVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.setProgressViewVisibility(visible)
        }
    }

    /**
     * The command holds the caller's list references as given, so a replay shows whatever those
     * lists contain at replay time.
     */
    override fun showOrders(orders: List<Order>?, pickedOrderId: String?, pickedOrderItemsIDs: ArrayList<String>) {
        val command = ShowOrdersCommand(orders, pickedOrderId, pickedOrderItemsIDs)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrders(orders, pickedOrderId, pickedOrderItemsIDs)
        mViewCommands.afterApply(command)
    }

    /**
     * Each showOrders call is appended, never replaced. After three calls, a newly attached view
     * receives all three and the last one decides what it shows.
     */
    inner class ShowOrdersCommand(val orders: List<Order>?, val pickedOrderId: String?, val pickedOrderItemsIDs: ArrayList<String>) : ViewCommand<SplitOrderView>("showOrders",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showOrders(orders, pickedOrderId, pickedOrderItemsIDs)
        }
    }

    /**
     * With SkipStrategy nothing is queued, so a toast requested while no view is attached is lost,
     * and a reattached view never sees it again.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<SplitOrderView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload needs its own command class. The suffix 1 keeps it apart from
     * ShowInfoToastCommand while both carry the tag "showInfoToast".
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<SplitOrderView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Skipped like the other toasts: only views attached at this moment show the error text.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<SplitOrderView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Resource-id overload of showErrorToast, delivered once and not stored.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<SplitOrderView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Success toasts are transient as well; a view that attaches later does not get them.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<SplitOrderView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Resource-id form of showSuccessToast with the same skip behaviour.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<SplitOrderView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Queued under AddToEndStrategy, so replay calls closeView again on any view that attaches
     * afterwards.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<SplitOrderView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.closeView()
        }
    }

    /**
     * Queued under AddToEndStrategy, so each later attach replays closeKeyboard too.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<SplitOrderView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url is stored with the command and replay passes it to openWebBrowser again on a later
     * attach.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<SplitOrderView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Skipped, so the support page opens only on views attached when it is requested.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<SplitOrderView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Unlike setProgressViewVisibility this uses SkipStrategy. A view that attaches after a true
     * call does not learn that the fullscreen dialog should be showing.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<SplitOrderView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: SplitOrderView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
