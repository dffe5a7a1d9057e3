/*
 * Buffers calls from a presenter to ThanksView screens. Only showQuiz, closeView and closeKeyboard
 * use AddToEndStrategy and so survive a period with no attached view. The toasts, the support
 * page, the progress dialog and openWebBrowser use SkipStrategy and reach only views attached at
 * call time. Each method builds its command, offers it to mViewCommands, stops if mViews is empty,
 * calls every view, then offers the command to mViewCommands again.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for ThanksView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ThanksView$$State` : MvpViewState<ThanksView>(), ThanksView {
    override fun showQuiz() {
        val command = ShowQuizCommand()
        // This runs even with no view attached; for AddToEndStrategy it is the step that queues
        // the command for replay.
        mViewCommands.beforeApply(command)
        // Returning here skips both the view calls and afterApply, which does nothing anyway for
        // the strategies used in this class.
        if (hasNotView()) return
        // Each attached view is called once; with two views attached, both run showQuiz for this
        // one command.
        for (mvpView in mViews) mvpView.showQuiz()
        // Leaves the queue unchanged, so a second showQuiz call queues a second command and a
        // later view runs showQuiz twice.
        mViewCommands.afterApply(command)
    }

    inner class ShowQuizCommand : ViewCommand<ThanksView>("showQuiz",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showQuiz()
        }
    }

    /**
     * With SkipStrategy nothing is queued, so a toast requested while detached is lost rather than
     * shown on attach.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ThanksView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload of showInfoToast; the id is passed to views as is, with no range check.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * A separate class from the String variant but with the same "showInfoToast" tag, so anything
     * keyed by tag sees both overloads as one command name.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ThanksView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Null error text is forwarded unchanged to each view.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ThanksView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ThanksView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ThanksView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ThanksView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * AddToEndStrategy keeps this command for good, so every view attaching afterwards runs
     * closeView, not just the next one.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ThanksView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.closeView()
        }
    }

    /**
     * Also queued for replay, so each view attaching later gets a closeKeyboard call during
     * replay.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ThanksView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * Uses SkipStrategy in this class, so a browser request made with no view attached is dropped
     * and never opens a page later.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * Since SkipStrategy queues nothing, apply is never reached through replay.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ThanksView>("openWebBrowser",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Dropped when no view is attached, like the toasts.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ThanksView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * A visibility change made while detached is lost, so a view attaching later gets no call and
     * keeps whatever state it started with.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ThanksView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ThanksView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
