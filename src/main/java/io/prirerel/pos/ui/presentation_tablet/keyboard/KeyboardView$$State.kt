/*
 * Implements KeyboardView on KeyboardPresenter's side, so that view calls become recorded
 * ViewCommands. Each method builds a command holding its arguments, records it with beforeApply,
 * calls the same method on every attached view and then calls afterApply. The inner command
 * classes let Moxy replay a call later through apply. closeKeyboard, closeView and openWebBrowser
 * are kept under AddToEndStrategy, while toasts, the progress dialog flag and the support page use
 * SkipStrategy.
 */
package io.prirerel.pos.ui.presentation_tablet.keyboard

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Each method records a command, forwards it to every attached view, then lets the strategy adjust
 * history. With no view attached the call is only recorded, and afterApply is skipped.
 */
class `KeyboardView$$State` : MvpViewState<KeyboardView>(), KeyboardView {

    /**
     * AddToEndStrategy keeps this command, so a view attaching later also receives closeKeyboard.
     */
    override fun closeKeyboard() {

        // A new command is made per call, so each one holds its own arguments; for closeKeyboard
        // there are none to hold.
        val closeKeyboardCommand = CloseKeyboardCommand()
        // Recording before forwarding means a view attaching mid-loop still sees the command
        // replayed.
        this.mViewCommands.beforeApply(closeKeyboardCommand)

        // The loop and afterApply share this one guard, so they always run together or not at all.
        if (!this.hasNotView()) {
            // Attached views get the call in mViews' iteration order; if one view throws, the
            // remaining views are not called and afterApply is skipped.
            for (view in this.mViews) {
                view.closeKeyboard()
            }
            // Only reached when a view got the call; the strategy then decides whether the command
            // stays in history.
            this.mViewCommands.afterApply(closeKeyboardCommand)
        }

    }

