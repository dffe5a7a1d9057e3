/*
 * Lets the reset-password presenter address any number of attached screens, including none.
 * Navigation, error text, progress bar, keyboard and browser calls use AddToEndStrategy, so they
 * pile up in call order and are replayed to a recreated screen. Toasts, the support page and the
 * fullscreen progress dialog use SkipStrategy, so only views attached at that moment see them.
 * Every method runs the same steps: record the command, stop if no view is attached, call every
 * view, then finish the command. Adding a view method therefore needs both an override and a
 * matching command class.
 */
package io.prirerel.pos.ui.presentation.reset_password

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for ResetPasswordView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ResetPasswordView$$State` : MvpViewState<ResetPasswordView>(), ResetPasswordView {
    override fun setCountryCodeIso(countryCode: String) {
        val command = SetCountryCodeIsoCommand(countryCode)
        // Recording happens before the view check, so an AddToEndStrategy command is queued even
        // while no view is attached and reaches the next view that attaches; a SkipStrategy
        // command is simply not kept.
        mViewCommands.beforeApply(command)
        // With no view attached the method ends here and afterApply is skipped; the command has
        // already been handed to its strategy.
        if (hasNotView()) return
        // mViews can hold several views, and every one of them gets the same call.
        for (mvpView in mViews) mvpView.setCountryCodeIso(countryCode)
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps countryCode so that a replay repeats the call with the same value; the
     * first constructor argument is the command's tag.
     */
    inner class SetCountryCodeIsoCommand(val countryCode: String) : ViewCommand<ResetPasswordView>("setCountryCodeIso",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.setCountryCodeIso(countryCode)
        }
    }

    override fun openLoginView() {
        // Navigation to login stays in the queue, so a view that attaches after this call also
        // receives openLoginView when its state is restored.
        val command = OpenLoginViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openLoginView()
        mViewCommands.afterApply(command)
    }

    inner class OpenLoginViewCommand : ViewCommand<ResetPasswordView>("openLoginView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.openLoginView()
        }
    }

    override fun showError(resId: Int) {
        // resId is stored as a plain Int and replayed unchanged, so it must stay a valid string
        // resource id.
        val command = ShowErrorCommand(resId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showError(resId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val resId: Int) : ViewCommand<ResetPasswordView>("showError",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showError(resId)
        }
    }

    override fun showError(text: String?) {
        // The nullable-text overload uses its own command class, ShowError1Command, but shares the
        // tag showError with the resource-id overload.
        val command = ShowError1Command(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showError(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowError1Command(val text: String?) : ViewCommand<ResetPasswordView>("showError",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showError(text)
        }
    }

    override fun openSmsConfirmationView() {
        // Kept with AddToEndStrategy, so a view that attaches later opens the SMS confirmation
        // screen again during replay.
        val command = OpenSmsConfirmationViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openSmsConfirmationView()
        mViewCommands.afterApply(command)
    }

    inner class OpenSmsConfirmationViewCommand : ViewCommand<ResetPasswordView>("openSmsConfirmationView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.openSmsConfirmationView()
        }
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Every true and false call is queued in order, so a replay ends in the last state. For
        // example, the calls true then false replay as show then hide, which leaves the bar
        // hidden.
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<ResetPasswordView>("setProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    override fun showInfoToast(text: String?) {
        // A toast has SkipStrategy, so it is lost if no view is attached and is not shown again
        // after the screen is recreated.
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ResetPasswordView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        // The resource-id toast overload gets its own class, ShowInfoToast1Command, under the same
        // showInfoToast tag.
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ResetPasswordView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showInfoToast(textId)
        }
    }

    override fun showErrorToast(error: String?) {
        // Error toasts are dropped the same way when no view is attached, so an error sent at that
        // moment is never seen.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ResetPasswordView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ResetPasswordView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        // Success toasts use SkipStrategy as well, so each one is shown at most once per call.
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ResetPasswordView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ResetPasswordView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showSuccessToast(textId)
        }
    }

    override fun closeView() {
        // closeView stays queued, so a view that attaches after the close request is also told to
        // close during replay.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ResetPasswordView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.closeView()
        }
    }

    override fun closeKeyboard() {
        // The keyboard close is queued too, so it runs again on every later attach.
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ResetPasswordView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.closeKeyboard()
        }
    }

    override fun openWebBrowser(url: String) {
        // The url travels inside the command, so a replay opens the same address again for each
        // view that attaches afterwards.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ResetPasswordView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.openWebBrowser(url)
        }
    }

    override fun showSupportPageView() {
        // The support page opens only for views attached now; a view that attaches later does not
        // open it.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ResetPasswordView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.showSupportPageView()
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Unlike setProgressbarVisibility, this visibility is never replayed, so a view that
        // attaches later gets no call about the fullscreen dialog.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ResetPasswordView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ResetPasswordView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
