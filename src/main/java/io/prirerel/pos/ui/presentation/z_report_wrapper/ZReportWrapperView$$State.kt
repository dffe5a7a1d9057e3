/*
 * Stands in for ZReportWrapperView on the presenter side. Every view method wraps its arguments in
 * a matching ViewCommand, records it in mViewCommands, forwards the call to all attached views and
 * then reports it applied. The command classes hold the arguments so Moxy can later replay a call
 * through apply to a view that attaches afterward. Showing or hiding the restaurant report,
 * closing the view or keyboard and opening a browser use AddToEndStrategy. Toasts, the support
 * page and the progress dialog flag use SkipStrategy, and the String and Int overloads share one
 * tag but get separate command classes.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for ZReportWrapperView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ZReportWrapperView$$State` : MvpViewState<ZReportWrapperView>(), ZReportWrapperView {
    override fun showRestaurantZReport() {
        val command = ShowRestaurantZReportCommand()
        // beforeApply runs before the view check, so the strategy can record the command even when
        // no view is attached; under AddToEndStrategy, that lets a view attaching later still
        // receive showRestaurantZReport.
        mViewCommands.beforeApply(command)
        // With no view attached, the method stops here: no view gets the call and afterApply is
        // not reached.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showRestaurantZReport()
        // afterApply runs only after every attached view has handled the call.
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no arguments; apply repeats the call on one view when Moxy replays history.
     */
    inner class ShowRestaurantZReportCommand : ViewCommand<ZReportWrapperView>("showRestaurantZReport",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showRestaurantZReport()
        }
    }

    /**
     * Show and hide are separate AddToEnd commands, so history holds both in call order; a view
     * that attaches after show and then hide receives both and ends hidden.
     */
    override fun hideRestaurantZReport() {
        val command = HideRestaurantZReportCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.hideRestaurantZReport()
        mViewCommands.afterApply(command)
    }

    inner class HideRestaurantZReportCommand : ViewCommand<ZReportWrapperView>("hideRestaurantZReport",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.hideRestaurantZReport()
        }
    }

    /**
     * SkipStrategy keeps this toast out of history, so the text reaches only views attached right
     * now; null text is passed on unchanged.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ZReportWrapperView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * textId is handed to the view as is; turning it into text is left to the view.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * Same tag as ShowInfoToastCommand but a distinct class that holds an Int, so each overload
     * replays its own argument type.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ZReportWrapperView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Like the info toasts, error text goes only to views attached at this moment and is not
     * replayed.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ZReportWrapperView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ZReportWrapperView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Success toasts follow the same Skip rule; because neither the String form nor the Int form
     * is stored, one never replaces the other in history.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ZReportWrapperView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ZReportWrapperView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Kept at the end of history, so replay also closes a view that attaches after this call, even
     * one that never saw it live.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ZReportWrapperView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.closeView()
        }
    }

    /**
     * closeKeyboard is also kept, so each replay to a newly attached view hides its keyboard
     * again.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ZReportWrapperView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url is stored in the command, so every later replay opens the browser again with the
     * same url.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ZReportWrapperView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Not stored, so the support page opens only on views attached at the time of the call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ZReportWrapperView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * visible is sent only to views attached now; a view attaching afterward gets no replay of
     * this value.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ZReportWrapperView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportWrapperView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
