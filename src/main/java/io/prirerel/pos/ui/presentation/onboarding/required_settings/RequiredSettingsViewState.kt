/*
 * Sits between the presenter and its attached views. Each method wraps its call in a command
 * object and passes it to the command queue. It then forwards the call to every attached view. The
 * command's strategy decides whether the command outlives delivery. AddToEndStrategy commands stay
 * queued and are replayed to views that attach later. SkipStrategy commands are never stored, so
 * they are lost if no view is attached. beforeApply always runs before the hasNotView check, which
 * is what lets AddToEnd commands be queued while no view is present.
 */
package io.prirerel.pos.ui.presentation.onboarding.required_settings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `RequiredSettingsView$$State` : MvpViewState<RequiredSettingsView>(),
    RequiredSettingsView {

    override fun showFollowingOnboardingStep() {
        val command = ShowFollowingOnboardingStepCommand()
        // AddToEndStrategy appends the command here, whether or not any view is attached.
        mViewCommands.beforeApply(command)

        // With no views the method stops after queuing, and the step is delivered when a view
        // attaches.
        if (hasNotView()) return

        // Every attached view receives the call; with two attached views, two next dialogs would
        // be shown.
        for (view: RequiredSettingsView in mViews) {
            view.showFollowingOnboardingStep()
        }

        // Runs only after delivery, so the strategy's post-apply hook is skipped when no view was
        // present.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued like showFollowingOnboardingStep, so a view that attaches later also has its keyboard
     * closed.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy: with no attached view the toast is dropped, not kept for later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The "1" suffix separates the Int overload's command class from the String one. Both
        // still carry the tag "showErrorToast".
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEnd keeps this command queued, so any view attaching afterwards is also told to close.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The URL is captured in the command so a queued replay opens the same address.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view: RequiredSettingsView in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Replays the step to a view when the queue is reapplied on attach.
     */
    inner class ShowFollowingOnboardingStepCommand :
        ViewCommand<RequiredSettingsView>("showFollowingOnboardingStep", AddToEndStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showFollowingOnboardingStep()
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<RequiredSettingsView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The nullable message is stored as given and passed unchanged to the view.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<RequiredSettingsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<RequiredSettingsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<RequiredSettingsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<RequiredSettingsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<RequiredSettingsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<RequiredSettingsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Tag "closeView" with AddToEndStrategy, matching how closeView() queues it.
     */
    inner class CloseViewCommand :
        ViewCommand<RequiredSettingsView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.closeView()
        }
    }

    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<RequiredSettingsView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Uses SkipStrategy, so the support page is opened only on views attached at the time of the
     * call.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<RequiredSettingsView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * A Skip command, so a view attaching later does not learn the last visibility value.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the flag so apply passes the same true or false the presenter sent.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<RequiredSettingsView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: RequiredSettingsView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
