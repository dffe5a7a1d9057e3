/*
 * Sits between the payments presenter and its views as a PaymentsView. Every call is turned into a
 * command, offered to mViewCommands, sent to each attached view and finally passed to afterApply.
 * showPayments, closeKeyboard, closeView and openWebBrowser use AddToEndStrategy, so they
 * accumulate and are replayed in call order to any view that attaches. The toast, support page and
 * progress visibility commands use SkipStrategy and reach only the views attached at the time.
 */
package io.prirerel.pos.ui.presentation.dialog_payments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.entities.Payment

/**
 * Each method records a command in mViewCommands, then forwards to every attached view, or stops
 * there if none are attached.
 */
class `PaymentsView$$State`: MvpViewState<PaymentsView>(), PaymentsView {
    override fun showPayments(currency: String, payments: List<Payment>?) {

        // The command holds the same list reference it received; payments may be null and is
        // passed on as null.
        val command = ShowPaymentsCommand(currency, payments)

        // Recorded before the attached-view check, so a detached view still gets this command
        // later under its strategy.
        mViewCommands.beforeApply(command)

        // With no view attached, only the recorded command remains for replay when a view
        // attaches.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            // Every attached view receives the same currency and the same list instance.
            view.showPayments(currency, payments)
        }

        // Lets the strategy drop commands once applied, such as SkipStrategy ones.
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {

        // closeKeyboard carries no data, but each call adds one more entry, so repeated calls are
        // replayed the same number of times.
        val command = CloseKeyboardCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {

        // The error text may be null and is forwarded unchanged.
        val command = ShowErrorToastCommand(error)

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {

        // Int overload; ShowErrorToast1Command keeps it apart from the String command while
        // sharing the showErrorToast tag.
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

    override fun showSuccessToast(text: String?) {

        val command = ShowSuccessToastCommand(text)

        mViewCommands.beforeApply(command)

        // Returning here leaves nothing stored for this toast, because SkipStrategy keeps no
        // commands.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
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

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {

        // Calling with true and then false while no view is attached leaves nothing stored, so an
        // attaching view receives neither call.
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

    override fun closeView() {

        val command = CloseViewCommand()

        // The close command is stored whether or not views are present, so later attaches replay
        // it too.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {

        // Each url adds a command: with urls a then b, every later attach replays a and then b.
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

    // Open web browser
    inner class OpenWebBrowserCommand(@JvmField val url: String): ViewCommand<PaymentsView>("openWebBrowser", AddToEndStrategy::class.java) {
        /**
         * Used when stored commands are replayed to an attaching view, so it makes the same call
         * as openWebBrowser above.
         */
        override fun apply(view: PaymentsView) {
            view.openWebBrowser(url)
        }
    }

    // Close view
    inner class CloseViewCommand: ViewCommand<PaymentsView>("closeView", AddToEndStrategy::class.java) {
        /**
         * Replayed in its recorded position, so a close queued after showPayments runs after the
         * payments are shown again.
         */
        override fun apply(view: PaymentsView) {
            view.closeView()
        }
    }

    // Show support page view
    inner class ShowSupportPageViewCommand: ViewCommand<PaymentsView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showSupportPageView()
        }
    }

    // Progress dialog
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(@JvmField val visible: Boolean): ViewCommand<PaymentsView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        /**
         * SkipStrategy never stores this command, so this apply does not run for a view attaching
         * later.
         */
        override fun apply(view: PaymentsView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    // Info toast
    inner class ShowInfoToast1Command(@JvmField val textId: Int): ViewCommand<PaymentsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(@JvmField val text: String?): ViewCommand<PaymentsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showInfoToast(text)
        }
    }

    // Success toast
    inner class ShowSuccessToast1Command(@JvmField val textId: Int): ViewCommand<PaymentsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * String success toast; because SkipStrategy never stores it, this apply is not reached
     * through replay.
     */
    inner class ShowSuccessToastCommand(@JvmField val text: String?): ViewCommand<PaymentsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showSuccessToast(text)
        }
    }

    // Error toast
    inner class ShowErrorToast1Command(@JvmField val errorId: Int): ViewCommand<PaymentsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Nullable error string under the shared showErrorToast tag; the class with the 1 suffix holds
     * the Int form.
     */
    inner class ShowErrorToastCommand(@JvmField val error: String?): ViewCommand<PaymentsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.showErrorToast(error)
        }
    }

    // Close keyboard
    inner class CloseKeyboardCommand: ViewCommand<PaymentsView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentsView) {
            view.closeKeyboard()
        }
    }

    // Show payments
    inner class ShowPaymentsCommand(@JvmField val currency: String,
                                    @JvmField val payments: List<Payment>?): ViewCommand<PaymentsView>("showPayments", AddToEndStrategy::class.java) {
        /**
         * Replay calls this with the stored values. After showPayments("EUR", list) and then
         * showPayments("USD", null) with no view attached, an attaching view receives both calls
         * in that order and ends on the USD, null one.
         */
        override fun apply(view: PaymentsView) {
            view.showPayments(currency, payments)
        }
    }

}
