/*
 * Records each ConfirmationView call as a command object and forwards it to every attached view,
 * so a presenter can call the view even while none is attached. Each method builds its command and
 * hands it to mViewCommands.beforeApply. If no view is attached it returns early; otherwise it
 * calls the same method on each view in mViews and then calls afterApply. The strategy class named
 * in each command decides whether it is kept: AddToEndStrategy queues the command to be applied
 * again when a view attaches, while SkipStrategy does not keep it.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements ConfirmationView so a presenter talks to this object instead of the real view; the
 * two dialog actions and every base view call pass through it.
 */
class `ConfirmationView$$State` : MvpViewState<ConfirmationView>(), ConfirmationView {
    /**
     * Confirm uses AddToEndStrategy, so the command stays queued and is applied again to any view
     * that attaches after this call, including when no view was attached at the time of the call.
     */
    override fun sendConfirmActionToParentAndClose() {
        val command = SendConfirmActionToParentAndCloseCommand()
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply; a queued AddToEnd command then waits for the next view
        // to attach.
        if (hasNotView()) return

        // mViews can hold several views, and each one receives the call in turn.
        for (view in mViews) {
            view.sendConfirmActionToParentAndClose()
        }

        // afterApply gives the strategy its hook once every attached view has handled the command.
        mViewCommands.afterApply(command)
    }

    override fun sendCancelActionToParentAndClose() {
        // Cancel follows the same path and the same AddToEnd queuing as confirm.
        val command = SendCancelActionToParentAndCloseCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.sendCancelActionToParentAndClose()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard and the other overrides below come from BaseMvpView or its parents, since
     * ConfirmationView itself declares only the two dialog actions.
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
     * Toasts use SkipStrategy, so a toast fired while no view is attached is lost rather than
     * shown later.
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

    /**
     * The Int overload has its own command class because the two overloads carry different
     * argument types; the 1 suffix only keeps the class names apart.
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

    /**
     * Progress visibility uses SkipStrategy, so a view that attaches later does not get the last
     * visibility from this state.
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

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView uses AddToEnd, so a close requested while no view is attached still reaches the
     * next view.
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

    /**
     * The URL is stored in the command so that a queued call is repeated with the same argument.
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

    /**
     * apply is what the view state calls when it replays a queued command on a newly attached
     * view; the first constructor argument is the command's tag.
     */
    inner class OpenWebBrowserCommand internal constructor(val url: String) :
        ViewCommand<ConfirmationView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand internal constructor() :
        ViewCommand<ConfirmationView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<ConfirmationView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(val visible: Boolean) :
        ViewCommand<ConfirmationView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * This shares the tag showInfoToast with the String overload's command, so the two are told
     * apart by class, not by tag.
     */
    inner class ShowInfoToast1Command internal constructor(val textId: Int) :
        ViewCommand<ConfirmationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) :
        ViewCommand<ConfirmationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(val textId: Int) :
        ViewCommand<ConfirmationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) :
        ViewCommand<ConfirmationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) :
        ViewCommand<ConfirmationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(val error: String?) :
        ViewCommand<ConfirmationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Closing the keyboard is queued with AddToEnd and is therefore repeated on each later attach.
     */
    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<ConfirmationView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.closeKeyboard()
        }
    }

    inner class SendCancelActionToParentAndCloseCommand internal constructor() :
        ViewCommand<ConfirmationView>("sendCancelActionToParentAndClose", AddToEndStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.sendCancelActionToParentAndClose()
        }
    }

    /**
     * Replaying this command on reattach calls sendConfirmActionToParentAndClose again on the new
     * view.
     */
    inner class SendConfirmActionToParentAndCloseCommand internal constructor() :
        ViewCommand<ConfirmationView>("sendConfirmActionToParentAndClose", AddToEndStrategy::class.java) {
        override fun apply(view: ConfirmationView) {
            view.sendConfirmActionToParentAndClose()
        }
    }
}
