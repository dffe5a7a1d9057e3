/*
 * Sits between ZReportPresenter and its ZReportView instances. List contents, progress, empty-view
 * and selection state, plus closeView, closeKeyboard and openWebBrowser, are AddToEndStrategy
 * commands that stay queued. Opening the detailed report, the toasts, the support page and the
 * fullscreen progress dialog use SkipStrategy. The inner command classes only hold arguments and
 * repeat the call in apply.
 */
package io.prirerel.pos.ui.presentation.z_report

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.report.ZReportResponse

/**
 * Moxy view state for ZReportView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ZReportView$$State` : MvpViewState<ZReportView>(), ZReportView {
    /**
     * Since replace and append calls both stay queued in order, a reattached view rebuilds the
     * list by replaying the replace and then every append.
     */
    override fun showReports(reports: List<ZReportResponse>, currency: String, addToEnd: Boolean) {
        // The command keeps reports by reference, so later changes to that list alter what is
        // replayed.
        val command = ShowReportsCommand(reports, currency, addToEnd)
        // Queuing happens before the view check, so a call made with no view attached is still
        // kept for views that attach later.
        mViewCommands.beforeApply(command)
        // Returning early also skips afterApply, so only the queued copy remains.
        if (hasNotView()) return
        // Views are called directly here; the command's apply is not used for this live call.
        for (mvpView in mViews) mvpView.showReports(reports, currency, addToEnd)
        // Reached only after every attached view has handled the call; a view that throws skips
        // it.
        mViewCommands.afterApply(command)
    }

    inner class ShowReportsCommand(val reports: List<ZReportResponse>, val currency: String, val addToEnd: Boolean) : ViewCommand<ZReportView>("showReports",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showReports(reports, currency, addToEnd)
        }
    }

    /**
     * Every toggle is queued, so a reattached view runs through the sequence and is left with the
     * last visible value.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<ZReportView>("setProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * The detailed report opens only on views attached at call time and is not opened again when a
     * view reattaches.
     */
    override fun openDetailedZReport() {
        val command = OpenDetailedZReportCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openDetailedZReport()
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no arguments; which report to show is not part of the command.
     */
    inner class OpenDetailedZReportCommand : ViewCommand<ZReportView>("openDetailedZReport",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.openDetailedZReport()
        }
    }

    /**
     * A reattached view replays every empty-view toggle and keeps the last one.
     */
    override fun setEmptyViewVisibility(visible: Boolean) {
        val command = SetEmptyViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setEmptyViewVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetEmptyViewVisibilityCommand(val visible: Boolean) : ViewCommand<ZReportView>("setEmptyViewVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.setEmptyViewVisibility(visible)
        }
    }

    /**
     * position may be null; the null is queued and replayed as is.
     */
    override fun setSelectedReportPosition(position: Int?) {
        val command = SetSelectedReportPositionCommand(position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setSelectedReportPosition(position)
        mViewCommands.afterApply(command)
    }

    /**
     * Each selection change is queued; replay applies them in order and ends on the latest
     * position.
     */
    inner class SetSelectedReportPositionCommand(val position: Int?) : ViewCommand<ZReportView>("setSelectedReportPosition",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.setSelectedReportPosition(position)
        }
    }

    /**
     * Reaches only views attached at call time; with no view attached the toast is dropped.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ZReportView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * Resource-id overload; both overloads share the command tag "showInfoToast".
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * The 1 suffix only separates this class name from ShowInfoToastCommand; the tag is the same.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ZReportView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * error may be null and is passed to each view unchanged.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ZReportView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Resource-id variant with the same tag and SkipStrategy as the text variant.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ZReportView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * As with the other toasts, nothing is kept for views attached later.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ZReportView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * textId is forwarded as given and is not resolved to text here.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ZReportView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Stays queued, so a view that attaches after the call is closed on replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ZReportView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.closeView()
        }
    }

    /**
     * Each reattached view replays this and closes its keyboard again.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ZReportView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * Every view that attaches later replays this and opens the same url.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * url is stored verbatim for replay.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ZReportView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * The support page opens only for views attached at call time.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ZReportView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Unlike setProgressbarVisibility, this uses SkipStrategy, so a view attaching later is not
     * told the dialog's last state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ZReportView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ZReportView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
