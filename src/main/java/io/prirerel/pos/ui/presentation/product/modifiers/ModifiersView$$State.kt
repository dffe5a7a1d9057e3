/*
 * Records each ModifiersView call as a ViewCommand, passes it to the command queue, then runs it
 * on every attached view. The data and layout calls (showData, showModifierDetailedPage and
 * setEmptyPageVisibility) use AddToEndStrategy, as do closeView, closeKeyboard and openWebBrowser,
 * so they stay queued for replay on attach. Toasts, the support page and the fullscreen progress
 * dialog use SkipStrategy and reach only views attached at the moment of the call. Every method
 * keeps the same order: beforeApply first, return if there is no view, loop, then afterApply.
 */
package io.prirerel.pos.ui.presentation.product.modifiers

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for ModifiersView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ModifiersView$$State` : MvpViewState<ModifiersView>(), ModifiersView {
    override fun showData(list: List<Pair<ModifiersView.ViewType, Any?>>) {
        // Each call appends another command: after showData(a) then showData(b), both stay queued,
        // and a view attaching later receives a, then b, ending on b.
        val command = ShowDataCommand(list)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply; the command is already queued, so the data still
        // reaches the next view to attach.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showData(list)
        mViewCommands.afterApply(command)
    }

    inner class ShowDataCommand(val list: List<Pair<ModifiersView.ViewType, Any?>>) : ViewCommand<ModifiersView>("showData",
            AddToEndStrategy::class.java) {
        /**
         * Called on replay with the list captured when the command was recorded.
         */
        override fun apply(mvpView: ModifiersView) {
            mvpView.showData(list)
        }
    }

    override fun showModifierDetailedPage() {
        // The page request stays queued, so a view attaching later opens the detailed page again
        // during replay.
        val command = ShowModifierDetailedPageCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showModifierDetailedPage()
        mViewCommands.afterApply(command)
    }

    inner class ShowModifierDetailedPageCommand : ViewCommand<ModifiersView>("showModifierDetailedPage",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showModifierDetailedPage()
        }
    }

    override fun setEmptyPageVisibility(visible: Boolean) {
        // Both true and false calls are kept in order; after setEmptyPageVisibility(true) then
        // setEmptyPageVisibility(false), replay ends with the empty page hidden.
        val command = SetEmptyPageVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setEmptyPageVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetEmptyPageVisibilityCommand(val visible: Boolean) : ViewCommand<ModifiersView>("setEmptyPageVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.setEmptyPageVisibility(visible)
        }
    }

    override fun showInfoToast(text: String?) {
        // A toast sent with no view attached is dropped, since SkipStrategy adds nothing to the
        // queue.
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ModifiersView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        // The 1 suffix separates the Int overload's command from the String one; both carry the
        // showInfoToast tag, which SkipStrategy does not use.
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ModifiersView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showInfoToast(textId)
        }
    }

    override fun showErrorToast(error: String?) {
        // error may be null and is passed to each attached view as is.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ModifiersView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload has its own command class, so apply reaches showErrorToast(Int).
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ModifiersView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        // Success text is shown only on views attached now and is never replayed.
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ModifiersView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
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

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ModifiersView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showSuccessToast(textId)
        }
    }

    override fun closeView() {
        // Queued like the data calls, so replay on attach runs any showData queued before it and
        // then closes the view.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ModifiersView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.closeView()
        }
    }

    override fun closeKeyboard() {
        // Every closeKeyboard call is appended, so replay repeats it once for each call made, even
        // when nothing changed in between.
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ModifiersView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.closeKeyboard()
        }
    }

    override fun openWebBrowser(url: String) {
        // The url stays in the queue, so each later attach asks the view to open it again.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ModifiersView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.openWebBrowser(url)
        }
    }

    override fun showSupportPageView() {
        // Support-page requests made while detached are lost, not deferred.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ModifiersView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.showSupportPageView()
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Neither showing nor hiding is queued, so a view attaching after
        // setFullscreenBaseProgressDialogVisibility(true) gets no dialog from this state.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ModifiersView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ModifiersView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
