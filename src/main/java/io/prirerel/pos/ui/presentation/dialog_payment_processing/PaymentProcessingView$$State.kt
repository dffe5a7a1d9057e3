/*
 * Sits between a presenter and its PaymentProcessingView instances: each view method builds a
 * ViewCommand, passes it to the shared mViewCommands queue through beforeApply, forwards the call
 * to the views in mViews, then calls afterApply. The strategy class given to each command decides
 * what the queue keeps for replay when a view attaches later. AddToEndStrategy commands
 * (openWebBrowser, closeView, closeKeyboard) stay queued and are replayed in order. SkipStrategy
 * commands (the toasts, the support page and the progress dialog) reach only views attached at
 * call time. A command's apply repeats the forwarded call on one view during replay.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_processing

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Every override keeps the same order: create the command, beforeApply, return early if
 * hasNotView, call each view, afterApply. The early return means that with no view attached only
 * the strategy's beforeApply runs for the command.
 */
class `PaymentProcessingView$$State` : MvpViewState<PaymentProcessingView>(), PaymentProcessingView {
    /**
     * Under AddToEndStrategy the url stays in the queue after the views have opened it, so replay
     * to a view attaching later calls openWebBrowser with it again.
     */
    inner class OpenWebBrowserCommand internal constructor(
        val url: String
    ) :
        ViewCommand<PaymentProcessingView>(
            "openWebBrowser",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Kept in the queue like the browser command, so replay also closes a view that attaches after
     * closeView was called.
     */
    inner class CloseViewCommand internal constructor() :
        ViewCommand<PaymentProcessingView>(
            "closeView",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy never puts this command in the queue, so replay never reaches this apply; a
     * view gets showSupportPageView only from the loop in the override below.
     */
    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<PaymentProcessingView>(
            "showSupportPageView",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showSupportPageView()
        }
    }

    /**
     * Nothing is stored, so a visibility change made while no view is attached never reaches any
     * view.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(
        val visible: Boolean
    ) :
        ViewCommand<PaymentProcessingView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The Int and String overloads share the tag showInfoToast, but SkipStrategy queues neither,
     * so the shared tag has no effect on replay.
     */
    inner class ShowInfoToast1Command internal constructor(val textId: Int) :
        ViewCommand<PaymentProcessingView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) :
        ViewCommand<PaymentProcessingView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(val textId: Int) :
        ViewCommand<PaymentProcessingView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) :
        ViewCommand<PaymentProcessingView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) :
        ViewCommand<PaymentProcessingView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand internal constructor(val error: String?) :
        ViewCommand<PaymentProcessingView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<PaymentProcessingView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: PaymentProcessingView) {
            view.closeKeyboard()
        }
    }

    /**
     * Example: called with no view attached, beforeApply appends the command, hasNotView is true
     * and the method returns; a view that attaches afterwards has CloseKeyboardCommand applied to
     * it from the queue.
     */
    override fun closeKeyboard() {
        val viewCommand = CloseKeyboardCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        // afterApply runs once after the loop, not once per view.
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * A null error is forwarded to the views unchanged; nothing here checks it.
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
     * Example: with two views attached, both receive visible; with none attached the call is
     * dropped, because SkipStrategy keeps nothing to replay.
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
     * The url is forwarded as given without any check, and the command stays queued afterwards.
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
