/*
 * Stands between ProgressPresenter and its attached views, wrapping every ProgressView call in a
 * command that is recorded and forwarded to each view in mViews. Every method follows one order:
 * create the command, call beforeApply to record it under its strategy, return early if no view is
 * attached, call every view, then call afterApply. The command classes let a call be replayed
 * later to views that attach after it was made.
 */
package io.prirerel.pos.ui.presentation.dialog_progress

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

open class `ProgressView$$State` : MvpViewState<ProgressView>(), ProgressView {

    /**
     * AddToEndStrategy keeps this command in the queue, so a view that attaches later still
     * receives closeKeyboard.
     */
    inner class CloseKeyboardCommand: ViewCommand<ProgressView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val command: CloseKeyboardCommand = CloseKeyboardCommand()
        // beforeApply runs first so the command is recorded even when the early return below skips
        // delivery.
        mViewCommands.beforeApply(command)
        // With no view attached, the call ends here and afterApply is never reached. Only commands
        // that the strategy kept are replayed on attach.
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.closeKeyboard()
        }
        // afterApply lets the strategy adjust the queue once the views have run the command.
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy does not store the command, so an error toast raised while no view is attached
     * is never shown.
     */
    inner class ShowErrorToastCommand(val error: String?): ViewCommand<ProgressView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
        val command: ShowErrorToastCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This overload takes a string resource id. The 1 in the class name only keeps it apart from
     * the String overload, and both share the showErrorToast tag.
     */
    inner class ShowErrorToast1Command(val errorId: Int): ViewCommand<ProgressView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command: ShowErrorToast1Command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<ProgressView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command: ShowSuccessToastCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Like the other toast commands, this uses SkipStrategy, so success toasts are lost if no view
     * is attached.
     */
    inner class ShowSuccessToast1Command(val textId: Int): ViewCommand<ProgressView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command: ShowSuccessToast1Command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?): ViewCommand<ProgressView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val command: ShowInfoToastCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int): ViewCommand<ProgressView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Info toasts by resource id follow the same skip rule as the String overload.
     */
    override fun showInfoToast(textId: Int) {
        val command: ShowInfoToast1Command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Visibility changes also use SkipStrategy, so a view that attaches later does not get the
     * last visibility replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<ProgressView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: SetFullscreenBaseProgressDialogVisibilityCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Opening the support page is skipped rather than queued, so it never fires on a later attach.
     */
    inner class ShowSupportPageViewCommand: ViewCommand<ProgressView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val command: ShowSupportPageViewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy queues closeView, so a view that was not attached at the time still closes
     * once it attaches.
     */
    inner class CloseViewCommand: ViewCommand<ProgressView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.closeView()
        }
    }

    override fun closeView() {
        val command: CloseViewCommand = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is kept in the command so the browser can still be opened on a later attach, since
     * AddToEndStrategy stores it.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<ProgressView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: ProgressView) {
            view.openWebBrowser(url)
        }
    }

    override fun openWebBrowser(url: String) {
        val command: OpenWebBrowserCommand = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in mViews) {
            // Every attached view gets the call, so with several views the browser opens once per
            // view.
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }
}
