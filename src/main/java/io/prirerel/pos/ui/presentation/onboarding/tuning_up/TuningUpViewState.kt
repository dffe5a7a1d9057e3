/*
 * Records each TuningUpView call so that a view attaching later can be brought up to date. Each
 * override wraps its arguments in a ViewCommand and lets the command's strategy update the
 * inherited mViewCommands queue. Then, only if at least one view is attached, it calls the same
 * method on every view in mViews. Commands built on AddToEndStrategy stay queued and are replayed
 * in call order through their apply method. SkipStrategy commands reach only the views attached at
 * the moment of the call.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.entities.BasicFeature

/**
 * The presenter calls this object in place of a real view; mViews and mViewCommands are inherited
 * from MvpViewState.
 */
class `TuningUpView$$State` : MvpViewState<TuningUpView>(), TuningUpView {

    /**
     * Example: showProgressMax(10) with no view attached queues one command and returns early.
     * When a view attaches, that command is replayed and the view receives max 10.
     */
    override fun showProgressMax(max: Int) {
        val command = ShowProgressMaxCommand(max)
        // The strategy hook runs before the attachment check so the command is recorded even when
        // no view exists; swapping the two steps would lose calls made while detached.
        this.mViewCommands.beforeApply(command)
        // The early return also skips afterApply, which makes no difference for AddToEndStrategy
        // because its afterApply leaves the queue unchanged.
        if (this.hasNotView()) return

        // mViews may hold several views, and each attached one receives the call.
        for (view in this.mViews) {
            view.showProgressMax(max)
        }
        // Runs only after delivery to live views; for this strategy the queued command is kept for
        // later replay.
        this.mViewCommands.afterApply(command)
    }

    /**
     * Each call is appended rather than replacing the last one. Three updates of 1, 2 and 3 made
     * while detached are therefore replayed as three calls in that order, not as the final 3
     * alone.
     */
    override fun setProgress(progress: Int) {
        val command = SetProgressCommand(progress)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.setProgress(progress)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The command holds this BasicFeature reference, and replay hands the same object to the view.
     */
    override fun showFeature(feature: BasicFeature) {
        val command = ShowFeatureCommand(feature)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showFeature(feature)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view that attaches after this call still receives
     * showPaywall when its state is restored.
     */
    override fun showPaywall() {
        val command = ShowPaywallCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showPaywall()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * This and the following overrides implement BaseMvpView members with the same four steps;
     * only their command classes and strategies differ.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.closeKeyboard()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so nothing is queued: a toast requested while no view is attached is
     * dropped and never replayed.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showErrorToast(error)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The Int overload needs its own command class to hold the number, but it shares its tag
     * string with the String overload.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showErrorToast(errorId)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showSuccessToast(text)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showSuccessToast(textId)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showInfoToast(text)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showInfoToast(textId)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Visibility changes are skipped rather than queued, so a view that attaches later does not
     * get the dialog state from this call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.showSupportPageView()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toast calls, closeView is queued, so a view restored after this call still
     * receives it during replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.closeView()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Also queued, so a view attached later receives openWebBrowser with the same stored url.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        this.mViewCommands.beforeApply(command)
        if (this.hasNotView()) return

        for (view in this.mViews) {
            view.openWebBrowser(url)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The tag string and strategy class passed to ViewCommand let the strategy place and manage
     * this command in the queue; apply redelivers the stored max.
     */
    inner class ShowProgressMaxCommand internal constructor(
        val max: Int
    ) : ViewCommand<TuningUpView>(
        "showProgressMax",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showProgressMax(max)
        }
    }

    /**
     * Holds one progress value per call, which is why repeated updates replay as separate steps.
     */
    inner class SetProgressCommand internal constructor(
        val progress: Int
    ) : ViewCommand<TuningUpView>(
        "setProgress",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.setProgress(progress)
        }
    }

    inner class ShowFeatureCommand internal constructor(
        val feature: BasicFeature
    ) : ViewCommand<TuningUpView>(
        "showFeature",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showFeature(feature)
        }
    }

    /**
     * Carries no data, so replaying it simply calls showPaywall again.
     */
    inner class ShowPaywallCommand internal constructor() : ViewCommand<TuningUpView>(
        "showPaywall",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showPaywall()
        }
    }

    inner class CloseKeyboardCommand internal constructor() : ViewCommand<TuningUpView>(
        "closeKeyboard",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.closeKeyboard()
        }
    }

    /**
     * Its tag matches that of ShowErrorToast1Command, so a strategy that groups commands by tag
     * would treat both overloads as one.
     */
    inner class ShowErrorToastCommand internal constructor(
        val error: String?
    ) : ViewCommand<TuningUpView>(
        "showErrorToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command internal constructor(
        val errorId: Int
    ) : ViewCommand<TuningUpView>(
        "showErrorToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(
        val text: String?
    ) : ViewCommand<TuningUpView>(
        "showSuccessToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(
        val textId: Int
    ) : ViewCommand<TuningUpView>(
        "showSuccessToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(
        val text: String?
    ) : ViewCommand<TuningUpView>(
        "showInfoToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command internal constructor(
        val textId: Int
    ) : ViewCommand<TuningUpView>(
        "showInfoToast",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Stores the Boolean so that apply could repeat it, though SkipStrategy keeps this command out
     * of the queue.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(
        val visible: Boolean
    ) : ViewCommand<TuningUpView>(
        "setFullscreenBaseProgressDialogVisibility",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand internal constructor() : ViewCommand<TuningUpView>(
        "showSupportPageView",
        SkipStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.showSupportPageView()
        }
    }

    /**
     * Uses AddToEndStrategy, unlike the support-page command above, which keeps closeView in the
     * queue for replay.
     */
    inner class CloseViewCommand internal constructor() : ViewCommand<TuningUpView>(
        "closeView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.closeView()
        }
    }

    /**
     * Keeps the url exactly as given, and apply passes it to the view unchanged.
     */
    inner class OpenWebBrowserCommand internal constructor(
        val url: String
    ) : ViewCommand<TuningUpView>(
        "openWebBrowser",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: TuningUpView) {
            view.openWebBrowser(url)
        }
    }

}
