/*
 * Stands between PinCheckPresenter and its views. The presenter calls PinCheckView methods on this
 * object, and each method wraps its arguments in a ViewCommand whose strategy decides whether it
 * is kept, then forwards the call to every attached view. AddToEndStrategy commands (the PIN
 * result, keyboard, close and browser) stay queued and are replayed, in call order, on views that
 * attach later. SkipStrategy commands (toasts, progress and the support page) reach only the views
 * present at call time.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Every method records a command in mViewCommands before checking for a view, so calls made while
 * no view is attached are kept according to each command's strategy and replayed on attach.
 */
class `PinCheckView$$State` : MvpViewState<PinCheckView>(), PinCheckView {

    /**
     * Added to the end, so a correct PIN reported while detached still notifies the parent and
     * closes once a view attaches.
     */
    override fun sendCorrentPinEventAndClose() {
        val command: ViewCommand<PinCheckView> = SendCorrentPinEventAndCloseCommand()
        mViewCommands.beforeApply(command)
        // With no view, afterApply is skipped and the command stays queued.
        if (hasNotView()) {
            return
        }
        // Each attached view gets the call directly, so with two views attached both run
        // sendCorrentPinEventAndClose once now.
        for (view in mViews) {
            view.sendCorrentPinEventAndClose()
        }
        // afterApply lets the strategy drop the command once delivered.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a keyboard close requested while detached runs on reattach.
     */
    override fun closeKeyboard() {
        // A new command object is made per call, so two calls made while detached leave two
        // entries, and both replay in order on attach.
        val command: ViewCommand<PinCheckView> = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Toasts use SkipStrategy: they show only if a view is attached now and are never replayed.
     */
    override fun showErrorToast(error: String?) {
        // The message is stored in the command even though SkipStrategy never queues it. A null
        // error is forwarded to the views as it is.
        val command: ViewCommand<PinCheckView> = ShowErrorToastCommand(error)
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
     * Shares the "showErrorToast" tag with the String version; the 1 suffix only separates the
     * class names.
     */
    override fun showErrorToast(errorId: Int) {
        val command: ViewCommand<PinCheckView> = ShowErrorToast1Command(errorId)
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
     * Like the other toasts, a call made while detached is lost: beforeApply under SkipStrategy
     * adds nothing, and hasNotView returns before any view is touched.
     */
    override fun showSuccessToast(text: String?) {
        val command: ViewCommand<PinCheckView> = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The resource-id overload follows the same skip rule, and the id is handed unchanged to each
     * view.
     */
    override fun showSuccessToast(textId: Int) {
        val command: ViewCommand<PinCheckView> = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Info toasts with text behave like the success ones and are shown only on views attached at
     * this moment.
     */
    override fun showInfoToast(text: String?) {
        val command: ViewCommand<PinCheckView> = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the showInfoToast tag with the String overload. Neither is queued, so the shared tag
     * does not make one replace the other here.
     */
    override fun showInfoToast(textId: Int) {
        val command: ViewCommand<PinCheckView> = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Progress visibility is skipped too, so a detached view does not get the last value on
     * attach.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: ViewCommand<PinCheckView> = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Example: a true call reaches the attached view, but a false call made while detached is
        // dropped, so this state sends nothing to hide the progress when the view returns unless
        // the presenter calls again.
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Delivers to every view in mViews. afterApply is still called, though SkipStrategy leaves the
     * queue as it was.
     */
    override fun showSupportPageView() {
        val command: ViewCommand<PinCheckView> = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued to the end, so a close requested while detached still happens after reattach.
     */
    override fun closeView() {
        val command: ViewCommand<PinCheckView> = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // CloseViewCommand is not removed after delivery, so any later attach to this state
        // replays closeView too. For example, closing, detaching and attaching again gives a
        // second closeView.
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued, so a browser request made while detached opens once a view attaches.
     */
    override fun openWebBrowser(url: String) {
        val command: ViewCommand<PinCheckView> = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // The url stored in OpenWebBrowserCommand is the one replayed, so a later call with a
        // different url adds a second entry instead of replacing the first.
        for (view in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the url so that a replay opens the same address the presenter asked for.
     */
    inner class OpenWebBrowserCommand(val url: String
    ) : ViewCommand<PinCheckView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Takes no arguments, so every replay is identical. Its place among the other queued AddToEnd
     * commands follows call order.
     */
    inner class CloseViewCommand : ViewCommand<PinCheckView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.closeView()
        }
    }

    /**
     * The support page is skipped when no view is attached, unlike closeView.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<PinCheckView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showSupportPageView()
        }
    }

    /**
     * Carries the visibility flag so that apply can repeat the call. SkipStrategy keeps the
     * command out of the queue.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean
    ) : ViewCommand<PinCheckView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Id-based info toast command. As a separate class, each overload carries its own argument
     * type under the one tag.
     */
    inner class ShowInfoToast1Command(val textId: Int
    ) : ViewCommand<PinCheckView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Keeps the text, null included, for apply to pass back to showInfoToast(String?).
     */
    inner class ShowInfoToastCommand(val text: String?
    ) : ViewCommand<PinCheckView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Int variant for success toasts, skipped like the others.
     */
    inner class ShowSuccessToast1Command(val textId: Int
    ) : ViewCommand<PinCheckView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * String variant for success toasts. A nullable text is kept as given.
     */
    inner class ShowSuccessToastCommand(val text: String?
    ) : ViewCommand<PinCheckView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Holds the error resource id for the Int overload of showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int
    ) : ViewCommand<PinCheckView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Holds the error message for the String overload. A null message is stored and passed on
     * unchanged.
     */
    inner class ShowErrorToastCommand(val error: String?
    ) : ViewCommand<PinCheckView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Keyboard closing stays queued, so it repeats on every attach, in the order the presenter
     * issued it relative to the other queued commands.
     */
    inner class CloseKeyboardCommand : ViewCommand<PinCheckView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: PinCheckView) {
            view.closeKeyboard()
        }
    }

    /**
     * The tag matches the view method name, which is spelled this way in PinCheckView.
     */
    inner class SendCorrentPinEventAndCloseCommand : ViewCommand<PinCheckView>("sendCorrentPinEventAndClose", AddToEndStrategy::class.java) {

        /**
         * Replay order follows call order, so a closeKeyboard issued before this command runs
         * first on attach.
         */
        override fun apply(view: PinCheckView) {
            view.sendCorrentPinEventAndClose()
        }
    }

}
