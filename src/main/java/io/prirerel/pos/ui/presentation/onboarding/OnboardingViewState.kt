/*
 * Implements the onboarding view contract as a Moxy view state that records each call as a command
 * and forwards it to every attached view. Each override builds its command and passes it to
 * mViewCommands.beforeApply so the command's strategy can queue it. It then stops if no view is
 * attached; otherwise it calls the same method on each view in mViews and finally calls
 * afterApply. AddToEndStrategy commands stay queued and are replayed when a view attaches again,
 * while SkipStrategy commands are not stored, so a toast issued with no view attached is lost.
 */
package io.prirerel.pos.ui.presentation.onboarding

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `OnboardingView$$State` : MvpViewState<OnboardingView>(), OnboardingView {
    override fun setupView(onboardingType: OnboardingType) {
        // beforeApply runs before the hasNotView check, so the setup command is queued even when
        // no view exists yet and is replayed with its onboardingType once one attaches.
        val command = SetupViewCommand(onboardingType)
        mViewCommands.beforeApply(command)
        // With no attached view nothing is called now; delivery is left to the queue's replay on
        // attach.
        if (hasNotView()) return
        for (view in mViews) {
            view.setupView(onboardingType)
        }
        // afterApply lets the strategy act once every attached view has handled the call.
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload gets its own command class with the 1 suffix, but it shares the
        // showErrorToast tag with the String version.
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(errorId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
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

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view that attaches afterwards also receives the close
     * request.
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
     * Holds url so that a replay opens the same address; AddToEndStrategy keeps the command in the
     * queue.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OnboardingView>(
        "openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<OnboardingView>(
        "closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.closeView()
        }
    }

    /**
     * Uses SkipStrategy, so this resource-id info toast appears only on views attached when it is
     * issued and never on a later attach.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OnboardingView>(
        "showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Holds the nullable text exactly as given; null is passed on to the view unchanged.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OnboardingView>(
        "showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OnboardingView>(
        "showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OnboardingView>(
        "showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OnboardingView>(
        "showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OnboardingView>(
        "showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Queued with AddToEndStrategy, so a view that attaches later still receives the
     * keyboard-closing call.
     */
    inner class CloseKeyboardCommand : ViewCommand<OnboardingView>(
        "closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.closeKeyboard()
        }
    }

    /**
     * Stores onboardingType so that apply can rebuild the screen with the same type for a
     * reattached view.
     */
    inner class SetupViewCommand(val onboardingType: OnboardingType) : ViewCommand<OnboardingView>(
        "setupView", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.setupView(onboardingType)
        }
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Shows the support page only on views attached right now, because the SkipStrategy
        // command below is not replayed.
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<OnboardingView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OnboardingView) {
            mvpView.showSupportPageView()
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // visible is captured in the command, but with SkipStrategy a view that attaches later
        // does not receive this visibility change.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OnboardingView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: OnboardingView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
