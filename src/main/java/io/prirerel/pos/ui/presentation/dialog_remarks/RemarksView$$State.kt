/*
 * Sits between RemarksPresenter and the remarks dialog. The presenter calls RemarksView methods
 * here, and each call becomes a ViewCommand that its strategy may keep before the call is
 * forwarded to every attached view. saveData, closeKeyboard, closeView and openWebBrowser use
 * AddToEndStrategy and stay queued for views that attach later. The toast, progress and support
 * page commands use SkipStrategy and reach only the views present at call time.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state that queues commands and forwards them to the attached views.
 */
class `RemarksView$$State`: MvpViewState<RemarksView>(), RemarksView {
    override fun saveData(data: String) {
        // currentView holds the command being issued. The remark text is stored in it, so a replay
        // sends the same remark.
        var currentView: ViewCommand<RemarksView> = SaveDataCommand(data)
        // Each method queues its command before checking for views. A command issued while no view
        // is attached is kept according to its strategy and replayed when a view attaches.
        mViewCommands.beforeApply(currentView)
        // With no view, afterApply is skipped, so the command stays queued.
        if (hasNotView()) return

        // Every view in mViews is called, so two attached views both receive the remark now,
        // before any replay.
        for (view in mViews) {
            view.saveData(data)
        }
        // afterApply lets the strategy drop the command once it has run. SkipStrategy commands are
        // never replayed.
        mViewCommands.afterApply(currentView)
    }

    override fun closeKeyboard() {
        // Queued like saveData, so two closeKeyboard calls leave two entries and a later attach
        // runs both.
        var currentView: ViewCommand<RemarksView> = CloseKeyboardCommand()
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * A toast requested while no view is attached is dropped: SkipStrategy adds nothing in
     * beforeApply, and the early return skips delivery.
     */
    override fun showErrorToast(error: String?) {
        var currentView: ViewCommand<RemarksView> =
            ShowErrorToastCommand(error)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(currentView)
    }

    override fun showErrorToast(errorId: Int) {
        // Overloads that take a resource id use "1"-suffixed command classes to keep them apart
        // from the String versions.
        var currentView: ViewCommand<RemarksView> =
            ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * Success toasts follow the same rule. Null text is forwarded to the views as given.
     */
    override fun showSuccessToast(text: String?) {
        var currentView: ViewCommand<RemarksView> =
            ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * The id is passed unchanged to each view. The Int and String overloads share the
     * showSuccessToast tag.
     */
    override fun showSuccessToast(textId: Int) {
        var currentView: ViewCommand<RemarksView> =
            ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * Info toast with text, shown only on views attached right now.
     */
    override fun showInfoToast(text: String?) {
        var currentView: ViewCommand<RemarksView> =
            ShowInfoToastCommand(text)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * Id-based info toast. Like the other toasts, a call made while detached has no later effect.
     */
    override fun showInfoToast(textId: Int) {
        var currentView: ViewCommand<RemarksView> =
            ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * Example: hiding the progress with false while detached sends nothing, so a view that
     * attaches afterwards gets no visibility call from this state.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        var currentView: ViewCommand<RemarksView> =
            SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * The support page request reaches each currently attached view once and is never delivered
     * later.
     */
    override fun showSupportPageView() {
        var currentView: ViewCommand<RemarksView> =
            ShowSupportPageViewCommand()
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * Once issued, CloseViewCommand remains in the queue for the life of this state, so every
     * later attach calls closeView.
     */
    override fun closeView() {
        var currentView: ViewCommand<RemarksView> =
            CloseViewCommand()
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * Each call queues its own entry with its url. Calling with two different urls makes a later
     * attach open both, in call order.
     */
    override fun openWebBrowser(url: String) {
        var currentView: ViewCommand<RemarksView> =
            OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(currentView)
        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(currentView)
    }

    /**
     * AddToEndStrategy keeps the command in the queue, so it runs again on every view that
     * reattaches.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<RemarksView>("openWebBrowser",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Close is kept queued so a dialog recreated after closing is closed again.
     */
    inner class CloseViewCommand : ViewCommand<RemarksView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: RemarksView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy commands run only on views attached at call time. Nothing is queued for later.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<RemarksView>("showSupportPageView",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showSupportPageView()
        }
    }

    /**
     * Keeps the flag for apply. SkipStrategy never queues it.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<RemarksView>("setFullscreenBaseProgressDialogVisibility",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Holds the resource id for the Int overload of showInfoToast.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<RemarksView>("showInfoToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Holds the text, which may be null, for the String overload.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<RemarksView>("showInfoToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Resource id variant for success toasts.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<RemarksView>("showSuccessToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * String variant for success toasts, null allowed.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<RemarksView>("showSuccessToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Carries the error resource id for showErrorToast(Int).
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<RemarksView>("showErrorToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Carries the error text for showErrorToast(String?). A null message is kept as it is.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<RemarksView>("showErrorToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: RemarksView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Takes no arguments, so each replay is the same. Its position among the queued AddToEnd
     * commands follows call order.
     */
    inner class CloseKeyboardCommand : ViewCommand<RemarksView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: RemarksView) {
            view.closeKeyboard()
        }
    }

    /**
     * Kept queued with AddToEndStrategy, so a reattached view calls saveData again and the parent
     * can receive the same remark more than once.
     */
    inner class SaveDataCommand(val data: String) : ViewCommand<RemarksView>("saveData", AddToEndStrategy::class.java) {
        override fun apply(view: RemarksView) {
            view.saveData(data)
        }
    }
}
