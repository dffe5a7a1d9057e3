/*
 * Records and forwards every command sent to a review screen, so a screen that is detached or
 * attaches later still ends up in the right state. Each override builds a command and lets the
 * base MvpViewState queue it according to the command's strategy. It returns early when no view is
 * attached; otherwise it calls the same method on every attached view and lets the strategy settle
 * the queue. Queued commands are replayed through their apply methods to views that attach later.
 * AddToEndStrategy keeps a command, OneExecutionStateStrategy drops it once applied, and
 * SkipStrategy never queues it.
 */
package io.prirerel.pos.ui.presentation.review

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements ReviewView so callers can use it in place of the screen; every method, including the
 * inherited BaseMvpView ones, follows the same record-then-forward pattern.
 */
class `ReviewView$$State` : MvpViewState<ReviewView>(), ReviewView {

    override fun showFeedbackView() {
        val command = ShowFeedbackViewCommand()
        // Queuing comes before the attached check, so a call made while no view is attached is
        // still kept for replay when the strategy allows it.
        mViewCommands.beforeApply(command)

        // With no attached view, the loop and afterApply are skipped, and the command stays in the
        // queue exactly as beforeApply left it.
        if (hasNotView()) {
            return
        }

        // mViews may hold several views; each one gets the call directly rather than through the
        // command's apply.
        for (view: ReviewView in mViews) {
            view.showFeedbackView()
        }

        // afterApply runs only after delivery; for AddToEndStrategy it leaves the queue unchanged.
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps this command in the queue only until it has been applied
     * once, so a reattached view does not get showFeedbackView again.
     */
    inner class ShowFeedbackViewCommand : ViewCommand<ReviewView>("showFeedbackView",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showFeedbackView()
        }

    }

    override fun tryToShowRatingReview() {
        val command = TryToShowRatingReviewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.tryToShowRatingReview()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Rating requests accumulate: three calls while detached queue three commands, and all three
     * are replayed in order when a view attaches.
     */
    inner class TryToShowRatingReviewCommand : ViewCommand<ReviewView>("tryToShowRatingReview",
            AddToEndStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.tryToShowRatingReview()
        }

    }

    /**
     * Inherited from BaseMvpView, and replayed on attach because its strategy is AddToEndStrategy.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ReviewView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.closeKeyboard()
        }
    }

    /**
     * Error toasts use SkipStrategy, so only views attached at call time show them; nothing is
     * kept, and a view that attaches later never sees the toast.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(
            val error: String?
    ) : ViewCommand<ReviewView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The suffix 1 keeps this class name apart from the String overload's class while both share
     * the "showErrorToast" tag; SkipStrategy does not consult the tag.
     */
    inner class ShowErrorToast1Command(
            val errorId: Int
    ) : ViewCommand<ReviewView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(message: String?) {
        val command = ShowSuccessToastCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showSuccessToast(message)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(
            val text: String?
    ) : ViewCommand<ReviewView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(messageId: Int) {
        val command = ShowSuccessToast1Command(messageId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showSuccessToast(messageId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(
            val textId: Int
    ) : ViewCommand<ReviewView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts, like the success and error toasts, are never queued, so a call made while
     * detached has no effect at all.
     */
    override fun showInfoToast(messageId: Int) {
        val command = ShowInfoToast1Command(messageId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showInfoToast(messageId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(
            val textId: Int
    ) : ViewCommand<ReviewView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(
            val text: String?
    ) : ViewCommand<ReviewView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Visibility changes are not kept either, so a view that attaches after a detached show or
     * hide receives neither call from this state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(isVisible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible: Boolean
    ) : ViewCommand<ReviewView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Opening the support page is dropped, not deferred, when no view is attached.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ReviewView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.showSupportPageView()
        }
    }

    /**
     * A close requested while detached is delivered at the next attach, and a delivered close
     * stays queued and reaches every view that attaches afterwards.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ReviewView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.closeView()
        }
    }

    /**
     * The url is stored in the command, so a browser request made while detached opens once a view
     * attaches, and again for each later attach.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view: ReviewView in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(
            val url: String
    ) : ViewCommand<ReviewView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(view: ReviewView) {
            view.openWebBrowser(url)
        }
    }
}
