/*
 * Buffers and forwards every SmsConfirmationView call for the Moxy MVP library. Each override
 * wraps its arguments in a ViewCommand, records it through mViewCommands.beforeApply, sends it to
 * every attached view in mViews, then calls afterApply. The command's strategy decides what stays
 * queued: AddToEndStrategy keeps it, OneExecutionStateStrategy drops it once it has run, and
 * SkipStrategy never stores it. When a view attaches later, the queued commands are replayed to it
 * in order through their apply methods, so the presenter can call this state whether or not a view
 * exists.
 */
package io.prirerel.pos.ui.presentation.registration.sms_confirmation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 *
 * Implements methods of [SmsConfirmationView]
 *
 * @package io.prirerel.pos.ui.presentation.registration.sms_confirmation
 *
 */
open class `SmsConfirmationView$$State` : MvpViewState<SmsConfirmationView>(), SmsConfirmationView {

    /**
     * Every override follows the same order: build the command, queue it with beforeApply, return
     * if no view is attached, call each attached view, then call afterApply. beforeApply has to
     * come before the early return, or a command issued while no view is attached would never be
     * recorded for replay.
     */
    override fun navigateToRegistrationScreen() {
        val command = NavigateToRegistrationScreenCommand()
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution navigation command stays queued and
        // runs once a view attaches, while a skip-strategy command is dropped.
        if (hasNotView()) return
        mViews.forEach { it.navigateToRegistrationScreen() }
        // For the navigation commands this removes the command now that it has run; AddToEnd
        // commands stay in the queue.
        mViewCommands.afterApply(command)
    }

    override fun navigateToOnboardingScreen() {
        val command = NavigateToOnboardingScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.navigateToOnboardingScreen() }
        mViewCommands.afterApply(command)
    }

    override fun navigateToWelcomeAfterRegistration() {
        val command = NavigateToWelcomeAfterRegistrationCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.navigateToWelcomeAfterRegistration() }
        mViewCommands.afterApply(command)
    }

    override fun clearSmsView() {
        val command = ClearSmsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.clearSmsView() }
        mViewCommands.afterApply(command)
    }

    /**
     * The number is captured in the command, so a view attached later receives this exact string
     * and not a newer value.
     */
    override fun showPhoneNumber(phoneNumber: String) {
        val command = ShowPhoneNumberCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showPhoneNumber(phoneNumber) }
        mViewCommands.afterApply(command)
    }

    override fun showRegistrationView() {
        val command = ShowRegistrationViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showRegistrationView() }
        mViewCommands.afterApply(command)
    }

    override fun showBackConfirmation() {
        val command = ShowBackConfirmationCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showBackConfirmation() }
        mViewCommands.afterApply(command)
    }

    /**
     * closeKeyboard and the toast, progress, support, close and browser methods below are not
     * declared in SmsConfirmationView; the strategy each one uses here comes from its command
     * class below.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.closeKeyboard() }
        mViewCommands.afterApply(command)
    }

    /**
     * A null error is passed to the views unchanged. Because the command uses SkipStrategy, only
     * views attached at the moment of the call show the toast.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(error) }
        mViewCommands.afterApply(command)
    }

    /**
     * This is the Int overload. Its command class has a 1 suffix only to tell it apart from the
     * String version, and both commands report the name showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(errorId) }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(text) }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(textId) }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(text) }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(textId) }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy means a view that attaches later receives neither value. For example, if true
     * is sent while a view is attached and false is sent while none is, the next view that
     * attaches is never told to hide the dialog.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showSupportPageView() }
        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.closeView() }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.openWebBrowser(url) }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is stored in the command so that apply can repeat the same call on a view that
     * attaches later.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<SmsConfirmationView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<SmsConfirmationView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy commands are never stored in the queue, so their view method is reached only
     * through the direct call in the override and never through apply.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<SmsConfirmationView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<SmsConfirmationView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<SmsConfirmationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<SmsConfirmationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<SmsConfirmationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<SmsConfirmationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<SmsConfirmationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<SmsConfirmationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showErrorToast(error)
        }
    }

    /**
     * closeKeyboard uses AddToEndStrategy, unlike the toast commands, so the request is kept and
     * repeated for each view that attaches later.
     */
    inner class CloseKeyboardCommand : ViewCommand<SmsConfirmationView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.closeKeyboard()
        }
    }

    /**
     * Each call adds another queued entry and none replaces an earlier one, so a view that
     * reattaches gets showBackConfirmation once for every call made before.
     */
    inner class ShowBackConfirmationCommand : ViewCommand<SmsConfirmationView>("showBackConfirmation", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showBackConfirmation()
        }
    }

    inner class ShowRegistrationViewCommand : ViewCommand<SmsConfirmationView>("showRegistrationView", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showRegistrationView()
        }
    }

    /**
     * Every showPhoneNumber call adds its own entry. A reattached view receives every number in
     * call order and ends up showing the last one.
     */
    inner class ShowPhoneNumberCommand(val phoneNumber : String) : ViewCommand<SmsConfirmationView>("showPhoneNumber", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showPhoneNumber(phoneNumber)
        }
    }

    /**
     * Clearing is replayed at its own position in the queue, after any showPhoneNumber entries
     * queued before it and before any queued after it.
     */
    inner class ClearSmsViewCommand : ViewCommand<SmsConfirmationView>("clearSmsView", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.clearSmsView()
        }
    }

    /**
     * Navigation commands use OneExecutionStateStrategy: they stay in the queue only until they
     * have run once, so a recreated view does not navigate again.
     */
    inner class NavigateToWelcomeAfterRegistrationCommand : ViewCommand<SmsConfirmationView>("navigateToWelcomeAfterRegistration", OneExecutionStateStrategy::class.java) {
        /**
         * When this runs during a replay, the one-execution strategy removes the command
         * afterwards, so the navigation happens at most once per call.
         */
        override fun apply(view: SmsConfirmationView) {
            view.navigateToWelcomeAfterRegistration()
        }
    }

    inner class NavigateToOnboardingScreenCommand : ViewCommand<SmsConfirmationView>("navigateToOnboardingScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.navigateToOnboardingScreen()
        }
    }

    inner class NavigateToRegistrationScreenCommand : ViewCommand<SmsConfirmationView>("navigateToRegistrationScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.navigateToRegistrationScreen()
        }
    }

}
