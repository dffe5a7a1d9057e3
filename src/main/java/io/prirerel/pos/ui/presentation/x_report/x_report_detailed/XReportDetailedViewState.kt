/*
 * Keeps a command log for XReportDetailedView so a presenter can call it whether or not a screen
 * is attached. Each method wraps its arguments in a ViewCommand and lets mViewCommands record or
 * drop it according to the command's strategy. Then, if any views are attached, it calls the same
 * method on each of them. AddToEndStrategy commands stay in the log and are applied again, in call
 * order, to a view that attaches later. SkipStrategy commands (the toasts, the support page and
 * the full-screen progress dialog) are never logged and reach only views attached at call time.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData

/**
 * Implements the view interface itself, so the presenter holds this object instead of a real
 * screen; mViews and mViewCommands come from MvpViewState.
 */
class `XReportDetailedView$$State`: MvpViewState<XReportDetailedView>(), XReportDetailedView {

    /**
     * Every override here follows the same steps, commented once on this method. Example:
     * showTitle("A") then showTitle("B") with no view attached logs both calls; a view attaching
     * afterwards gets "A" then "B" and ends up showing "B".
     */
    override fun showTitle(title: String) {
        val command = ShowTitleCommand(title)
        // Logging happens before the attached check, so a call made while no view is attached is
        // still kept under AddToEndStrategy; moving this below the return would lose such calls.
        mViewCommands.beforeApply(command)
        // With no attached view the method stops here and afterApply is skipped, which matters
        // only for strategies that act in afterApply; AddToEndStrategy and SkipStrategy do nothing
        // there.
        if (hasNotView()) return
        // More than one view can be attached at once, and each one gets the same call.
        for (view in mViews) {
            view.showTitle(title)
        }
        // Lets the strategy adjust the log after delivery; for this command's strategy that step
        // changes nothing.
        mViewCommands.afterApply(command)
    }

