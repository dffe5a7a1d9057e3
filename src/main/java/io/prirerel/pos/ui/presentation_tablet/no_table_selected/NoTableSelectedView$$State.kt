/*
 * Moxy view state for NoTableSelectedView. Each view method wraps its arguments in a matching
 * ViewCommand, records it in mViewCommands, then forwards the call to every attached view.
 * Commands with AddToEndStrategy stay in the queue and are replayed to views that attach later.
 * SkipStrategy commands are not kept, so toasts, progress changes and the support page issued with
 * no view attached are lost. Every method follows the same order: beforeApply, the no-view check,
 * delivery, then afterApply.
 */
package io.prirerel.pos.ui.presentation_tablet.no_table_selected

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NoTableSelectedView$$State` : MvpViewState<NoTableSelectedView>(), NoTableSelectedView {
    override fun closeKeyboard() {
        // The command is built before the no-view check so it can be queued even when nothing is
        // attached to receive it.
        val command = CloseKeyboardCommand()
        // beforeApply hands the command to its strategy; for AddToEndStrategy this appends it to
        // the replay queue.
        this.mViewCommands.beforeApply(command)

        // With no attached view the method returns here, so afterApply is never called for this
        // command.
        if (hasNotView()) {
            return
        }

        // The !! relies on hasNotView having returned false; each attached view gets the call
        // directly rather than through the command's apply.
        for (view in mViews!!) {
            view.closeKeyboard()
        }

        // afterApply runs only after every view was reached, letting the strategy update the queue
        // once delivery has happened.
        this.mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so an error message sent while no view is attached is discarded and never
     * shown later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showErrorToast(error)
        }

        this.mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int variant gets its own command class with a 1 suffix, so both overloads stay
        // distinct command types while sharing the showErrorToast tag.
        val command = ShowErrorToast1Command(errorId)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showErrorToast(errorId)
        }

        this.mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showSuccessToast(text)
        }

        this.mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showSuccessToast(textId)
        }

        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showInfoToast(text)
        }

        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showInfoToast(textId)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Progress visibility also uses SkipStrategy, so a show or hide issued while no view is
     * attached is not replayed when a view attaches.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the arguments of one call and, in apply, repeats that call on a
     * view; Moxy invokes apply when replaying queued commands.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<NoTableSelectedView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand constructor(val visible: Boolean) : ViewCommand<NoTableSelectedView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowInfoToast1Command constructor(val textId: Int) : ViewCommand<NoTableSelectedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand constructor(val text: String?) : ViewCommand<NoTableSelectedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command constructor(val textId: Int) : ViewCommand<NoTableSelectedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand constructor(val text: String?) : ViewCommand<NoTableSelectedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command constructor(val errorId: Int) : ViewCommand<NoTableSelectedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand constructor(val error: String?) : ViewCommand<NoTableSelectedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.showErrorToast(error)
        }
    }

    /**
     * AddToEndStrategy keeps each closeKeyboard command, so every such call is replayed in order
     * to views that attach later.
     */
    inner class CloseKeyboardCommand : ViewCommand<NoTableSelectedView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.closeKeyboard()
        }
    }

    /**
     * closeView is queued the same way, so a view that attaches after the call still receives it.
     */
    inner class CloseViewCommand : ViewCommand<NoTableSelectedView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.closeView()
        }
    }

    inner class OpenWebBrowserCommand constructor(val url: String) : ViewCommand<NoTableSelectedView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: NoTableSelectedView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Unlike closeView and openWebBrowser, this command uses SkipStrategy, so it reaches only
     * views attached at the moment of the call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()

        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showSupportPageView()
        }

        this.mViewCommands.afterApply(command)
    }

    override fun closeView() {
        val command = CloseViewCommand()

        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.closeView()
        }

        this.mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)

        this.mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.openWebBrowser(url)
        }

        this.mViewCommands.afterApply(command)
    }

}
