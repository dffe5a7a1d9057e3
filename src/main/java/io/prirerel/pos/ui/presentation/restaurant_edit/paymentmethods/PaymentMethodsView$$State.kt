/*
 * Moxy view state for PaymentMethodsView: the presenter calls this object, which records each call
 * as a command and forwards it to every attached view. Each method builds its command and lets the
 * command's strategy record it with beforeApply. It then returns early if no view is attached,
 * otherwise calls the same method on each view in mViews and finishes with afterApply.
 * AddToEndStrategy commands stay queued and are replayed in order to a view that attaches later.
 * SkipStrategy commands are not kept, so a toast, progress change or support-page request made
 * while no view is attached is lost.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM

class `PaymentMethodsView$$State` : MvpViewState<PaymentMethodsView>(), PaymentMethodsView {
    /**
     * Holds the list so it can be replayed. Under AddToEndStrategy every call is queued, so after
     * two loads both lists replay in order, the later one last.
     */
    inner class ShowPaymentMethodsCommand(val pms: List<PM>) :
        ViewCommand<PaymentMethodsView>("showPaymentMethods", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showPaymentMethods(pms)
        }
    }

    override fun showPaymentMethods(pms: List<PM>) {
        val showPaymentMethodsCommand = ShowPaymentMethodsCommand(pms)
        // Recording happens before the view check, so the list survives when no view is attached,
        // such as a load that finishes while the fragment is being recreated.
        mViewCommands.beforeApply(showPaymentMethodsCommand)

        if (hasNotView()) {
            return
        }

        // mViews may hold more than one view, and each one gets the same list.
        for (view in mViews) {
            view.showPaymentMethods(pms)
        }

        // AddToEndStrategy's afterApply leaves the command in the queue.
        mViewCommands.afterApply(showPaymentMethodsCommand)
    }

    /**
     * Queued like the list, so a view that reattaches closes its keyboard again.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<PaymentMethodsView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val closeKeyboardCommand = CloseKeyboardCommand()
        mViewCommands.beforeApply(closeKeyboardCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(closeKeyboardCommand)
    }

    /**
     * Under SkipStrategy the message reaches only the views attached at the moment of the call and
     * is never replayed.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<PaymentMethodsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
        val showErrorToastCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(showErrorToastCommand)

        // The early return comes after beforeApply, but SkipStrategy recorded nothing, so an error
        // raised with no view attached, for example a failed load, is dropped.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(showErrorToastCommand)
    }

    /**
     * Resource-id variant of the error toast. It has the same tag and strategy as
     * ShowErrorToastCommand, so both behave alike on reattach.
     */
    inner class ShowErrorToastResCommand(val errorId: Int) :
        ViewCommand<PaymentMethodsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val showErrorToastResCommand = ShowErrorToastResCommand(errorId)
        mViewCommands.beforeApply(showErrorToastResCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(showErrorToastResCommand)
    }

    /**
     * Success and info toasts follow the same skip rule as error toasts.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<PaymentMethodsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val showSuccessToastCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(showSuccessToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(showSuccessToastCommand)
    }

    inner class ShowSuccessToastResCommand(val textId: Int) :
        ViewCommand<PaymentMethodsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val showSuccessToastResCommand = ShowSuccessToastResCommand(textId)
        mViewCommands.beforeApply(showSuccessToastResCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(showSuccessToastResCommand)
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<PaymentMethodsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val showInfoToastCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(showInfoToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(showInfoToastCommand)
    }

    inner class ShowInfoToastResCommand(val textId: Int) :
        ViewCommand<PaymentMethodsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(textId: Int) {
        val showInfoToastResCommand = ShowInfoToastResCommand(textId)
        mViewCommands.beforeApply(showInfoToastResCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(showInfoToastResCommand)
    }

    /**
     * Skipped rather than queued, so a view that attaches after onPMClicked has started sees
     * neither the call that shows the dialog nor the later call that hides it.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<PaymentMethodsView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: PaymentMethodsView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val setFullscreenBaseProgressDialogVisibilityCommand =
            SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(setFullscreenBaseProgressDialogVisibilityCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(setFullscreenBaseProgressDialogVisibilityCommand)
    }

    /**
     * Skipped, so the support page opens only on a view present when onRequestAnotherPMClicked
     * runs.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<PaymentMethodsView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val showSupportPageViewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(showSupportPageViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(showSupportPageViewCommand)
    }

    /**
     * AddToEndStrategy keeps this command in the queue, so a view that attaches after the call is
     * closed too.
     */
    inner class CloseViewCommand :
        ViewCommand<PaymentMethodsView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.closeView()
        }
    }

    /**
     * Like closeKeyboard, this runs on every attached view and then stays in the queue.
     */
    override fun closeView() {
        val closeViewCommand = CloseViewCommand()
        mViewCommands.beforeApply(closeViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(closeViewCommand)
    }

    /**
     * Queued together with its url and replayed to each view that attaches later, which opens the
     * browser again.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<PaymentMethodsView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PaymentMethodsView) {
            view.openWebBrowser(url)
        }
    }

    override fun openWebBrowser(url: String) {
        val openWebBrowserCommand = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(openWebBrowserCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(openWebBrowserCommand)
    }
}
