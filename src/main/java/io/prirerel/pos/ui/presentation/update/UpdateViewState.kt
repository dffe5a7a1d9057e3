/*
 * Records each UpdateView call as a Moxy view command and forwards it to every attached view. Each
 * method builds a ViewCommand subclass and passes it to mViewCommands.beforeApply. It returns
 * early when no view is attached; otherwise it calls the same method on each view in mViews, then
 * calls afterApply. The strategy class given to each command decides whether the queue keeps it
 * for views attached later. AddToEndStrategy commands stay queued in call order, while
 * SkipStrategy commands reach only the views present at call time.
 */
package io.prirerel.pos.ui.presentation.update

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Extends MvpViewState, which owns mViews and mViewCommands, and also implements UpdateView, so a
 * presenter can call it in place of a real view whether or not one is attached.
 */
class `UpdateView$$State`: MvpViewState<UpdateView>(), UpdateView {
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        // beforeApply runs ahead of the view check, so an AddToEndStrategy command is queued even
        // while no view is attached. For example, setProgressbarVisibility(true) then
        // setProgressbarVisibility(false) with no view leaves both commands queued. A view
        // attached later replays them in that order and ends with the bar hidden.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, so with no attached view the only effect is what
        // beforeApply did to the queue.
        if (hasNotView()) return

        // Attached views get the call directly here, while the queued command's apply is what
        // later-attached view instances receive.
        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        // Reached only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    override fun openFile(path: String) {
        // Queued with AddToEndStrategy, so a view instance attached after this call receives
        // openFile with the same path during replay.
        val command = OpenFileCommand(path)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openFile(path)
        }

        mViewCommands.afterApply(command)
    }

    override fun setCancelButtonVisibility(visible: Boolean) {
        val command = SetCancelButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setCancelButtonVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun requestWritingPermission() {
        val command = RequestWritingPermissionCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.requestWritingPermission()
        }

        mViewCommands.afterApply(command)
    }

    override fun openGPlay() {
        val command = OpenGPlayCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openGPlay()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also queued with AddToEndStrategy, so a view instance attached afterwards is asked to finish
     * the app as well.
     */
    override fun finishApp() {
        val command = FinishAppCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.finishApp()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard and the overrides below it are not declared in UpdateView, so they come from
     * BaseMvpView and follow the same queue-then-dispatch sequence.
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

    /**
     * The toast commands use SkipStrategy, so when no view is attached the message is dropped
     * rather than shown later.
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

    override fun showErrorToast(errorId: Int) {
        // The Int overload is recorded as ShowErrorToast1Command, a different class from the
        // String overload's command, but it carries the same "showErrorToast" tag.
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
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

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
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

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(isVisible: Boolean) {
        // isVisible is stored in the command's field named visible, and the command uses
        // SkipStrategy, so a view attached after this call does not receive this visibility
        // change.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        // Uses SkipStrategy, so the support page is shown only on views attached at the moment of
        // the call.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        // Unlike the toasts, closeView and openWebBrowser use AddToEndStrategy and stay queued for
        // replay to view instances attached later.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command's apply repeats the outer method's view call and is what the queue invokes when
     * replaying. The first constructor argument is the tag that strategies can use to group
     * commands, and the second picks the strategy.
     */
    inner class SetProgressbarVisibilityCommand(val visible: Boolean): ViewCommand<UpdateView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class OpenFileCommand(val path: String): ViewCommand<UpdateView>("openFile", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.openFile(path)
        }
    }

    inner class SetCancelButtonVisibilityCommand(val visible: Boolean): ViewCommand<UpdateView>("setCancelButtonVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.setCancelButtonVisibility(visible)
        }
    }

    inner class RequestWritingPermissionCommand : ViewCommand<UpdateView>("requestWritingPermission", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.requestWritingPermission()
        }
    }

    inner class OpenGPlayCommand: ViewCommand<UpdateView>("openGPlay", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.openGPlay()
        }
    }

    inner class FinishAppCommand: ViewCommand<UpdateView>("finishApp", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.finishApp()
        }
    }

    inner class CloseKeyboardCommand: ViewCommand<UpdateView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.closeKeyboard()
        }
    }

    /**
     * SkipStrategy keeps no copy in the queue, so this command reaches only the views present when
     * showErrorToast was called and is never replayed.
     */
    inner class ShowErrorToastCommand(val error: String?): ViewCommand<UpdateView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Shares the "showErrorToast" tag with the String variant, so the two overloads are grouped as
     * one command name for any tag-based strategy.
     */
    inner class ShowErrorToast1Command(val errorId: Int): ViewCommand<UpdateView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<UpdateView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int): ViewCommand<UpdateView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?): ViewCommand<UpdateView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int): ViewCommand<UpdateView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * The only visibility command here that uses SkipStrategy; the progress bar and cancel button
     * commands above use AddToEndStrategy and are replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<UpdateView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand: ViewCommand<UpdateView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand: ViewCommand<UpdateView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.closeView()
        }
    }

    inner class OpenWebBrowserCommand(val url: String): ViewCommand<UpdateView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: UpdateView) {
            view.openWebBrowser(url)
        }
    }
}
