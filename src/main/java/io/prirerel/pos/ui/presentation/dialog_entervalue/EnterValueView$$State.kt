/*
 * Acts as EnterValueView for the presenter: it relays each call to every attached view while
 * mViewCommands keeps a record for views that attach later. Each public method builds its own
 * command, so the strategy named in that command class decides what is stored. closeKeyboard,
 * closeView and openWebBrowser use AddToEndStrategy and accumulate in call order. The toasts, the
 * support page and the progress visibility use SkipStrategy and reach only the views present at
 * call time.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Records each view call as a command before sending it on, so views that attach later can have it
 * replayed according to the command's strategy.
 */
class `EnterValueView$$State` : MvpViewState<EnterValueView>(),
    EnterValueView {

    override fun closeKeyboard() {
        val viewCommand = CloseKeyboardCommand()
        // beforeApply comes before the hasNotView check, so the command is still queued when no
        // view is attached; afterApply is reached only when views exist.
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        // Every attached view receives the call, not only the first.
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Every method below follows the same order: build the command, queue it, return early with no
     * view, call each view, then afterApply.
     */
    override fun showErrorToast(error: String?) {
        // Builds the String-based command; the Int overload uses ShowErrorToastIdCommand, so each
        // overload keeps its own argument type.
        val viewCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            // A null error is forwarded as null; this state substitutes no text.
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showErrorToast(errorId: Int) {
        // Both error overloads share the showErrorToast tag but are separate command classes, so
        // apply knows which overload to call.
        val viewCommand = ShowErrorToastIdCommand(errorId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showSuccessToast(text: String?) {
        val viewCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(viewCommand)
        // With no view attached the method returns here, and because SkipStrategy stored nothing
        // in beforeApply, the toast is lost.
        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showSuccessToast(textId: Int) {
        val viewCommand = ShowSuccessToastIdCommand(textId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The text may be null and goes to each view exactly as received.
     */
    override fun showInfoToast(text: String?) {
        val viewCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showInfoToast(textId: Int) {
        // Same path as the String version; only the argument the command carries differs.
        val viewCommand = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Example: set true, the view detaches, set false, a view attaches. The new view gets
        // neither call and keeps whatever visibility it starts with.
        val viewCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showSupportPageView() {
        val viewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun closeView() {
        val viewCommand = CloseViewCommand()
        // If closeView is called twice while detached, both commands are stored and a view
        // attaching later receives closeView twice.
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun openWebBrowser(url: String) {
        val viewCommand = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(viewCommand)
        // openWebBrowser("a") followed by openWebBrowser("b") stores two commands, and each attach
        // replays both, "a" before "b".
        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }
        // For AddToEndStrategy, afterApply leaves the queued command as it is, so the url remains
        // for later replays.
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * AddToEndStrategy keeps this command in the queue so it is replayed to views that attach
     * later.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<EnterValueView>("openWebBrowser", AddToEndStrategy::class.java) {

        /**
         * Replay calls apply on each attaching view, so it must make the same call that the public
         * method forwards.
         */
        override fun apply(mvpView: EnterValueView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Kept in the queue, so a view that attaches after a close request is still closed.
     */
    inner class CloseViewCommand : ViewCommand<EnterValueView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.closeView()
        }
    }

    /**
     * SkipStrategy drops this command when no view is attached and never replays it.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<EnterValueView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Skipped, not replayed, so a view that attaches later does not get the last visibility state.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<EnterValueView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the command name "showInfoToast" with the String version; they differ only by
     * argument type.
     */
    inner class ShowInfoToastIdCommand(val textId: Int) :
        ViewCommand<EnterValueView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Toasts use SkipStrategy, so one that fires while no view is attached is lost.
     */
    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<EnterValueView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * Carries the Int id; it is delivered only to views attached when showSuccessToast(Int) runs.
     */
    inner class ShowSuccessToastIdCommand(val textId: Int) :
        ViewCommand<EnterValueView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Nullable text is held as given and passed unchanged to apply.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<EnterValueView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Int error id variant; the Id suffix separates it from the String class that uses the same
     * tag.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int) :
        ViewCommand<EnterValueView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Holds a nullable error string; with SkipStrategy, only views attached at call time show it.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<EnterValueView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Kept in the queue like closeView, so a view that attaches later still closes the keyboard.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<EnterValueView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(mvpView: EnterValueView) {
            mvpView.closeKeyboard()
        }
    }
}
