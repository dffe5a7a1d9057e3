/*
 * Implements RegistrationPasswordView as a Moxy MvpViewState that sits between a presenter and the
 * attached views. Each view method wraps its arguments in an inner ViewCommand that carries the
 * method name and a strategy class. The method hands that command to mViewCommands.beforeApply,
 * forwards the call to every view in mViews, and then calls afterApply. The strategy decides
 * whether the command is kept and later replayed through apply when a view attaches. Navigation
 * uses OneExecutionStateStrategy, keyboard, close and browser calls use AddToEndStrategy, and
 * toasts, the progress dialog and the support page use SkipStrategy.
 */
package io.prirerel.pos.ui.presentation.registration.phone

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

class `RegistrationPasswordView$$State` : MvpViewState<RegistrationPasswordView>(), RegistrationPasswordView {
    /**
     * The queued form of showOnboardingScreen; apply is what the base view state runs when it
     * replays the command to a view attaching after the call.
     */
    inner class ShowOnboardingScreenCommand : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showOnboardingScreen",
        com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showOnboardingScreen()
        }
    }

    /**
     * Every wrapper keeps the same order: beforeApply first, so the command is recorded per its
     * strategy even with no view attached, then the early return, then the direct calls, then
     * afterApply last.
     */
    override fun showOnboardingScreen() {
        val command = ShowOnboardingScreenCommand()
        mViewCommands.beforeApply(command)
        // With no view attached the method stops before afterApply, so a OneExecutionStateStrategy
        // command stays queued and runs once when a view attaches, instead of being lost.
        if (hasNotView()) {
            return
        }
        // Attached views are called directly rather than through command.apply, which is left for
        // replay.
        for (view in mViews) {
            view.showOnboardingScreen()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowWelcomeAfterRegistrationScreenCommand : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showWelcomeAfterRegistrationScreen",
        com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showWelcomeAfterRegistrationScreen()
        }
    }

    override fun showWelcomeAfterRegistrationScreen() {
        val command = ShowWelcomeAfterRegistrationScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showWelcomeAfterRegistrationScreen()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPhoneEnteringRegistrationViewCommand : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showPhoneEnteringRegistrationView",
        com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showPhoneEnteringRegistrationView()
        }
    }

    override fun showPhoneEnteringRegistrationView() {
        val command = ShowPhoneEnteringRegistrationViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPhoneEnteringRegistrationView()
        }
        mViewCommands.afterApply(command)
    }


    /**
     * closeKeyboard uses AddToEndStrategy, so each call is appended and stays in the queue, and is
     * replayed in call order to any view that attaches later.
     */
    inner class CloseKeyboardCommand : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("closeKeyboard",
        com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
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

    /**
     * Toast commands use SkipStrategy, so a toast sent while no view is attached is not queued and
     * never reaches a view.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showErrorToast",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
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

    /**
     * The Int overload of showErrorToast; the 1 in the class name only separates it from the
     * String overload's class, and both keep the tag showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showErrorToast",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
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

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showSuccessToast",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showSuccessToast",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showSuccessToast(textId)
        }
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

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showInfoToast",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showInfoToast(text)
        }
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

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showInfoToast",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showInfoToast(textId)
        }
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

    /**
     * The progress dialog visibility also uses SkipStrategy, so a view that attaches later gets no
     * replayed visible value and shows whatever state it starts with.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: kotlin.Boolean) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("setFullscreenBaseProgressDialogVisibility",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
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

    /**
     * Opening the support page is skipped rather than queued when no view is attached.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("showSupportPageView",
        com.arellomobile.mvp.viewstate.strategy.SkipStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.showSupportPageView()
        }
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

    /**
     * closeView uses AddToEndStrategy, so a close issued while detached is replayed when a view
     * attaches, and it stays queued for later attaches as well.
     */
    inner class CloseViewCommand : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("closeView",
        com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.closeView()
        }
    }

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is held in the command so a replay opens the same address; with AddToEndStrategy the
     * command stays queued, so each newly attached view opens the browser again.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordView>("openWebBrowser",
        com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy::class.java) {
        override fun apply(view: RegistrationPasswordView) {
            view.openWebBrowser(url)
        }
    }

    override fun openWebBrowser(url: String) {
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
}
