/*
 * Routes presenter calls to the ThanksView screens of this thanks step and decides which ones a
 * view that attaches later still receives. OneExecutionStateStrategy covers showQuiz and
 * openWebBrowser, and AddToEndStrategy covers showImportDataView, closeKeyboard and closeView.
 * SkipStrategy covers the toasts, the progress dialog and the support page. Each override creates
 * its command, passes it to mViewCommands.beforeApply, returns early when mViews is empty, calls
 * every attached view, and ends with afterApply. Of these strategies, only
 * OneExecutionStateStrategy uses afterApply, to drop a command once it has run.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Holds every command sent to the view and replays it when a view attaches. AddToEnd commands stay
 * queued, so a view that comes back later still gets them; Skip commands are dropped when no view
 * is attached.
 */
class `ThanksView$$State` : MvpViewState<ThanksView>(), ThanksView {

    /**
     * OneExecution keeps the quiz navigation queued until a view attaches, so a detached presenter
     * cannot lose it.
     */
    inner class ShowQuizCommand: ViewCommand<ThanksView>("showQuiz", OneExecutionStateStrategy::class.java) {

        /**
         * Called only during replay to a newly attached view; the direct path in showQuiz calls
         * the views itself.
         */
        override fun apply(view: ThanksView) {
            view.showQuiz()
        }
    }

    /**
     * Example: showQuiz while detached queues one command. The first attach runs it and then
     * removes it, so a second attach does not see it.
     */
    override fun showQuiz() {
        val command = ShowQuizCommand()
        // The command is recorded before the no-view check, so a navigation request made while
        // detached still runs once a view attaches.
        mViewCommands.beforeApply(command)
        // With no view attached, only the recorded command remains, and afterApply is not called.
        if (hasNotView()) return
        // Every attached view runs showQuiz; with two views attached, both show the quiz.
        for (view in mViews) {
            view.showQuiz()
        }
        // For OneExecutionStateStrategy, this removes the command queued by beforeApply, so a
        // showQuiz that has already reached a view is not repeated on a later attach.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd, so a pending back navigation survives detachment.
     */
    inner class ShowImportDataViewCommand: ViewCommand<ThanksView>("showImportDataView", AddToEndStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showImportDataView()
        }
    }

    /**
     * Unlike the OneExecution commands, afterApply leaves this one queued, so every attach calls
     * showImportDataView again, even after it has already run.
     */
    override fun showImportDataView() {
        val command = ShowImportDataViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showImportDataView()
        }
        mViewCommands.afterApply(command)
    }

    // region BaseMvpView
    inner class CloseKeyboardCommand: ViewCommand<ThanksView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.closeKeyboard()
        }
    }

    /**
     * Queued under AddToEndStrategy, so repeated calls add up: three calls before an attach mean
     * three closeKeyboard calls on that view.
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
     * Skip: a toast raised while no view is attached is never shown later.
     */
    inner class ShowErrorToastCommand(val error: String?): ViewCommand<ThanksView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showErrorToast(error)
        }
    }

    /**
     * A null error is forwarded unchanged. SkipStrategy makes beforeApply and afterApply do
     * nothing, so the queue is untouched either way.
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
     * Shares the "showErrorToast" tag with the string variant, so both count as the same command
     * under their strategy.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int): ViewCommand<ThanksView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * The Int is wrapped in ShowErrorToastIdCommand and passed to each view without any check,
     * including 0 or negative values.
     */
    override fun showErrorToast(error: Int) {
        val command = ShowErrorToastIdCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * String variant of the success toast; it is lost when no view is attached.
     */
    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<ThanksView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showSuccessToast(text)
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

    /**
     * Shares the "showSuccessToast" tag with the string variant.
     */
    inner class ShowSuccessToastIdCommand(val textId: Int): ViewCommand<ThanksView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Same steps as the String variant, with the Int wrapped in ShowSuccessToastIdCommand.
     */
    override fun showSuccessToast(text: Int) {
        val command = ShowSuccessToastIdCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?): ViewCommand<ThanksView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showInfoToast(text)
        }
    }

    /**
     * A null text is forwarded as is to every attached view.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the "showInfoToast" tag with the string variant.
     */
    inner class ShowInfoToastIdCommand(val textId: Int): ViewCommand<ThanksView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * The Int is forwarded unchanged to the view's Int overload of showInfoToast.
     */
    override fun showInfoToast(text: Int) {
        val command = ShowInfoToastIdCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Skip: a change in progress visibility made while detached is not replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<ThanksView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Example: true is sent with no view attached, then a view attaches. That view gets no
     * visibility call, so it keeps whatever state it started with.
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

    inner class ShowSupportPageViewCommand: ViewCommand<ThanksView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.showSupportPageView()
        }
    }

    /**
     * Only views attached at this moment open the support page.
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

    /**
     * AddToEnd: a close request made while detached is replayed when a view attaches.
     */
    inner class CloseViewCommand: ViewCommand<ThanksView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: ThanksView) {
            view.closeView()
        }
    }

    /**
     * Because AddToEndStrategy never removes it, closeView is replayed on every later attach, not
     * just the first.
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
     * OneExecution keeps the URL queued, so the browser opens on the next attach if no view is
     * attached now.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<ThanksView>("openWebBrowser", OneExecutionStateStrategy::class.java) {

        /**
         * Reached when a command left queued by a detached openWebBrowser call is replayed; the
         * replay then removes it, so the url opens once.
         */
        override fun apply(view: ThanksView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * With a view attached, beforeApply queues and afterApply removes the command within this same
     * call, so nothing about this url remains afterwards.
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
    // endregion
}
