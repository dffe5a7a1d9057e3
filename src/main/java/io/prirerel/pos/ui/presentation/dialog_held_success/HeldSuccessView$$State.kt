/*
 * Stands between the presenter and any attached HeldSuccessView. Each view method wraps its call
 * in a command object, passes that command through mViewCommands so its strategy can record it,
 * then forwards the same call straight to every view in mViews. Commands under AddToEndStrategy
 * (closing the keyboard, closing the view, opening a browser) stay in the queue and can be
 * replayed to a view that attaches later. Those under SkipStrategy (toasts, progress visibility,
 * the support page) are not kept, so they are lost when no view is attached. Every method keeps
 * the same order: build, beforeApply, view check, direct calls, afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_held_success

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `HeldSuccessView$$State` : MvpViewState<HeldSuccessView>(), HeldSuccessView {
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        // beforeApply runs before the view check, so an AddToEndStrategy command is queued even
        // when no view is attached and reaches the view once one attaches.
        mViewCommands.beforeApply(command)

        // With no view, the method returns here and afterApply is never called for this command.
        if (hasNotView()) {
            return
        }

        // The call goes directly to each attached view rather than through the command's apply,
        // which is used when the queue is replayed.
        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag "closeKeyboard" identifies the command in the queue, and AddToEndStrategy keeps it
     * there after it has been applied.
     */
    inner class CloseKeyboardCommand : ViewCommand<HeldSuccessView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.closeKeyboard()
        }
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        // Under SkipStrategy, beforeApply stores nothing, so if no view is attached below, this
        // toast is dropped rather than shown later.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * error may be null; it is stored and passed through unchanged.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<HeldSuccessView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The suffix 1 separates this resource-ID overload from ShowErrorToastCommand; both carry the
     * tag "showErrorToast" and the same SkipStrategy.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<HeldSuccessView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<HeldSuccessView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<HeldSuccessView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showSuccessToast(textId)
        }
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<HeldSuccessView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<HeldSuccessView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Progress visibility is also under SkipStrategy, so a change made while no view is attached
     * is not reapplied when a view attaches.
     */
    override fun setFullscreenBaseProgressDialogVisibility(
        visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<HeldSuccessView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(
                visible)
        }
    }

    /**
     * Under SkipStrategy, a support-page request made with no view attached is discarded.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<HeldSuccessView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.showSupportPageView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toasts, closing uses AddToEndStrategy, so a close requested while detached still
     * reaches the view once it attaches.
     */
    inner class CloseViewCommand : ViewCommand<HeldSuccessView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.closeView()
        }
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The url is held in the command so that a replay to a newly attached view opens the same
     * address.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<HeldSuccessView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(mvpView: HeldSuccessView) {
            mvpView.openWebBrowser(url)
        }
    }
}
