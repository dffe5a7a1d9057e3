/*
 * Queues and forwards every FeedbackView call, so commands can be issued whether or not a feedback
 * dialog is attached. Each override records a command through the base MvpViewState's strategy and
 * stops there if no view is attached. Otherwise it invokes the method on each attached view and
 * lets the strategy update the queue. Queued commands are replayed through apply when a view
 * attaches. Only showEmailApp, closeKeyboard, closeView and openWebBrowser use AddToEndStrategy
 * and are kept; the toast, progress and support-page commands use SkipStrategy and are lost while
 * detached.
 */
package io.prirerel.pos.ui.presentation.review.feedback

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * No command here uses OneExecutionStateStrategy, so nothing is removed from the queue after
 * delivery; kept commands stay for every later attach.
 */
class `FeedbackView$$State` : MvpViewState<FeedbackView>(), FeedbackView {

    override fun showEmailApp(text: String) {
        // Example: a submit tapped while detached queues one ShowEmailAppCommand; on attach, its
        // apply calls showEmailApp with the saved text, which starts the mail intent.
        val command = ShowEmailAppCommand(text)
        // Recording comes first so the queue holds the command even when the early return below
        // fires.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showEmailApp(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Because AddToEndStrategy keeps the command after delivery, any view that attaches later gets
     * showEmailApp replayed and starts the mail intent again.
     */
    inner class ShowEmailAppCommand(val text: String) : ViewCommand<FeedbackView>("showEmailApp",
            AddToEndStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showEmailApp(text)
        }
    }

    /**
     * Each call adds another command, so n calls made while detached mean n closeKeyboard calls on
     * attach.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<FeedbackView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.closeKeyboard()
        }
    }

    /**
     * The error text is shown only by views attached right now; with none attached, the toast is
     * dropped.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(
            val error: String?
    ) : ViewCommand<FeedbackView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showErrorToast(error)
        }
    }

    /**
     * This overload carries an Int id instead of text; its command class is suffixed 1 so it does
     * not clash with the String overload's class name.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(
            val errorId: Int
    ) : ViewCommand<FeedbackView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(message: String?) {
        val command = ShowSuccessToastCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showSuccessToast(message)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(
            val text: String?
    ) : ViewCommand<FeedbackView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(messageId: Int) {
        val command = ShowSuccessToast1Command(messageId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showSuccessToast(messageId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(
            val textId: Int
    ) : ViewCommand<FeedbackView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Success and info toasts, in both their Int and String forms, follow the same rule: delivered
     * immediately or not at all.
     */
    override fun showInfoToast(messageId: Int) {
        val command = ShowInfoToast1Command(messageId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showInfoToast(messageId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(
            val textId: Int
    ) : ViewCommand<FeedbackView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(
            val text: String?
    ) : ViewCommand<FeedbackView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showInfoToast(text)
        }
    }

    /**
     * A hide issued while detached is lost just like a show, so an attaching view gets neither
     * call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(isVisible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible: Boolean
    ) : ViewCommand<FeedbackView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Opening the support page happens only on views attached at call time.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<FeedbackView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showSupportPageView()
        }
    }

    /**
     * A close requested while no dialog is attached is delivered at the next attach and stays
     * queued afterwards.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<FeedbackView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.closeView()
        }
    }

    /**
     * The url string is stored in the command and replayed unchanged to each view that attaches.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: FeedbackView in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(
            val url: String
    ) : ViewCommand<FeedbackView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.openWebBrowser(url)
        }
    }
}
