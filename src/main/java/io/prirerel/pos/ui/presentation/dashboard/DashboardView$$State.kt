/*
 * Sits between the dashboard presenter and its views: each DashboardView call is wrapped in a
 * command, given to the command queue under its strategy, then applied to every attached view. The
 * order inside each method matters. beforeApply runs first, so an AddToEndStrategy command is
 * queued even when no view is attached, and the early return on hasNotView leaves it there to be
 * replayed when a view attaches. SkipStrategy commands are not kept, so they reach only the views
 * attached at the time of the call. Overloads share a tag, and their command classes are told
 * apart by a trailing 1.
 */
package io.prirerel.pos.ui.presentation.dashboard

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardViewType
import io.prirerel.pos.ui.presentation.dashboard.entities.TimeRangeLabel

/**
 * Moxy view state for DashboardView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `DashboardView$$State` : MvpViewState<DashboardView>(), DashboardView {
    /**
     * No annotation in DashboardView, so the command takes AddToEndStrategy. Every call is
     * appended, and a later view gets all of them in order.
     */
    override fun showData(data: List<Pair<DashboardViewType, Any>>) {
        val command = ShowDataCommand(data)
        // Runs before the view check, so the command is recorded even when nobody is attached.
        mViewCommands.beforeApply(command)
        // With no view, the method stops here and afterApply is skipped, so what beforeApply
        // stored stays queued for replay.
        if (hasNotView()) return
        // Every attached view gets the same arguments.
        for (mvpView in mViews) mvpView.showData(data)
        // Gives the strategy a chance to trim the queue once the views have the command.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the caller's list itself, not a copy, so a later change to that list also changes what
     * is replayed.
     */
    inner class ShowDataCommand(val data: List<Pair<DashboardViewType, Any>>) : ViewCommand<DashboardView>("showData",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showData(data)
        }
    }

    /**
     * Queued like showData. A view attaching after calls with true and then false replays both and
     * ends with the bar hidden.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<DashboardView>("setProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * SkipStrategy, matching the annotation in DashboardView. With no view attached the options
     * are lost, not shown later.
     */
    override fun showTimeRangeOptions(options: List<TimeRangeLabel>, dashboardFilters: DashboardFilters) {
        val command = ShowTimeRangeOptionsCommand(options, dashboardFilters)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showTimeRangeOptions(options, dashboardFilters)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the options and filters only for the length of the call, since SkipStrategy does not
     * keep it.
     */
    inner class ShowTimeRangeOptionsCommand(val options: List<TimeRangeLabel>, val dashboardFilters: DashboardFilters) : ViewCommand<DashboardView>("showTimeRangeOptions",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showTimeRangeOptions(options, dashboardFilters)
        }
    }

    /**
     * The String and Int overloads share the tag "showInfoToast". Both are skipped when no view is
     * attached.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<DashboardView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload, so its command class is ShowInfoToast1Command.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<DashboardView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Both error toast overloads use SkipStrategy, so an error raised while detached is never
     * shown.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<DashboardView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Same tag as the String version and told apart only by class name.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<DashboardView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Success toasts, too, are dropped when no view is attached.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<DashboardView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<DashboardView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * AddToEndStrategy keeps this command queued, so a view attaching later also receives
     * closeView.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<DashboardView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.closeView()
        }
    }

    /**
     * Also AddToEndStrategy, so it too is replayed to any view that attaches later.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<DashboardView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * SkipStrategy: the url is not kept, and a detached screen opens nothing.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<DashboardView>("openWebBrowser",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Shown only to views attached at the moment of the call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<DashboardView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Unlike setProgressbarVisibility, this uses SkipStrategy, so a view attaching later does not
     * learn the last visibility.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<DashboardView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DashboardView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
