/*
 * Sits between RegistrationPresenter's viewState and the real RegistrationView. Each method
 * creates its inner command, hands it to mViewCommands, then forwards the call to the views in
 * mViews. The command's apply repeats the same call when queued commands are applied to a newly
 * attached view. Navigation, hideContent, showGoogleAuthView, closeKeyboard and closeView are
 * queued with AddToEndStrategy. Toasts, the progress dialog, the support page and openWebBrowser
 * use SkipStrategy. openWebBrowser is Skip here, unlike in the other view states shown. The class
 * is open, so subclasses may override single methods.
 */
package io.prirerel.pos.ui.presentation.registration

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Buffers each view call as a command so a view that attaches later, for example after recreation,
 * can be brought up to date. Every method follows the same order: register the command, return if
 * no view is attached, call every attached view, then notify the queue.
 */
open class `RegistrationView$$State` : MvpViewState<RegistrationView>(), RegistrationView {

    override fun showGoogleAuthView() {
        val command = ShowGoogleAuthViewCommand()
        // The command is registered before the attached views are checked, so AddToEndStrategy
        // commands stay queued for replay even when no view is attached.
        mViewCommands.beforeApply(command)

        // With no view attached, nothing runs now. Only commands kept by their strategy reach a
        // view later.
        if (hasNotView()) return

        for (view in mViews) {
            view.showGoogleAuthView()
        }

        // Runs only after the call reached the attached views, so the strategy sees the command as
        // delivered.
        mViewCommands.afterApply(command)
    }

    /**
     * Both onLoginClicked and onBackPressed end here. Because the command is queued, a back press
     * with no view attached still navigates once a view attaches.
     */
    override fun navigateToLoginScreen() {
        val command = NavigateToLoginScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.navigateToLoginScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the other navigations, so it replays in call order with them.
     */
    override fun navigateToMainScreen() {
        val command = NavigateToMainScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.navigateToMainScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Reached after the confirmation-code request succeeds. Because it is queued, a view that
     * detached during the request does not lose the navigation; the next view still moves on.
     */
    override fun navigateToSmsConfirmationScreen() {
        val command = NavigateToSmsConfirmationScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.navigateToSmsConfirmationScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Called once a non-blank Google token has been saved.
     */
    override fun navigateToPasswordSetupScreen() {
        val command = NavigateToPasswordSetupScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.navigateToPasswordSetupScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * RegistrationPresenter calls this from onFirstViewAttach on tablets. Since it is queued,
     * views that attach later hide their content too.
     */
    override fun hideContent() {
        val command = HideContentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.hideContent()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * During a sign-up attempt this precedes the progress-dialog call. The queue keeps the
     * keyboard close but not the dialog call.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The String and resource-id overloads use separate command classes but the same tag, so both
     * count as one kind of command.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Int overload, picked by Kotlin for resource ids. Its command is ShowErrorToastResCommand.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastResCommand(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Success and info toasts mirror the error pair. Each has a String? form and an Int resource
     * form, and each form has its own Skip command.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Resource-id success toast. It shares the showSuccessToast tag with the String form.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToastResCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Resource-id info toast, delivered only to views attached now.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToastResCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // SkipStrategy means a visibility change made while detached is lost. A recreated view
        // does not learn whether the progress dialog should be showing.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Not queued, so a support page requested while detached never opens.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each call appends another CloseViewCommand. Replay closes the view as many times as
     * closeView was called.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, a terms link requested while no view is attached is lost rather than
     * opened later.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The URL is captured in the command; it is not queued, so a reattached view does not open
     * it again.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<RegistrationView>("openWebBrowser", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * AddToEndStrategy keeps this queued, so a view recreated after closing is told to close
     * again.
     */
    inner class CloseViewCommand :
        ViewCommand<RegistrationView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy means this is never queued: it reaches only the views attached at call time.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<RegistrationView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showSupportPageView()
        }
    }

    /**
     * Both true and false go through this one class. Neither value is kept for a later view.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<RegistrationView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {

        override fun apply(view: RegistrationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Toasts use SkipStrategy so a recreated view does not show old messages again, at the cost of
     * losing messages sent while detached.
     */
    inner class ShowInfoToastResCommand(val textId: Int) :
        ViewCommand<RegistrationView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * The String? message is passed on as it is; null is not replaced with text.
     */
    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<RegistrationView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToastResCommand(val textId: Int) :
        ViewCommand<RegistrationView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Success text follows the same rule: delivered live or not at all.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<RegistrationView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * The resource id is stored as a plain Int and handed to the view unchanged.
     */
    inner class ShowErrorToastResCommand(val errorId: Int) :
        ViewCommand<RegistrationView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<RegistrationView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Kept with AddToEndStrategy, so every attach replays it in its original order among the other
     * queued commands.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<RegistrationView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.closeKeyboard()
        }
    }

    /**
     * Queued, so a recreated view hides its content again before any later queued navigation runs.
     */
    inner class HideContentCommand :
        ViewCommand<RegistrationView>("hideContent", AddToEndStrategy::class.java) {

        /**
         * Calls hideContent on whichever view it is applied to, whether live or during replay.
         */
        override fun apply(view: RegistrationView) {
            view.hideContent()
        }
    }

    /**
     * Navigation commands are queued with AddToEndStrategy. A navigation requested while detached
     * still happens on attach, and every queued navigation replays in order each time a view
     * attaches.
     */
    inner class NavigateToPasswordSetupScreenCommand :
        ViewCommand<RegistrationView>("navigateToPasswordSetupScreen", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.navigateToPasswordSetupScreen()
        }
    }

    /**
     * Queued like the other navigation commands. In the presenter, it follows the call that turns
     * the progress dialog off.
     */
    inner class NavigateToSmsConfirmationScreenCommand :
        ViewCommand<RegistrationView>("navigateToSmsConfirmationScreen", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.navigateToSmsConfirmationScreen()
        }
    }

    /**
     * Queued under its own tag, separate from the other navigations.
     */
    inner class NavigateToMainScreenCommand :
        ViewCommand<RegistrationView>("navigateToMainScreen", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.navigateToMainScreen()
        }
    }

    /**
     * Both the back and login buttons queue this command, so each press while detached appends
     * another navigation.
     */
    inner class NavigateToLoginScreenCommand :
        ViewCommand<RegistrationView>("navigateToLoginScreen", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.navigateToLoginScreen()
        }
    }

    /**
     * Queued like navigation, so a view attaching later is still asked to show the Google sign-in
     * view.
     */
    inner class ShowGoogleAuthViewCommand :
        ViewCommand<RegistrationView>("showGoogleAuthView", AddToEndStrategy::class.java) {

        override fun apply(view: RegistrationView) {
            view.showGoogleAuthView()
        }
    }
}
