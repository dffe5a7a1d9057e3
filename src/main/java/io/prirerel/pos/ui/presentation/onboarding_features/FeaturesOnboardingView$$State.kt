/*
 * Records each call made on the onboarding view as a command and forwards it to whichever views
 * are attached, so callers can talk to the screen even while it is detached. Each method builds a
 * ViewCommand and passes it to mViewCommands.beforeApply. It returns early when no view is
 * attached; otherwise it calls the same method on each view in mViews and then calls afterApply.
 * The strategy class on each command decides what the queue keeps: AddToEndStrategy keeps it for
 * replay, OneExecutionStateStrategy keeps it until it has run once, and SkipStrategy never keeps
 * it, so a call made while detached is lost.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements FeaturesOnboardingView so it can be used wherever that view is expected, while the
 * real views are held in mViews.
 */
class `FeaturesOnboardingView$$State` : MvpViewState<FeaturesOnboardingView>(), FeaturesOnboardingView {

    override fun setActiveItem(lastFinishedOnboardingStatus: String) {
        val command = SetActiveItemCommand(lastFinishedOnboardingStatus)
        // beforeApply must run before the attached-view check, so the command is queued by its
        // strategy even when nothing is attached and can be replayed on a later attach.
        mViewCommands.beforeApply(command)

        // With no view attached the call stops here and afterApply is never reached, so the
        // command stays as beforeApply left it.
        if (hasNotView()) return

        // Every attached view receives the call, so with two views attached setActiveItem runs
        // twice.
        for (view in mViews) {
            view.setActiveItem(lastFinishedOnboardingStatus)
        }
        // afterApply runs only after all views have been called, which is what lets a
        // one-execution command be dropped once it has been delivered.
        mViewCommands.afterApply(command)
    }

    override fun showMenuEditView() {
        val command = ShowMenuEditViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showMenuEditView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showRestaurantEditView() {
        val command = ShowRestaurantEditViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showRestaurantEditView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showDashboardView() {
        val command = ShowDashboardViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showDashboardView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showSaleView() {
        val command = ShowSaleViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSaleView()
        }
        mViewCommands.afterApply(command)
    }

    override fun setDoNotShowAgainButtonVisibility(visible: Boolean) {
        val command = SetDoNotShowAgainButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setDoNotShowAgainButtonVisibility(visible)
        }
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

    /**
     * This is the Int overload of showErrorToast; it gets its own command class so that the queued
     * command calls the matching overload.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastIdCommand(errorId)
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
        val command = ShowSuccessToastIdCommand(textId)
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
        val command = ShowInfoToastIdCommand(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Because this is recorded with SkipStrategy, a view that attaches after this call does not
     * receive the visibility change.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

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
     * AddToEndStrategy appends each call and keeps it, so a newly attached view replays them in
     * order; after setActiveItem("A") and setActiveItem("B"), the view receives A, then B, and
     * ends on B.
     */
    inner class SetActiveItemCommand(val lastFinishedOnboardingStatus: String) : ViewCommand<FeaturesOnboardingView>(
                        "setActiveItem",
                        AddToEndStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.setActiveItem(lastFinishedOnboardingStatus)
    }

    /**
     * A navigation requested while detached is delivered to the next attached view and then
     * removed, so it does not repeat on later attaches.
     */
    inner class ShowMenuEditViewCommand() : ViewCommand<FeaturesOnboardingView>("showMenuEditView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showMenuEditView()
    }

    inner class ShowRestaurantEditViewCommand() : ViewCommand<FeaturesOnboardingView>("showRestaurantEditView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showRestaurantEditView()
    }

    inner class ShowDashboardViewCommand() : ViewCommand<FeaturesOnboardingView>("showDashboardView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showDashboardView()
    }

    inner class ShowSaleViewCommand() : ViewCommand<FeaturesOnboardingView>("showSaleView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showSaleView()
    }

    inner class SetDoNotShowAgainButtonVisibilityCommand(val visible: Boolean) : ViewCommand<FeaturesOnboardingView>(
                        "setDoNotShowAgainButtonVisibility",
                        AddToEndStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.setDoNotShowAgainButtonVisibility(visible)
    }

    /**
     * Kept with AddToEndStrategy, so each newly attached view has its keyboard closed again during
     * replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<FeaturesOnboardingView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.closeKeyboard()
    }

    /**
     * SkipStrategy commands are not stored, so a toast requested with no view attached is never
     * shown.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<FeaturesOnboardingView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showErrorToast(error)
    }

    /**
     * Shares the tag showErrorToast with the String variant; the tag names the method, while this
     * class carries the Int argument.
     */
    inner class ShowErrorToastIdCommand(val errorId: Int) : ViewCommand<FeaturesOnboardingView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showErrorToast(errorId)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<FeaturesOnboardingView>("showSuccessToast",
                        SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showSuccessToast(text)
    }

    inner class ShowSuccessToastIdCommand(val textId: Int) : ViewCommand<FeaturesOnboardingView>("showSuccessToast",
                        SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showSuccessToast(textId)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<FeaturesOnboardingView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showInfoToast(text)
    }

    inner class ShowInfoToastIdCommand(val textId: Int) : ViewCommand<FeaturesOnboardingView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showInfoToast(textId)
    }

    /**
     * The visibility flag is captured here, but under SkipStrategy it is only delivered to views
     * attached at the moment of the call.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<FeaturesOnboardingView>(
                        "setFullscreenBaseProgressDialogVisibility",
                        SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.setFullscreenBaseProgressDialogVisibility(visible)
    }

    /**
     * Skipped when detached, so a support page request made at that time is lost rather than
     * replayed.
     */
    inner class ShowSupportPageViewCommand: ViewCommand<FeaturesOnboardingView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.showSupportPageView()
    }

    /**
     * Kept with AddToEndStrategy, so a view attached after closeView was called is also closed
     * during replay.
     */
    inner class CloseViewCommand : ViewCommand<FeaturesOnboardingView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.closeView()
    }

    /**
     * Kept with OneExecutionStateStrategy, so the browser opens once, even if requested while
     * detached, and is not opened again for a newly attached view.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<FeaturesOnboardingView>("openWebBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeaturesOnboardingView) = view.openWebBrowser(url)
    }
}
