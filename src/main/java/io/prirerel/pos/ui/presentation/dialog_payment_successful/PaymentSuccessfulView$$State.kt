/*
 * Queues and forwards the presenter's calls for PaymentSuccessfulView: each override wraps the
 * call in a ViewCommand, passes it to mViewCommands.beforeApply, sends it to every view in mViews,
 * then calls afterApply. The strategy class on each command decides what is kept for views that
 * attach later. closeView and closeKeyboard are kept and replayed in order. openWebBrowser is kept
 * only until it has reached a view. The toast, support page and progress dialog commands are never
 * kept. A command's apply is what repeats the call on a view during replay.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * All overrides follow one order: build the command, beforeApply, return when hasNotView is true,
 * forward to each view, afterApply. The early return skips afterApply, so a command issued with no
 * view attached is left to the strategy's beforeApply alone.
 */
class `PaymentSuccessfulView$$State` : MvpViewState<PaymentSuccessfulView>(), PaymentSuccessfulView {
    /**
     * OneExecutionStateStrategy keeps the url until one view has opened it, then drops it.
     */
    inner class OpenWebBrowserCommand internal constructor(
        val url: String
    ) :
        ViewCommand<PaymentSuccessfulView>(
            "openWebBrowser",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Kept after it runs, so views attaching later are closed too on replay.
     */
    inner class CloseViewCommand internal constructor() :
        ViewCommand<PaymentSuccessfulView>(
            "closeView",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<PaymentSuccessfulView>(
            "showSupportPageView",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showSupportPageView()
        }
    }

    /**
     * SkipStrategy keeps nothing, so a visibility change made with no view attached is lost.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(
        val visible: Boolean
    ) :
        ViewCommand<PaymentSuccessfulView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The Int and String overloads share the tag showInfoToast; SkipStrategy queues neither, so
     * the shared tag does not affect replay.
     */
    inner class ShowInfoToast1Command internal constructor(val textId: Int) :
        ViewCommand<PaymentSuccessfulView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) :
        ViewCommand<PaymentSuccessfulView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(val textId: Int) :
        ViewCommand<PaymentSuccessfulView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) :
        ViewCommand<PaymentSuccessfulView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) :
        ViewCommand<PaymentSuccessfulView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(val error: String?) :
        ViewCommand<PaymentSuccessfulView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<PaymentSuccessfulView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: PaymentSuccessfulView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val viewCommand = CloseKeyboardCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        // afterApply runs once after all views have been called, not once per view.
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * A null error is passed to the views as is; nothing here checks it.
     */
    override fun showErrorToast(error: String?) {
        val viewCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showErrorToast(errorId: Int) {
        val viewCommand = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showSuccessToast(text: String?) {
        val viewCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showSuccessToast(textId: Int) {
        val viewCommand = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showInfoToast(text: String?) {
        val viewCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showInfoToast(textId: Int) {
        val viewCommand = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Example: with two views attached both get visible; with none the call is dropped and no
     * later view receives it.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val viewCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Only views attached at call time open the support page; with none attached the request is
     * dropped.
     */
    override fun showSupportPageView() {
        val viewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun closeView() {
        val viewCommand = CloseViewCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Example: with no view attached the url is queued and the method returns before afterApply,
     * so the command remains until the next view attaches and opens it. With a view attached,
     * afterApply removes the command right after the loop.
     */
    override fun openWebBrowser(url: String) {
        val viewCommand = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(viewCommand)
    }
}
