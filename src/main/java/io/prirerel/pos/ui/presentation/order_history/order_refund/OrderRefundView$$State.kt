/*
 * Relays every OrderRefundView call to the attached views through Moxy's command queue. Each
 * override wraps its arguments in a matching inner ViewCommand and passes it to
 * mViewCommands.beforeApply. If no view is attached it stops there. Otherwise it calls each
 * attached view directly and then calls afterApply. The strategy class on each command decides
 * replay: AddToEndStrategy commands are stored and replayed in order to a view that attaches
 * later, while SkipStrategy commands are never stored and reach only the views attached at call
 * time.
 */
package io.prirerel.pos.ui.presentation.order_history.order_refund

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `OrderRefundView$$State` : MvpViewState<OrderRefundView>(), OrderRefundView {

    /**
     * beforeApply must run before the hasNotView check so the command is queued even while no view
     * is attached; moving it below the return would drop the command for a detached view.
     */
    override fun selectReason(reason: OrderRefundView.ReasonType) {
        val command: ViewCommand<OrderRefundView> = SelectReasonCommand(reason)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // Attached views get the call directly rather than through SelectReasonCommand.apply,
        // since the command is only a record for later replay.
        for (view: OrderRefundView in mViews) {
            view.selectReason(reason)
        }

        // afterApply lets the strategy finish its bookkeeping once delivery to the current views
        // is done.
        mViewCommands.afterApply(command)
    }


    /**
     * Under AddToEndStrategy each selection is appended, so a view that attaches after
     * selectReason(GUEST_REFUSED) then selectReason(ANOTHER_REASON) replays both calls and ends on
     * ANOTHER_REASON.
     */
    inner class SelectReasonCommand(val reason: OrderRefundView.ReasonType)
        : ViewCommand<OrderRefundView>("selectReason", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.selectReason(reason)
        }
    }

    /**
     * Queued like every AddToEnd call, so a closeDialog(true) issued while the view is detached
     * still reaches the view when it attaches again.
     */
    override fun closeDialog(success: Boolean) {
        val command: ViewCommand<OrderRefundView> = CloseDialogCommand(success)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.closeDialog(success)
        }

        mViewCommands.afterApply(command)
    }


    inner class CloseDialogCommand(val success: Boolean)
        : ViewCommand<OrderRefundView>("closeDialog", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.closeDialog(success)
        }
    }

    /**
     * Each call is appended, so true then false replays as show then hide, leaving the progress
     * view hidden on a view that attaches later.
     */
    override fun setProgressViewVisibility(visible: Boolean) {
        val command: ViewCommand<OrderRefundView> = SetProgressViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.setProgressViewVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }


    inner class SetProgressViewVisibilityCommand(val visible: Boolean)
        : ViewCommand<OrderRefundView>("setProgressViewVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.setProgressViewVisibility(visible)
        }
    }

    /**
     * The method and command names keep the spelling of the interface method they implement.
     */
    override fun setWayToReachPinTitleVisiblity(visible: Boolean) {
        val command: ViewCommand<OrderRefundView> = SetWayToReachPinTitleVisiblityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.setWayToReachPinTitleVisiblity(visible)
        }

        mViewCommands.afterApply(command)
    }


    inner class SetWayToReachPinTitleVisiblityCommand(val visible: Boolean)
        : ViewCommand<OrderRefundView>("setWayToReachPinTitleVisiblity", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.setWayToReachPinTitleVisiblity(visible)
        }
    }

    /**
     * Queued under AddToEndStrategy like the other non-toast calls, so a keyboard close requested
     * while detached is replayed on attach.
     */
    override fun closeKeyboard() {
        val command: ViewCommand<OrderRefundView> = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }


    inner class CloseKeyboardCommand
        : ViewCommand<OrderRefundView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.closeKeyboard()
        }
    }

    /**
     * The Int overload uses ShowErrorToast1Command so it does not clash with the String overload's
     * command class.
     */
    override fun showErrorToast(errorId: Int) {
        val command: ViewCommand<OrderRefundView> = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * SkipStrategy keeps no copy, so an error toast raised while no view is attached is lost
     * rather than shown later.
     */
    inner class ShowErrorToast1Command(val errorId: Int)
        : ViewCommand<OrderRefundView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(error: String?) {
        val command: ViewCommand<OrderRefundView> = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * This class shares the "showErrorToast" tag with ShowErrorToast1Command; both skip storage,
     * so neither is replayed.
     */
    inner class ShowErrorToastCommand(val error: String?)
        : ViewCommand<OrderRefundView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showErrorToast(error)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command: ViewCommand<OrderRefundView> = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * As with the error toasts, a success toast only reaches views attached at the moment of the
     * call.
     */
    inner class ShowSuccessToast1Command(val textId: Int)
        : ViewCommand<OrderRefundView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command: ViewCommand<OrderRefundView> = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }


    inner class ShowSuccessToastCommand(val text: String?)
        : ViewCommand<OrderRefundView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Info toasts follow the same pattern as the error and success toasts: an Int overload with a
     * numbered command class and no replay.
     */
    override fun showInfoToast(textId: Int) {
        val command: ViewCommand<OrderRefundView> = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }


    inner class ShowInfoToast1Command(val textId: Int)
        : ViewCommand<OrderRefundView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command: ViewCommand<OrderRefundView> = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }


    inner class ShowInfoToastCommand(val text: String?)
        : ViewCommand<OrderRefundView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Unlike setProgressViewVisibility, this visibility change uses SkipStrategy, so a view
     * attaching later does not receive the last fullscreen progress state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: ViewCommand<OrderRefundView> = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }


    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean)
        : ViewCommand<OrderRefundView>(
            "setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Navigating to the support page is not stored, so a request made while detached is dropped.
     */
    override fun showSupportPageView() {
        val command: ViewCommand<OrderRefundView> = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }


    inner class ShowSupportPageViewCommand
        : ViewCommand<OrderRefundView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.showSupportPageView()
        }
    }

    /**
     * closeView is stored and replayed, so a close requested while detached still takes effect on
     * the next attach.
     */
    override fun closeView() {
        val command: ViewCommand<OrderRefundView> = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }


    inner class CloseViewCommand
        : ViewCommand<OrderRefundView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.closeView()
        }
    }

    /**
     * The url is kept in the stored command, so a browser request made while detached opens that
     * same url when a view attaches.
     */
    override fun openWebBrowser(url: String) {
        val command: ViewCommand<OrderRefundView> = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: OrderRefundView in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }


    inner class OpenWebBrowserCommand(val url: String)
        : ViewCommand<OrderRefundView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OrderRefundView) {
            view.openWebBrowser(url)
        }
    }
}
