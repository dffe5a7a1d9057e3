/*
 * Implements PaymentMethodView by wrapping each call in a ViewCommand, registering it with
 * mViewCommands and then calling every view in mViews. Three strategies are used. AddToEndStrategy
 * keeps each command for replay in call order. OneExecutionStateStrategy keeps a command only
 * until it has been delivered once. SkipStrategy keeps nothing, so such calls reach only the views
 * attached at that moment. Every method follows the same order of steps as showPaymentMethods,
 * which is commented step by step.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.presentation.payment_method.entities.Group

/**
 * Records every view call as a command so a view that attaches later can have it replayed. Calls
 * made with no view attached are still stored, only not delivered.
 */
class `PaymentMethodView$$State` : MvpViewState<PaymentMethodView>(), PaymentMethodView {

    /**
     * Uses AddToEndStrategy, so each call is kept and replayed in order, not replaced by the
     * newest one.
     */
    inner class ShowPaymentMethodsCommand(
            val paymentMethods: List<PaymentMethodDB>,
            val groups: List<Group>
    ) : ViewCommand<PaymentMethodView>("showPaymentMethods", AddToEndStrategy::class.java) {
        /**
         * apply runs only on replay, using the two lists held in the command. Live calls go
         * straight to the views.
         */
        override fun apply(view: PaymentMethodView) {
            view.showPaymentMethods(paymentMethods, groups)
        }
    }

    /**
     * Each call adds another command. A view that attaches after two updates is given both pairs
     * of lists in turn and ends showing the second pair.
     */
    override fun showPaymentMethods(paymentMethods: List<PaymentMethodDB>, groups: List<Group>) {
        val command: ShowPaymentMethodsCommand =
                ShowPaymentMethodsCommand(paymentMethods, groups)
        // The command is registered before the no-view check. This is what lets a detached view
        // receive it on reattach.
        mViewCommands.beforeApply(command)
        // hasNotView is true when mViews is empty. Returning here skips both the delivery and
        // afterApply.
        if (this.hasNotView()) {
            return
        }
        // More than one view may be attached. Each one gets the call directly, not through apply.
        for (view: PaymentMethodView in mViews) {
            view.showPaymentMethods(paymentMethods, groups)
        }
        // Lets the strategy act once the command has run; for SkipStrategy commands this is where
        // they are not kept for replay.
        mViewCommands.afterApply(command)
    }

    /**
     * Delivered once: to the views attached at the pick, or else to the next view that attaches.
     */
    inner class SendPickedPaymentMethodToParentCommand(
            val paymentName: String
    ) : ViewCommand<PaymentMethodView>("sendPickedPaymentMethodToParent", OneExecutionStateStrategy::class.java) {
        /**
         * paymentName is passed through as given, with no check made here.
         */
        override fun apply(view: PaymentMethodView) {
            view.sendPickedPaymentMethodToParent(paymentName)
        }
    }

    /**
     * With no view attached, the method returns before afterApply, so the command stays stored
     * until a view attaches and it is replayed. When views are attached, afterApply removes the
     * command right after delivery, so it is never sent twice.
     */
    override fun sendPickedPaymentMethodToParent(paymentName: String) {
        val command: SendPickedPaymentMethodToParentCommand = SendPickedPaymentMethodToParentCommand(paymentName)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.sendPickedPaymentMethodToParent(paymentName)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy each closeKeyboard call is stored. A new view runs it once for every
     * recorded call.
     */
    inner class CloseKeyboardCommand : ViewCommand<PaymentMethodView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val command: CloseKeyboardCommand = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy: a toast reaches only the views attached right now and is never replayed. An
     * error raised while detached is lost.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<PaymentMethodView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showErrorToast(error)
        }
    }

    /**
     * error may be null; it is passed on unchanged for the view to handle.
     */
    override fun showErrorToast(error: String?) {
        val command: ShowErrorToastCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the tag "showErrorToast" with the String overload, so both overloads are grouped
     * under one command name.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int) : ViewCommand<PaymentMethodView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command: ShowErrorToastIdCommand = ShowErrorToastIdCommand(errorId)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Success and info toasts also use SkipStrategy. None of them is shown to a view that was
     * detached when the toast was raised.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<PaymentMethodView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command: ShowSuccessToastCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares its tag with the String overload, like the error toasts.
     */
    inner class ShowSuccessToastIdCommand(val textId: Int) : ViewCommand<PaymentMethodView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * textId reaches the views unchanged, and this class does not check it.
     */
    override fun showSuccessToast(textId: Int) {
        val command: ShowSuccessToastIdCommand = ShowSuccessToastIdCommand(textId)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<PaymentMethodView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val command: ShowInfoToastCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showInfoToast(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the tag "showInfoToast" with the String overload. Each class calls its own overload
     * in apply.
     */
    inner class ShowInfoToastIdCommand(val textId: Int) : ViewCommand<PaymentMethodView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(textId: Int) {
        val command: ShowInfoToastIdCommand = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy means a reattached view does not get the last visibility back. A dialog shown
     * while detached stays unknown to the new view.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<PaymentMethodView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Whether the flag is true or false, it goes only to the views attached now and is then
     * forgotten.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command: SetFullscreenBaseProgressDialogVisibilityCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This command is not stored, so a request made while detached does not open the support page
     * on the next view.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<PaymentMethodView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val command: ShowSupportPageViewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Kept for replay, so a view that attaches after closeView is closed again at once.
     */
    inner class CloseViewCommand : ViewCommand<PaymentMethodView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.closeView()
        }
    }

    /**
     * Unlike the toasts, this call is never dropped. With no view attached it is stored and runs
     * as soon as a view attaches.
     */
    override fun closeView() {
        val command: CloseViewCommand = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Delivered once: to the views attached now, or else to the next view that attaches.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<PaymentMethodView>("openWebBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PaymentMethodView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Follows the same path as sendPickedPaymentMethodToParent. The command is kept while no view
     * is attached and removed by afterApply once the attached views have opened the url, so the
     * browser opens once per call.
     */
    override fun openWebBrowser(url: String) {
        val command: OpenWebBrowserCommand = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        }
        for (view: PaymentMethodView in mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }
}
