/*
 * Records each call a presenter makes on CompetitorsOnboardingView as a Moxy ViewCommand and
 * forwards it to every attached view, so that views attaching later can be brought up to date from
 * the saved queue. Every override follows one order: build the command, let
 * mViewCommands.beforeApply apply its strategy to the queue, stop if no view is attached, call
 * each view in mViews, then call afterApply. Commands with AddToEndStrategy stay queued and are
 * replayed on attach. SkipStrategy commands are not kept, so they reach only the views attached
 * when the call is made.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor

/**
 * Implements the view interface itself, so a presenter calls it exactly as it would a real view;
 * MvpViewState supplies mViews, mViewCommands and hasNotView.
 */
class `CompetitorsOnboardingView$$State` : MvpViewState<CompetitorsOnboardingView>(), CompetitorsOnboardingView {
    /**
     * The command keeps a reference to the given list, so a later replay passes that same list
     * object to the view.
     */
    override fun showCompetitors(competitors: List<Competitor>) {
        val command = ShowCompetitorsCommand(competitors)
        // beforeApply has to run before the hasNotView check: under AddToEndStrategy this is what
        // stores the command, so a call made while detached waits in the queue rather than being
        // lost.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns here and afterApply is skipped; what happens to
        // the command later depends only on what beforeApply left in the queue.
        if (hasNotView()) {
            return
        }

        // Views are called directly instead of through command.apply, which makes the same call on
        // each attached view.
        for (view in mViews) {
            view.showCompetitors(competitors)
        }
        // afterApply lets the strategy adjust the queue once the views have run the call;
        // AddToEndStrategy keeps the command for replay.
        mViewCommands.afterApply(command)
    }

    /**
     * ShowQuizViewCommand uses AddToEndStrategy, so each call adds another entry; two calls replay
     * the quiz view twice to a view that attaches later.
     */
    override fun showQuizView() {
        val command = ShowQuizViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showQuizView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The oops, enter-app-name and import-data calls are also queued with AddToEndStrategy, so
     * whichever of them ran is replayed in call order on attach.
     */
    override fun showOopsView() {
        val command = ShowOopsViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOopsView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showEnterAppNameView() {
        val command = ShowEnterAppNameViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showEnterAppNameView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showImportDataView() {
        val command = ShowImportDataViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showImportDataView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Declared in BaseMvpView; it is queued with AddToEndStrategy, so a keyboard close requested
     * while no view is attached still reaches the next view that attaches.
     */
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
     * Toasts use SkipStrategy: with no view attached the message is dropped. It is never replayed,
     * so a view that reattaches does not show an old toast again.
     */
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
     * The Int overload needs its own command class, ShowErrorToast1Command, to hold the Int; both
     * error toast commands share the tag showErrorToast.
     */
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

    /**
     * Follows the same skip rule as the error toasts; a null text is passed through to the view
     * unchanged.
     */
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

    /**
     * Info toasts are dropped in the same way when no view is attached.
     */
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
     * Uses SkipStrategy, so setting true while detached is lost. A view attaching later does not
     * learn that progress is showing until the presenter calls this again.
     */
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
     * Skipped when detached, like the toasts, so the support page opens only on views attached at
     * the time of the call.
     */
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
     * closeView is queued with AddToEndStrategy, so a close requested while detached runs as soon
     * as a view attaches.
     */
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
     * Queued with AddToEndStrategy, so every replay to a newly attached view calls openWebBrowser
     * again with the same url.
     */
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

    /**
     * The first constructor argument is the command's tag and the second is the strategy class
     * consulted by beforeApply and afterApply; apply repeats the call on one view during replay.
     */
    inner class OpenWebBrowserCommand(val url: String) :
            ViewCommand<CompetitorsOnboardingView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand :
            ViewCommand<CompetitorsOnboardingView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand :
            ViewCommand<CompetitorsOnboardingView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showSupportPageView()
        }
    }

    /**
     * Stores the requested Boolean, so apply passes the view the same visibility the presenter
     * asked for.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
            ViewCommand<CompetitorsOnboardingView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * The 1 suffix separates it from the String overload's command; the tag still names the
     * method, so both info toast commands share it.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
            ViewCommand<CompetitorsOnboardingView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
            ViewCommand<CompetitorsOnboardingView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Holds the Int text id for the overloaded showSuccessToast.
     */
    inner class ShowSuccessToast1Command(val textId: Int) :
            ViewCommand<CompetitorsOnboardingView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
            ViewCommand<CompetitorsOnboardingView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
            ViewCommand<CompetitorsOnboardingView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Holds a nullable message, matching the String? parameter of showErrorToast.
     */
    inner class ShowErrorToastCommand(val error: String?) :
            ViewCommand<CompetitorsOnboardingView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Carries no data, so each queued entry only repeats the closeKeyboard call.
     */
    inner class CloseKeyboardCommand :
            ViewCommand<CompetitorsOnboardingView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.closeKeyboard()
        }
    }

    inner class ShowImportDataViewCommand :
            ViewCommand<CompetitorsOnboardingView>("showImportDataView", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showImportDataView()
        }
    }

    inner class ShowEnterAppNameViewCommand :
            ViewCommand<CompetitorsOnboardingView>("showEnterAppNameView", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showEnterAppNameView()
        }
    }

    inner class ShowOopsViewCommand :
            ViewCommand<CompetitorsOnboardingView>("showOopsView", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showOopsView()
        }
    }

    inner class ShowQuizViewCommand :
            ViewCommand<CompetitorsOnboardingView>("showQuizView", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showQuizView()
        }
    }

    /**
     * The competitor list is a constructor property so that apply can replay exactly the list the
     * presenter sent.
     */
    inner class ShowCompetitorsCommand(val competitors: List<Competitor>) :
            ViewCommand<CompetitorsOnboardingView>("showCompetitors", AddToEndStrategy::class.java) {
        override fun apply(view: CompetitorsOnboardingView) {
            view.showCompetitors(competitors)
        }
    }
}