    /**
     * apply is what the log uses to replay the call on a view that attaches later; the string is
     * the command tag and the class argument picks the logging strategy.
     */
    inner class ShowTitleCommand internal constructor(val title: String) : ViewCommand<XReportDetailedView>("showTitle", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showTitle(title)
        }
    }

    /**
     * The command keeps the list reference it was given, so if the caller later changes a mutable
     * list, a replay shows the list's contents at replay time, not at call time.
     */
    override fun showShiftData(shiftData: List<ShiftData>) {
        val command = ShowShiftDataCommand(shiftData)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showShiftData(shiftData)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowShiftDataCommand internal constructor(val shiftData: List<ShiftData>) : ViewCommand<XReportDetailedView>("showShiftData", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showShiftData(shiftData)
        }
    }

    /**
     * No default is written here because Kotlin overrides take animate = false from
     * XReportDetailedView, so callers through this class also get false when they omit it.
     */
    override fun setSubmitButtonVisibility(visible: Boolean, animate: Boolean) {
        val command = SetSubmitButtonVisibilityCommand(visible, animate)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setSubmitButtonVisibility(visible, animate)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetSubmitButtonVisibilityCommand internal constructor(val visible: Boolean, val animate: Boolean) : ViewCommand<XReportDetailedView>("setSubmitButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.setSubmitButtonVisibility(visible, animate)
        }
    }

    /**
     * Logged with AddToEndStrategy like the rest, so the close stays in the log and is replayed,
     * after every earlier command, to a view that attaches after it.
     */
    override fun closeViewWithSuccessResult() {
        val command = CloseViewWithSuccessResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeViewWithSuccessResult()
        }
        mViewCommands.afterApply(command)
    }

    inner class CloseViewWithSuccessResultCommand internal constructor() : ViewCommand<XReportDetailedView>("closeViewWithSuccessResult", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.closeViewWithSuccessResult()
        }
    }

    /**
     * This progress bar state is logged, so each visibility change is replayed in order and the
     * last one called wins on a later view.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetProgressbarVisibilityCommand internal constructor(val visible: Boolean) : ViewCommand<XReportDetailedView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.setProgressbarVisibility(visible)
        }
    }

    /**
     * Navigation and dialog calls such as this one also stay in the log, so a view attaching after
     * this call receives it too.
     */
    override fun openCashCalculatorView() {
        val command = OpenCashCalculatorViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openCashCalculatorView()
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenCashCalculatorViewCommand internal constructor() : ViewCommand<XReportDetailedView>("openCashCalculatorView", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.openCashCalculatorView()
        }
    }

    override fun showSubmitOrderConfirmation() {
        val command = ShowSubmitOrderConfirmationCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSubmitOrderConfirmation()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSubmitOrderConfirmationCommand internal constructor() : ViewCommand<XReportDetailedView>("showSubmitOrderConfirmation", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showSubmitOrderConfirmation()
        }
    }

    /**
     * Text changes are replayed in call order, so a later view ends up with the last text set.
     */
    override fun setSubmitButtonText(text: String) {
        val command = SetSubmitButtonTextCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setSubmitButtonText(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetSubmitButtonTextCommand internal constructor(val text: String) : ViewCommand<XReportDetailedView>("setSubmitButtonText", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.setSubmitButtonText(text)
        }
    }

    override fun showOptionsDialog() {
        val command = ShowOptionsDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showOptionsDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowOptionsDialogCommand internal constructor() : ViewCommand<XReportDetailedView>("showOptionsDialog", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showOptionsDialog()
        }
    }

    override fun showSyncRequestDialog() {
        val command = ShowSyncRequestDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSyncRequestDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSyncRequestDialogCommand internal constructor() : ViewCommand<XReportDetailedView>("showSyncRequestDialog", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showSyncRequestDialog()
        }
    }

    /**
     * Starting the sync service goes through the view as well, so the presenter can request it
     * without a live screen; the request is delivered once a view attaches.
     */
    override fun startSyncService() {
        val command = StartSyncServiceCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.startSyncService()
        }
        mViewCommands.afterApply(command)
    }

    inner class StartSyncServiceCommand internal constructor() : ViewCommand<XReportDetailedView>("startSyncService", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.startSyncService()
        }
    }

    override fun showAppRatingDialog() {
        val command = ShowAppRatingDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showAppRatingDialog()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowAppRatingDialogCommand internal constructor() : ViewCommand<XReportDetailedView>("showAppRatingDialog", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showAppRatingDialog()
        }
    }

    /**
     * From here on the overrides cover methods XReportDetailedView inherits from BaseMvpView;
     * closeKeyboard keeps AddToEndStrategy and is replayed like the screen's own commands.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand internal constructor() : ViewCommand<XReportDetailedView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.closeKeyboard()
        }
    }

    /**
     * SkipStrategy logs nothing in beforeApply, so a toast requested while no view is attached is
     * dropped and never shown, and a view attaching later never sees old toasts.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand internal constructor(val error: String?) : ViewCommand<XReportDetailedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showErrorToast(error)
        }
    }

    /**
     * The Int overload needs its own command class because both overloads share one name; both
     * carry the tag "showErrorToast" and the same strategy, so the tag alone does not tell them
     * apart.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) : ViewCommand<XReportDetailedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) : ViewCommand<XReportDetailedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command internal constructor(val textId: Int) : ViewCommand<XReportDetailedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) : ViewCommand<XReportDetailedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command internal constructor(val textId: Int) : ViewCommand<XReportDetailedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Unlike setProgressbarVisibility, which is logged, this full-screen progress dialog uses
     * SkipStrategy, so a view that attaches later does not get back its visible or hidden state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(val visible: Boolean) : ViewCommand<XReportDetailedView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Also skipped when no view is attached, so the support page opens only if a screen is present
     * at call time.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand internal constructor() : ViewCommand<XReportDetailedView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.showSupportPageView()
        }
    }

    /**
     * Back to AddToEndStrategy: closeView is kept in the log, unlike the toasts and dialogs above
     * it.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand internal constructor() : ViewCommand<XReportDetailedView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.closeView()
        }
    }

    /**
     * The url is stored in the command, so the same address is opened again for a view that
     * attaches after this call.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand internal constructor(val url: String) : ViewCommand<XReportDetailedView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: XReportDetailedView) {
            view.openWebBrowser(url)
        }
    }

}