    /**
     * Because it is kept under AddToEndStrategy, this class's apply is what a view attaching later
     * receives on replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<KeyboardView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.closeKeyboard()
        }

    }

    /**
     * SkipStrategy keeps toasts out of history: no view, no toast, and reattaching never shows old
     * ones.
     */
    override fun showErrorToast(error: String?) {

        // error may be null and is stored and forwarded unchanged.
        val showErrorToastCommand = ShowErrorToastCommand(error)
        this.mViewCommands.beforeApply(showErrorToastCommand)

        // Without a view this toast is simply lost; beforeApply above is the only step that has
        // run.
        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.showErrorToast(error)
            }
            this.mViewCommands.afterApply(showErrorToastCommand)
        }

    }

    /**
     * apply forwards the stored error to one view, matching what the live loop does for each view.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<KeyboardView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showErrorToast(error)
        }

    }

    /**
     * Distinct command class from the String overload, although both share the "showErrorToast"
     * tag.
     */
    override fun showErrorToast(errorId: Int) {

        // The local name matches the String overload's, but here it holds a ShowErrorToast1Command
        // with an Int.
        val showErrorToastCommand = ShowErrorToast1Command(errorId)
        this.mViewCommands.beforeApply(showErrorToastCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                // errorId goes to the view untouched; resolving it to text is the view's job.
                view.showErrorToast(errorId)
            }
            this.mViewCommands.afterApply(showErrorToastCommand)
        }

    }

    /**
     * The "1" suffix keeps this apart from ShowErrorToastCommand for the Int overload.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<KeyboardView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showErrorToast(errorId)
        }

    }

    /**
     * Skipped when no view is attached and never replayed on reattach.
     */
    override fun showSuccessToast(text: String?) {

        // As with errors, text can be null and is forwarded as given.
        val showSuccessToastCommand = ShowSuccessToastCommand(text)
        this.mViewCommands.beforeApply(showSuccessToastCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.showSuccessToast(text)
            }
            this.mViewCommands.afterApply(showSuccessToastCommand)
        }

    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<KeyboardView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showSuccessToast(text)
        }

    }

    /**
     * Int overload sharing the "showSuccessToast" tag with the String variant.
     */
    override fun showSuccessToast(textId: Int) {

        // textId is kept as an Int; no lookup happens here.
        val showSuccessToastCommand = ShowSuccessToast1Command(textId)
        this.mViewCommands.beforeApply(showSuccessToastCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.showSuccessToast(textId)
            }
            this.mViewCommands.afterApply(showSuccessToastCommand)
        }

    }

    /**
     * apply sends textId to a single view, which is the same call the live loop makes for each
     * view.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<KeyboardView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showSuccessToast(textId)
        }

    }

    /**
     * Like the other toasts, delivered only to views attached right now.
     */
    override fun showInfoToast(text: String?) {

        // The command is built and recorded even when no view is attached, though in that case it
        // reaches nobody.
        val showInfoToastCommand = ShowInfoToastCommand(text)
        this.mViewCommands.beforeApply(showInfoToastCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.showInfoToast(text)
            }
            this.mViewCommands.afterApply(showInfoToastCommand)
        }

    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<KeyboardView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showInfoToast(text)
        }

    }

    /**
     * Int overload of showInfoToast using its own command class.
     */
    override fun showInfoToast(textId: Int) {

        // Int form of the info toast, with the same guard and strategy as the String form above.
        val showInfoToastCommand = ShowInfoToast1Command(textId)
        this.mViewCommands.beforeApply(showInfoToastCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.showInfoToast(textId)
            }
            this.mViewCommands.afterApply(showInfoToastCommand)
        }

    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<KeyboardView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showInfoToast(textId)
        }

    }

    /**
     * SkipStrategy means a view attaching later does not learn the current dialog state, so the
     * dialog may show wrongly until the next call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visibility: Boolean) {

        // visibility is copied into the command's visible field when the command is built.
        val setFullscreenBaseProgressDialogVisibilityCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visibility)
        this.mViewCommands.beforeApply(setFullscreenBaseProgressDialogVisibilityCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                // Every attached view gets the same flag, so several views stay in step on dialog
                // visibility.
                view.setFullscreenBaseProgressDialogVisibility(visibility)
            }
            this.mViewCommands.afterApply(setFullscreenBaseProgressDialogVisibilityCommand)
        }

    }

    /**
     * The field is named visible, while the method parameter is visibility; both hold the same
     * value.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<KeyboardView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        /**
         * Uses the stored visible flag, which is the value passed as visibility when the command
         * was built.
         */
        override fun apply(view: KeyboardView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

    }

    /**
     * Not kept in history, so opening the support page runs at most once per call.
     */
    override fun showSupportPageView() {

        // No arguments; the command only names which view method to call.
        val showSupportPageViewCommand = ShowSupportPageViewCommand()
        this.mViewCommands.beforeApply(showSupportPageViewCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.showSupportPageView()
            }
            this.mViewCommands.afterApply(showSupportPageViewCommand)
        }

    }

    inner class ShowSupportPageViewCommand : ViewCommand<KeyboardView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.showSupportPageView()
        }

    }

    /**
     * AddToEndStrategy keeps closeView, so a view that reattaches still closes.
     */
    override fun closeView() {

        // Recording happens before the view check, which is what lets AddToEndStrategy hold
        // closeView when no view is attached.
        val closeViewCommand = CloseViewCommand()
        this.mViewCommands.beforeApply(closeViewCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                view.closeView()
            }
            this.mViewCommands.afterApply(closeViewCommand)
        }

    }

    /**
     * apply runs closeView on one view; replay calls it once for each stored command.
     */
    inner class CloseViewCommand : ViewCommand<KeyboardView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: KeyboardView) {
            view.closeView()
        }

    }

    /**
     * AddToEndStrategy: a view attaching later replays this and opens the browser again.
     */
    override fun openWebBrowser(url: String) {

        // Each call makes its own command, so two calls with different urls are both kept and
        // replayed in order.
        val openWebBrowserCommand = OpenWebBrowserCommand(url)
        this.mViewCommands.beforeApply(openWebBrowserCommand)

        if (!this.hasNotView()) {
            for (view in this.mViews) {
                // Each attached view opens the browser, so two attached views mean two opens.
                view.openWebBrowser(url)
            }
            this.mViewCommands.afterApply(openWebBrowserCommand)
        }

    }

    /**
     * url is passed to the view as is, including null.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<KeyboardView>("openWebBrowser", AddToEndStrategy::class.java) {

        /**
         * Replay uses the url captured when the command was made, not any later value.
         */
        override fun apply(view: KeyboardView) {
            view.openWebBrowser(url)
        }

    }

}
