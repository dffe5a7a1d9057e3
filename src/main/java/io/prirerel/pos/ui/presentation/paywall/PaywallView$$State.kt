/*
 * Stands between the paywall presenter and its screens. Each PaywallView call becomes a
 * ViewCommand tagged with a strategy, goes through mViewCommands, and is then delivered to every
 * attached view. AddToEnd commands stay in mViewCommands and are later replayed through their
 * apply method, which repeats the same view call with the arguments captured when the command was
 * built. Every method here keeps the same order of beforeApply, view check, delivery and
 * afterApply, and a new method must keep that order too.
 */
package io.prirerel.pos.ui.presentation.paywall

import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.paywall.entities.Subscription

/**
 * Replays view commands to views that attach later. AddToEnd commands are kept and reapplied on
 * reattach, while Skip commands reach only the views attached at the time of the call.
 */
class `PaywallView$$State` : MvpViewState<PaywallView>(), PaywallView {

    /**
     * The SkuDetails passed in is stored on the command, so a replay opens the same offer for a
     * view that attached later.
     */
    inner class ShowGooglePaywallCommand(
        val skuDetails: SkuDetails,
    ) : ViewCommand<PaywallView>("showGooglePaywall", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            // Runs only when the queue replays this command. The live path in showGooglePaywall
            // calls the view directly with the same argument, so the two calls must stay
            // identical.
            view.showGooglePaywall(skuDetails)
        }
    }
    /**
     * Every method follows the same order. beforeApply records the command even with no view, so
     * it can be replayed later. Then it is sent to every attached view, and afterApply lets the
     * strategy drop it once delivered.
     */
    override fun showGooglePaywall(details: SkuDetails) {
        // A new command object is built on every call, so two calls with equal arguments are
        // queued as two separate entries.
        val command = ShowGooglePaywallCommand(details)
        mViewCommands.beforeApply(command)
        // With no view attached, afterApply is not reached. An AddToEnd command therefore stays
        // queued until a view attaches, and a Skip command is simply lost.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call, so with two views attached, both open the paywall.
        for (mView in mViews) {
            mView.showGooglePaywall(details)
        }
        // Runs once per call after all views have been served, not once per view.
        mViewCommands.afterApply(command)
    }


    /**
     * AddToEnd keeps the navigation, so it is repeated for a view that attaches after the command
     * was issued.
     */
    inner class NavigateToWelcomeAfterRegistrationScreenCommand : ViewCommand<PaywallView>("navigateToWelcomeAfterRegistrationScreen", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.navigateToWelcomeAfterRegistrationScreen()
        }
    }

    override fun navigateToWelcomeAfterRegistrationScreen() {

        val command = NavigateToWelcomeAfterRegistrationScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.navigateToWelcomeAfterRegistrationScreen()
        }
        mViewCommands.afterApply(command)

    }
    /**
     * Kept with AddToEnd, so a view attaching after a successful purchase still navigates to
     * sign-up.
     */
    inner class NavigateToSignUpScreenCommand : ViewCommand<PaywallView>("navigateToSignUpScreen", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.navigateToSignUpScreen()
        }
    }

    override fun navigateToSignUpScreen() {

        val command = NavigateToSignUpScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.navigateToSignUpScreen()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Each pick is queued, so a reattached view replays every pick in order and ends showing the
     * most recent one.
     */
    inner class SetPickedSubscriptionCommand(val subscription: Subscription) : ViewCommand<PaywallView>("setPickedSubscription", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.setPickedSubscription(subscription)
        }
    }

    override fun setPickedSubscription(subscription: Subscription) {
        val command = SetPickedSubscriptionCommand(subscription)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.setPickedSubscription(subscription)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd queues every close, so a view that reattaches has its keyboard closed again on
     * replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<PaywallView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {

        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.closeKeyboard()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Skip strategy: a toast shown with no view attached is dropped, not shown later.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<PaywallView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showErrorToast(error)
        }
    }

    /**
     * A null error is passed through unchanged, and the view decides what to show for it.
     */
    override fun showErrorToast(error: String?) {

        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showErrorToast(error)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Shares the "showErrorToast" tag with the String overload. Both use Skip, so neither is
     * stored.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int) : ViewCommand<PaywallView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * errorId is passed on unchanged; its meaning is left to the view's Int overload.
     */
    override fun showErrorToast(errorId: Int) {

        val command = ShowErrorToastIdCommand(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Skip strategy, so a success message sent while no view is attached is lost.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<PaywallView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {

        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Shares the showSuccessToast tag with the String version and calls the view's Int overload.
     */
    inner class ShowSuccessToastIdCommand(val textId: Int) : ViewCommand<PaywallView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {

        val command = ShowSuccessToastIdCommand(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showSuccessToast(textId)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Skip strategy like the other toasts. The Int overload below shares the showInfoToast tag.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<PaywallView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {

        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showInfoToast(text)
        }
        mViewCommands.afterApply(command)

    }

    inner class ShowInfoToastIdCommand(val textId: Int) : ViewCommand<PaywallView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(textId: Int) {

        val command = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Skip strategy: visibility is not restored when a view reattaches, so a dialog shown before
     * detach is not redrawn.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<PaywallView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {

        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Skip strategy, so a request to open support made while detached has no later effect.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<PaywallView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {

        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.showSupportPageView()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Kept with AddToEnd, so closing still takes effect on a view that attaches later.
     */
    inner class CloseViewCommand : ViewCommand<PaywallView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.closeView()
        }
    }

    override fun closeView() {

        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.closeView()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Queued with AddToEnd, so the browser may be opened again when a view reattaches.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<PaywallView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PaywallView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * The url reaches the view unchanged, and opening it is left to the view.
     */
    override fun openWebBrowser(url: String) {

        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mView in mViews) {
            mView.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)

    }
}
