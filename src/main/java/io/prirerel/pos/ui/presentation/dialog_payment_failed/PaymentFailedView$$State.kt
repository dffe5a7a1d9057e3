/*
 * Stands between the presenter and every attached PaymentFailedView. Each call is wrapped in a
 * ViewCommand and passed to the command queue before and after it is run on each view. The
 * command's strategy decides whether it is stored for views that attach later. SkipStrategy
 * commands are never stored, so they are lost when no view is attached. AddToEndStrategy commands
 * are appended and replayed on re-attach.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_failed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `PaymentFailedView$$State` : MvpViewState<PaymentFailedView>(), PaymentFailedView {
    /**
     * Uses SkipStrategy, so a request made while no view is attached is dropped.
     */
    override fun showSupportPageView() {

        val viewCommand = ShowSupportPageViewCommand()

        mViewCommands.beforeApply(viewCommand)

        // Leaves early once the command has been handed to beforeApply, so a stored command waits
        // for a view that attaches later.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        // Runs only after every attached view has executed the call.
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * AddToEndStrategy keeps this command queued, so each view that attaches later is closed again
     * during replay.
     */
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
     * The url is captured in the command, and because the command is queued, the same page opens
     * again for views that attach later.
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

    /**
     * Not stored, so the visibility set while detached is not restored on re-attach.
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
     * Queued with AddToEndStrategy, so the keyboard is closed again on each replay.
     */
    override fun closeKeyboard() {

        val viewCommand = CloseKeyboardCommand()

        mViewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Text and resource-id overloads share the tag "showInfoToast", so strategies that match by
     * tag treat them alike.
     */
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

    /**
     * The "1" in the command name only tells this Int overload apart from the String one.
     */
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
     * A null text is passed to each view unchanged.
     */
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


    /**
     * Each command class stores its arguments, so apply can repeat the call on any view during
     * replay.
     */
    inner class ShowSupportPageViewCommand: ViewCommand<PaymentFailedView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showSupportPageView()
        }
    }

    /**
     * Tag "closeView" identifies the command in the queue.
     */
    inner class CloseViewCommand: ViewCommand<PaymentFailedView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.closeView()
        }
    }

    /**
     * Keeps the url so a replayed command opens the same address.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<PaymentFailedView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Skipped, so this value is never replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<PaymentFailedView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class CloseKeyboardCommand: ViewCommand<PaymentFailedView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.closeKeyboard()
        }
    }

    inner class ShowInfoToastCommand(val text: String?): ViewCommand<PaymentFailedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Same tag as ShowInfoToastCommand, with an Int argument in place of the String.
     */
    inner class ShowInfoToast1Command(val textId: Int): ViewCommand<PaymentFailedView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<PaymentFailedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int): ViewCommand<PaymentFailedView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?): ViewCommand<PaymentFailedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Carries the error resource id, while ShowErrorToastCommand carries the text; both use tag
     * "showErrorToast".
     */
    inner class ShowErrorToast1Command(val errorId: Int): ViewCommand<PaymentFailedView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentFailedView) {
            view.showErrorToast(errorId)
        }
    }
}
