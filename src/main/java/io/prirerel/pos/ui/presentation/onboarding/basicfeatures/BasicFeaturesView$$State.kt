/*
 * Each BasicFeaturesView method turns its call into a ViewCommand object that holds its arguments.
 * The method records the command in mViewCommands with beforeApply, calls the same method on every
 * view in mViews, and then calls afterApply. The inner command classes fix each method's tag and
 * strategy and repeat the call in apply. Navigation, keyboard, close and browser commands use
 * AddToEndStrategy and stay queued. Toasts, the progress dialog and the support page use
 * SkipStrategy and reach only the views attached at that moment.
 */
package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Replays view commands through Moxy: each call is recorded by its strategy and sent to every
 * attached view, then replayed to a view that attaches later. With no view attached, only the
 * command queue is updated.
 */
class `BasicFeaturesView$$State` :
    MvpViewState<BasicFeaturesView>(),
    BasicFeaturesView {

    override fun showDataImportView() {
        val command = ShowDataImportViewCommand()
        // beforeApply must run before the hasNotView check so the command is queued while no view
        // is attached, and is replayed on the next attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        // Every attached view gets the call, not just the latest one, so two attached views both
        // react.
        for (view in mViews) {
            view.showDataImportView()
        }

        // afterApply runs only after a live view got the call. This lets a strategy such as
        // SkipStrategy drop the command once it has been shown.
        mViewCommands.afterApply(command)
    }

    /**
     * This uses the same record, forward and finish sequence as showDataImportView. Its queued
     * command lets a view that attaches later still switch to the login view.
     */
    override fun showLoginView() {
        val command = ShowLoginViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showLoginView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each call appends another OpenMainViewCommand instead of replacing one, so two calls before
     * a reattach replay openMainView twice.
     */
    override fun openMainView() {
        val command = OpenMainViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openMainView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openSignUpView() {
        val command = OpenSignUpViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openSignUpView()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        // error may be null; it is stored unchanged in the command and passed as is to every view.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload builds its own command class, so errorId is stored and forwarded as the
        // same Int rather than as text.
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Like the error toasts, success and info toasts use SkipStrategy, so a toast sent while no
     * view is attached is lost rather than shown later.
     */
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

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        // Each call appends another OpenWebBrowserCommand, so two calls made while detached open
        // the browser twice on the next attach, in call order with their own urls.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps this command in the queue, so a view that is recreated opens the
     * browser again on attach.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<BasicFeaturesView>(
        "openWebBrowser",
        AddToEndStrategy::class.java
    ) {
        /**
         * apply replays the url captured when the command was built, not any later value.
         */
        override fun apply(view: BasicFeaturesView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Kept in the queue like the navigation commands, so a view attaching after navigation still
     * closes.
     */
    inner class CloseViewCommand : ViewCommand<BasicFeaturesView>(
        "closeView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy: never queued, so a view that is detached when this fires never sees it.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<BasicFeaturesView>(
        "showSupportPageView",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showSupportPageView()
        }
    }

    /**
     * Skipped rather than queued, so a recreated view does not restore the dialog's visibility
     * from this command.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<BasicFeaturesView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        /**
         * The flag passed on is the one captured at construction.
         */
        override fun apply(view: BasicFeaturesView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The int overload gets its own class name with the suffix 1 because it shares the command tag
     * "showInfoToast" with the String overload.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<BasicFeaturesView>(
        "showInfoToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * This is the String overload under the same tag as ShowInfoToast1Command; text may be null
     * and is passed on unchanged.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<BasicFeaturesView>(
        "showInfoToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<BasicFeaturesView>(
        "showSuccessToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<BasicFeaturesView>(
        "showSuccessToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * This is paired with ShowErrorToastCommand under one tag; apply forwards the Int, so the Int
     * overload of showErrorToast runs.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<BasicFeaturesView>(
        "showErrorToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<BasicFeaturesView>(
        "showErrorToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Queued with AddToEndStrategy, so the keyboard is closed again on every reattach until the
     * queue is cleared.
     */
    inner class CloseKeyboardCommand : ViewCommand<BasicFeaturesView>(
        "closeKeyboard",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.closeKeyboard()
        }
    }

    /**
     * Navigation commands use AddToEndStrategy, so one issued before the view attaches still runs
     * on attach.
     */
    inner class OpenSignUpViewCommand : ViewCommand<BasicFeaturesView>(
        "openSignUpView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.openSignUpView()
        }
    }

    /**
     * Like openSignUpView, this stays queued after it runs, so a view attaching later also opens
     * the main view.
     */
    inner class OpenMainViewCommand : ViewCommand<BasicFeaturesView>(
        "openMainView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.openMainView()
        }
    }

    inner class ShowLoginViewCommand : ViewCommand<BasicFeaturesView>(
        "showLoginView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showLoginView()
        }
    }

    /**
     * Queued the same way; each showDataImportView call adds one entry that is replayed on every
     * later attach.
     */
    inner class ShowDataImportViewCommand : ViewCommand<BasicFeaturesView>(
        "showDataImportView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: BasicFeaturesView) {
            view.showDataImportView()
        }
    }
}
