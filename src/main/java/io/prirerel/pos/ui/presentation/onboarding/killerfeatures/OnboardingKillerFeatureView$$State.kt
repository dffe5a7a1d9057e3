/*
 * Records each call a presenter makes on OnboardingKillerFeatureView as a command object and
 * forwards it to the attached views, so that a view attaching later can be brought up to date.
 * Each override follows the same steps. It builds its command and hands it to
 * mViewCommands.beforeApply. It stops if no view is attached; otherwise it calls the same method
 * on every view in mViews and then calls afterApply. The inner command classes choose the
 * strategy: AddToEndStrategy commands stay queued and are replayed, while SkipStrategy commands
 * are dropped when no view is present.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature

/**
 * Implements the view interface itself, so presenters call it as if it were the view;
 * mViewCommands and mViews come from MvpViewState and are shared by every method here.
 */
class `OnboardingKillerFeatureView$$State` : MvpViewState<OnboardingKillerFeatureView>(), OnboardingKillerFeatureView {
    /**
     * Queued at the end under AddToEndStrategy, so every showData call is replayed in order to a
     * view that attaches later, not only the most recent one.
     */
    override fun showData(killerFeature: KillerFeature) {
        val command = ShowDataCommand(killerFeature)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, but beforeApply has already given the command to the
        // queue, so a queued command still reaches the next view that attaches.
        if (hasNotView()) return
        mViews.forEach { view -> view.showData(killerFeature) }
        // afterApply runs only after every view in mViews has executed the call; under
        // AddToEndStrategy it leaves the queue as it is.
        mViewCommands.afterApply(command)
    }

    /**
     * Example: setProgress(20) and then setProgress(40) with no view attached leave two
     * SetProgressCommand entries; a view that then attaches gets setProgress(20) followed by
     * setProgress(40) and ends at 40.
     */
    override fun setProgress(progress: Int) {
        val command = SetProgressCommand(progress)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.setProgress(progress) }
        mViewCommands.afterApply(command)
    }

    override fun showQuiz() {
        val command = ShowQuizCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showQuiz() }
        mViewCommands.afterApply(command)
    }

    override fun showPickedFeatures() {
        val command = ShowPickedFeaturesCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showPickedFeatures() }
        mViewCommands.afterApply(command)
    }

    /**
     * Each call is queued, so toggling true, false, true replays all three states to a new view,
     * and the last one is what remains shown.
     */
    override fun setPickState(picked: Boolean) {
        val command = SetPickStateCommand(picked)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.setPickState(picked) }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued after any earlier setPickState commands, so a replay applies them in their original
     * order before the clear.
     */
    override fun clearPickedOption() {
        val command = ClearPickedOptionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.clearPickedOption() }
        mViewCommands.afterApply(command)
    }

    /**
     * Close keyboard
     */

    override fun closeKeyboard() {
        // Queued, unlike the toast commands, so a keyboard close issued while detached is replayed
        // to the next view that attaches.
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.closeKeyboard() }
        mViewCommands.afterApply(command)
    }

    /**
    Display toast message
     */
    override fun showErrorToast(error: String?) {
        // Uses SkipStrategy: when no view is attached the message is not kept and is never shown
        // later.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showErrorToast(error) }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // Int overload of showErrorToast. Its command class carries a 1 suffix only because the
        // String overload already uses ShowErrorToastCommand; both share the tag "showErrorToast".
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showErrorToast(errorId) }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showSuccessToast(text) }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showSuccessToast(textId) }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showInfoToast(text) }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showInfoToast(textId) }
        mViewCommands.afterApply(command)
    }

    /**
    Display/hide Progress Dialog
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // SkipStrategy means a visibility change made while detached is lost, so a view attaching
        // later is not told whether the dialog should be showing.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.setFullscreenBaseProgressDialogVisibility(visible) }
        mViewCommands.afterApply(command)
    }

    /**
    Navigation
     */
    override fun showSupportPageView() {
        // Not queued: a request to open the support page while no view is attached is dropped.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.showSupportPageView() }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a close issued while detached still closes the next view
     * that attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.closeView() }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so the url is kept and the browser opens when a view next
     * attaches.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { view -> view.openWebBrowser(url) }
        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the call's arguments, and apply repeats that call on the given
     * view; the string is the command's tag, and the class reference names its strategy.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<OnboardingKillerFeatureView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand :
        ViewCommand<OnboardingKillerFeatureView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy commands are built and passed to beforeApply like the others, but the strategy
     * leaves the queue unchanged, so they are never replayed.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<OnboardingKillerFeatureView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<OnboardingKillerFeatureView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the tag "showInfoToast" with ShowInfoToastCommand; the two differ only in the
     * argument type they replay.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<OnboardingKillerFeatureView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<OnboardingKillerFeatureView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<OnboardingKillerFeatureView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<OnboardingKillerFeatureView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<OnboardingKillerFeatureView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<OnboardingKillerFeatureView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<OnboardingKillerFeatureView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.closeKeyboard()
        }
    }

    inner class ClearPickedOptionCommand :
        ViewCommand<OnboardingKillerFeatureView>("clearPickedOption", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.clearPickedOption()
        }
    }

    /**
     * Keeps the Boolean from its own call, so replaying several of these restores each pick state
     * in turn rather than just the final one.
     */
    inner class SetPickStateCommand(val picked: Boolean) :
        ViewCommand<OnboardingKillerFeatureView>("setPickState", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.setPickState(picked)
        }
    }

    inner class ShowPickedFeaturesCommand :
        ViewCommand<OnboardingKillerFeatureView>("showPickedFeatures", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showPickedFeatures()
        }
    }

    inner class ShowQuizCommand :
        ViewCommand<OnboardingKillerFeatureView>("showQuiz", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showQuiz()
        }
    }

    /**
     * The progress value is stored as given; no range is checked here, so a replay passes the same
     * Int to the view.
     */
    inner class SetProgressCommand(val progress: Int) :
        ViewCommand<OnboardingKillerFeatureView>("setProgress", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.setProgress(progress)
        }
    }

    /**
     * Holds the KillerFeature reference for as long as the command stays queued and passes that
     * same object to every view it is applied to.
     */
    inner class ShowDataCommand(val killerFeature: KillerFeature) :
        ViewCommand<OnboardingKillerFeatureView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingKillerFeatureView) {
            view.showData(killerFeature)
        }
    }
}
