/*
 * Stands between the presenter and any attached dialog views. Each view method builds a command
 * object, passes it to the command queue, sends the call straight to every attached view, then
 * lets the queue finish. Commands built with AddToEndStrategy are stored in the queue before the
 * view check, so a closeKeyboard, closeView or openWebBrowser issued while no view is attached is
 * replayed when one attaches. Commands with SkipStrategy are not kept, so the toasts, the progress
 * dialog switch and the support page call are lost if no view is attached at that moment.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `XReportConfirmView$$State` : MvpViewState<XReportConfirmView>(), XReportConfirmView {

    /**
     * Stays in the queue, so a newly attached view receives it again until something removes it.
     */
    inner class CloseKeyboardCommand : ViewCommand<XReportConfirmView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.closeKeyboard() }
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        // Must come before the view check: with AddToEndStrategy this is where the command is
        // stored, so it survives even when the early return below is taken.
        mViewCommands.beforeApply(command)

        // With no view attached, the call ends here and skips afterApply; for a skip command
        // nothing is kept, so the call has no effect.
        if (hasNotView()) return

        // Calls each view directly instead of going through command.apply; both paths end in the
        // same view method.
        for (view in mViews) view.closeKeyboard()

        // Lets the strategy act after delivery; for the two strategies used here, this leaves the
        // queue as beforeApply left it.
        mViewCommands.afterApply(command)
    }

    /**
     * Carries the text so that apply shows the same message; the argument is passed on unchanged,
     * null included.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<XReportConfirmView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showErrorToast(error) }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showErrorToast(error)

        mViewCommands.afterApply(command)
    }

    /**
     * The 1 suffix keeps this class apart from the String overload's command; both share the tag
     * showErrorToast, but this one carries an Int id instead of text.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<XReportConfirmView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showErrorToast(errorId) }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showErrorToast(errorId)

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<XReportConfirmView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showSuccessToast(text) }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showSuccessToast(text)

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<XReportConfirmView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showSuccessToast(textId) }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showSuccessToast(textId)

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<XReportConfirmView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showInfoToast(text) }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showInfoToast(text)

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<XReportConfirmView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showInfoToast(textId) }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showInfoToast(textId)

        mViewCommands.afterApply(command)
    }

    /**
     * The visible flag is not stored, so a view that attaches later does not learn the current
     * progress state from this queue.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<XReportConfirmView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.setFullscreenBaseProgressDialogVisibility(visible) }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.setFullscreenBaseProgressDialogVisibility(visible)

        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<XReportConfirmView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.showSupportPageView() }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.showSupportPageView()

        mViewCommands.afterApply(command)
    }

    /**
     * Stored like closeKeyboard, so a close sent while detached still closes the next attached
     * view.
     */
    inner class CloseViewCommand : ViewCommand<XReportConfirmView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.closeView() }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.closeView()

        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the url inside the queued command, so a newly attached view can receive it and open
     * the browser again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<XReportConfirmView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: XReportConfirmView) { view.openWebBrowser(url) }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) view.openWebBrowser(url)

        mViewCommands.afterApply(command)
    }
}
