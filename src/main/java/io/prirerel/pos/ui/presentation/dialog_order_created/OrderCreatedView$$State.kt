/*
 * Sits between the presenter and any attached OrderCreatedView, turning each view call into a
 * ViewCommand object before forwarding it. Every method follows one sequence: build the command,
 * let mViewCommands record or ignore it according to its strategy, return early if no view is
 * attached, otherwise call each view in mViews, then notify the strategy again. AddToEndStrategy
 * commands are appended to the queue and replayed through apply() to a view that attaches later.
 * SkipStrategy commands are not kept, so they are lost when no view is present.
 */
package io.prirerel.pos.ui.presentation.dialog_order_created

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `OrderCreatedView$$State` : MvpViewState<OrderCreatedView>(), OrderCreatedView {
    /**
     * Records the command before checking for views, so a keyboard close is queued even when
     * nothing is attached.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply; with no view, the command survives only if beforeApply
        // stored it.
        if (hasNotView()) {
            return
        }
        // mViews may hold several views at once, and each receives the same call.
        for (view: OrderCreatedView in mViews) {
            view.closeKeyboard()
        }
        // Reached only after a live delivery, letting the strategy act on the queue once the views
        // have seen the command.
        mViewCommands.afterApply(command)
    }

    /**
     * Replayed through apply() when a view attaches later; its tag names the view method it
     * reproduces.
     */
    inner class CloseKeyboardCommand : ViewCommand<OrderCreatedView>(
        "closeKeyboard", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrderCreatedView) {
            view.closeKeyboard()
        }
    }

    /**
     * Toast commands use SkipStrategy, so an error raised while no view is attached is dropped
     * rather than shown on reattach.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the tag showErrorToast with the Int overload's command; only the class names tell the
     * two apart.
     */
    inner class ShowErrorToastCommand(error: String?) : ViewCommand<OrderCreatedView>(
        "showErrorToast", SkipStrategy::class.java
    ) {
        /**
         * Holds the message captured at call time, assigned in init below; a null message is
         * passed to the view unchanged.
         */
        val error: String?

        override fun apply(view: OrderCreatedView) {
            view.showErrorToast(error)
        }

        init {
            this.error = error
        }
    }

    /**
     * Resource-id variant of the error toast, with the same skip behaviour as the String version.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(errorId: Int) : ViewCommand<OrderCreatedView>(
        "showErrorToast", SkipStrategy::class.java
    ) {
        val errorId: Int

        override fun apply(view: OrderCreatedView) {
            view.showErrorToast(errorId)
        }

        init {
            this.errorId = errorId
        }
    }

    /**
     * The success message goes through the same build, record and deliver sequence; a null text
     * reaches the view as null.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(text: String?) : ViewCommand<OrderCreatedView>(
        "showSuccessToast", SkipStrategy::class.java
    ) {
        val text: String?

        override fun apply(view: OrderCreatedView) {
            view.showSuccessToast(text)
        }

        init {
            this.text = text
        }
    }

    /**
     * Resource-id success toast; it too is not kept for views that attach after the call.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(textId: Int) : ViewCommand<OrderCreatedView>(
        "showSuccessToast", SkipStrategy::class.java
    ) {
        val textId: Int

        override fun apply(view: OrderCreatedView) {
            view.showSuccessToast(textId)
        }

        init {
            this.textId = textId
        }
    }

    /**
     * Info toasts, like the other toasts, reach only the views attached at the moment of the call.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(text: String?) : ViewCommand<OrderCreatedView>(
        "showInfoToast", SkipStrategy::class.java
    ) {
        val text: String?

        override fun apply(view: OrderCreatedView) {
            view.showInfoToast(text)
        }

        init {
            this.text = text
        }
    }

    /**
     * Resource-id info toast, delivered under the same rules as the String overload.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(textId: Int) : ViewCommand<OrderCreatedView>(
        "showInfoToast", SkipStrategy::class.java
    ) {
        val textId: Int

        override fun apply(view: OrderCreatedView) {
            view.showInfoToast(textId)
        }

        init {
            this.textId = textId
        }
    }

    /**
     * Progress visibility is not remembered. Because of SkipStrategy, a view that attaches after a
     * call with true is not given the progress state on restore.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries only the visible flag captured at call time.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(visible: Boolean) : ViewCommand<OrderCreatedView>(
        "setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java
    ) {
        val visible: Boolean

        override fun apply(view: OrderCreatedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        init {
            this.visible = visible
        }
    }

    /**
     * A support-page request is also dropped when no view is attached, so it is not delivered
     * later.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<OrderCreatedView>(
        "showSupportPageView", SkipStrategy::class.java
    ) {
        override fun apply(view: OrderCreatedView) {
            view.showSupportPageView()
        }
    }

    /**
     * Uses AddToEndStrategy, so a close issued while no view is attached is replayed when a view
     * attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<OrderCreatedView>(
        "closeView", AddToEndStrategy::class.java
    ) {
        override fun apply(view: OrderCreatedView) {
            view.closeView()
        }
    }

    /**
     * The URL is stored in the queued command. Several calls made while detached are each appended
     * and all delivered in call order when a view attaches.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view: OrderCreatedView in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toast text parameters, url is non-null, so every queued command holds a real
     * string.
     */
    inner class OpenWebBrowserCommand(url: String) : ViewCommand<OrderCreatedView>(
        "openWebBrowser", AddToEndStrategy::class.java
    ) {
        val url: String

        override fun apply(view: OrderCreatedView) {
            view.openWebBrowser(url)
        }

        init {
            this.url = url
        }
    }
}
