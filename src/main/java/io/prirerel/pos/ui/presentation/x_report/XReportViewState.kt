/*
 * Records each XReportView call as a Moxy ViewCommand and forwards it to whichever views are
 * attached, so the presenter can call the view whether or not one exists. Each override builds its
 * command and hands it to mViewCommands.beforeApply. It returns early when no view is attached;
 * otherwise it calls the same method on every view in mViews and then calls afterApply. Commands
 * built on AddToEndStrategy stay queued and are applied again, in call order, to a view that
 * attaches later. Commands built on SkipStrategy reach only the views attached at call time.
 */
package io.prirerel.pos.ui.presentation.x_report

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.report.XReportResponse

/**
 * Extends MvpViewState for its mViews set and mViewCommands queue and also implements XReportView,
 * so the presenter holds this object in place of a real view.
 */
class `XReportView$$State` : MvpViewState<XReportView>(), XReportView {
    override fun showReports(reports: List<XReportResponse>, currency: String, addToEnd: Boolean) {
        val command: ViewCommand<XReportView> = ShowReportsCommand(reports, currency, addToEnd)
        // beforeApply must run before the hasNotView check so that an AddToEndStrategy command is
        // queued even while no view is attached; returning first would lose the call for the next
        // view.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        // Attached views get the call directly here; the queued copy exists only for views that
        // attach later.
        for (view: XReportView in mViews) {
            view.showReports(reports, currency, addToEnd)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Every call adds one more command, so a first page followed by pages sent with addToEnd true
     * is replayed in the same order, rebuilding the full list on a new view.
     */
    inner class ShowReportsCommand(val reports: List<XReportResponse>, val currency: String, val addToEnd: Boolean) : ViewCommand<XReportView>("showReports", AddToEndStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showReports(reports, currency, addToEnd)
        }
    }


    override fun setProgressbarVisibility(visible: Boolean) {
        val command: ViewCommand<XReportView> = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.setProgressbarVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Because AddToEndStrategy keeps every toggle, a reattached view replays, for example, true
     * and then false, and ends with the bar hidden, matching the last call.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<XReportView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.setProgressbarVisibility(visible)
        }
    }


    override fun openDetailedXReport() {
        val command: ViewCommand<XReportView> = OpenDetailedXReportCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.openDetailedXReport()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Runs only on views attached now and is never replayed on reattach.
     */
    inner class OpenDetailedXReportCommand : ViewCommand<XReportView>("openDetailedXReport", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.openDetailedXReport()
        }
    }


    override fun setSelectedReportPosition(position: Int?) {
        val command: ViewCommand<XReportView> = SetSelectedReportPositionCommand(position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.setSelectedReportPosition(position)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The position may be null; it is stored and replayed exactly as given, so a reattached view
     * also receives null.
     */
    inner class SetSelectedReportPositionCommand(val position: Int?) : ViewCommand<XReportView>("setSelectedReportPosition", AddToEndStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.setSelectedReportPosition(position)
        }
    }


    override fun closeKeyboard() {
        val command: ViewCommand<XReportView> = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard comes from BaseMvpView; it is kept by AddToEndStrategy, so it runs again on a
     * view that attaches later.
     */
    inner class CloseKeyboardCommand : ViewCommand<XReportView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.closeKeyboard()
        }
    }


    /**
     * Toast commands use SkipStrategy, so a message sent while no view is attached is dropped and
     * never shown later.
     */
    override fun showErrorToast(error: String?) {
        val command: ViewCommand<XReportView> = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<XReportView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showErrorToast(error)
        }
    }


    override fun showErrorToast(errorId: Int) {
        val command: ViewCommand<XReportView> = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This class needs its own name because Kotlin cannot declare two inner classes with the same
     * name; both toast commands still share the tag showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<XReportView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showErrorToast(errorId)
        }
    }


    override fun showSuccessToast(text: String?) {
        val command: ViewCommand<XReportView> = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<XReportView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showSuccessToast(text)
        }
    }


    override fun showSuccessToast(textId: Int) {
        val command: ViewCommand<XReportView> = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<XReportView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showSuccessToast(textId)
        }
    }


    override fun showInfoToast(text: String?) {
        val command: ViewCommand<XReportView> = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<XReportView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showInfoToast(text)
        }
    }


    override fun showInfoToast(textId: Int) {
        val command: ViewCommand<XReportView> = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<XReportView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showInfoToast(textId)
        }
    }


    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: ViewCommand<XReportView> = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * With SkipStrategy, a view that attaches later is not told whether the fullscreen dialog was
     * shown or hidden, unlike setProgressbarVisibility.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<XReportView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }


    /**
     * The explicit Unit return changes nothing; like the other no-argument Skip commands, this one
     * is not kept for replay.
     */
    override fun showSupportPageView(): Unit {
        val command: ViewCommand<XReportView> = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<XReportView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.showSupportPageView()
        }
    }


    override fun closeView(): Unit {
        val command: ViewCommand<XReportView> = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeView uses AddToEndStrategy, so after it is called it stays queued and a view that
     * attaches afterwards is closed as well.
     */
    inner class CloseViewCommand : ViewCommand<XReportView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.closeView()
        }
    }


    override fun openWebBrowser(url: String): Unit {
        val command: ViewCommand<XReportView> = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view: XReportView in mViews) {
            view.openWebBrowser(url)
        }
        // afterApply is reached only when at least one view received the call, because the early
        // return above skips it.
        mViewCommands.afterApply(command)
    }

    /**
     * Opens the browser only on views attached now and is never replayed on reattach.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<XReportView>("openWebBrowser", SkipStrategy::class.java) {
        override fun apply(view: XReportView) {
            view.openWebBrowser(url)
        }
    }

}
