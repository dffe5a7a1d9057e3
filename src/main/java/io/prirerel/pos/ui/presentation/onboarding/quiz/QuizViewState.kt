/*
 * Moxy view state for the quiz screen. The presenter calls these QuizView methods, and each one
 * wraps its arguments in a ViewCommand, hands it to mViewCommands, then forwards the call to every
 * view in mViews. Commands built with AddToEndStrategy stay in the queue and are replayed in order
 * to a view that attaches later. SkipStrategy commands are not kept and reach only views attached
 * at the time of the call. The inner command classes carry the call's arguments and repeat the
 * call in apply during replay, so each method and its command class must name the same view method
 * and arguments.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion

/**
 * Implements QuizView so a presenter can treat it as its view, which means it must override the
 * inherited base view calls (keyboard, toasts, progress dialog, support page, close, browser) as
 * well as the quiz ones.
 */
class `QuizView$$State`: MvpViewState<QuizView>(), QuizView {

    /**
     * Records the command before anything else, so the call is not lost when no view is attached;
     * with AddToEndStrategy it stays queued for replay.
     */
    override fun showImportDataView() {
        val showImportDataViewCommand = ShowImportDataViewCommand()
        mViewCommands.beforeApply(showImportDataViewCommand)

        // With no view attached, the queued command is the only effect, and delivery happens
        // through replay when a view attaches.
        if (hasNotView()) return

        // mViews can hold more than one view, and each one gets the same call.
        for (view in mViews) {
            view.showImportDataView()
        }

        // Runs only after delivery to all attached views and gives the command's strategy its
        // after-apply step.
        mViewCommands.afterApply(showImportDataViewCommand)
    }

    /**
     * Queued with AddToEndStrategy like the other navigation calls here, so a view that attaches
     * later also receives this navigation on replay.
     */
    override fun navigateToWelcomeAfterRegistrationScreen() {
        val navigateToWelcomeAfterRegistrationScreenCommand = NavigateToWelcomeAfterRegistrationScreenCommand()
        mViewCommands.beforeApply(navigateToWelcomeAfterRegistrationScreenCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.navigateToWelcomeAfterRegistrationScreen()
        }

        mViewCommands.afterApply(navigateToWelcomeAfterRegistrationScreenCommand)
    }

    /**
     * The two availability commands are appended rather than replacing each other: after Available
     * then NotAvailable, a reattached view replays both in that order and ends not available.
     */
    override fun setNextButtonNotAvailable() {
        val setNextButtonNotAvailableCommand = SetNextButtonNotAvailableCommand()
        mViewCommands.beforeApply(setNextButtonNotAvailableCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setNextButtonNotAvailable()
        }

        mViewCommands.afterApply(setNextButtonNotAvailableCommand)
    }

    override fun setNextButtonAvailable() {
        val setNextButtonAvailableCommand = SetNextButtonAvailableCommand()
        mViewCommands.beforeApply(setNextButtonAvailableCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setNextButtonAvailable()
        }

        mViewCommands.afterApply(setNextButtonAvailableCommand)
    }

    override fun showKillerFeaturesView() {
        val showKillerFeaturesViewCommand = ShowKillerFeaturesViewCommand()
        mViewCommands.beforeApply(showKillerFeaturesViewCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showKillerFeaturesView()
        }

        mViewCommands.afterApply(showKillerFeaturesViewCommand)
    }

    /**
     * Example: setProgressIndex(1) then setProgressIndex(2) while detached queues two commands,
     * and an attaching view gets setProgressIndex(1) then setProgressIndex(2), ending on 2.
     */
    override fun setProgressIndex(index: Int) {
        val setProgressIndexCommand = SetProgressIndexCommand(index)
        mViewCommands.beforeApply(setProgressIndexCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressIndex(index)
        }

        mViewCommands.afterApply(setProgressIndexCommand)
    }

    override fun showBusinessNameEntering() {
        val showBusinessNameEnteringCommand = ShowBusinessNameEnteringCommand()
        mViewCommands.beforeApply(showBusinessNameEnteringCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showBusinessNameEntering()
        }

        mViewCommands.afterApply(showBusinessNameEnteringCommand)
    }

    /**
     * The Boolean is stored in the command so that replay restores the same visibility the
     * presenter asked for.
     */
    override fun setNextButtonVisibility(visible: Boolean) {
        val setNextButtonVisibilityCommand = SetNextButtonVisibilityCommand(visible)
        mViewCommands.beforeApply(setNextButtonVisibilityCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setNextButtonVisibility(visible)
        }

        mViewCommands.afterApply(setNextButtonVisibilityCommand)
    }

    /**
     * Each answer update is appended, so the queue grows by one command per call and all of them
     * are replayed in call order.
     */
    override fun updateAnswerState(answer: SetupAnswer) {
        val updateAnswerStateCommand = UpdateAnswerStateCommand(answer)
        mViewCommands.beforeApply(updateAnswerStateCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.updateAnswerState(answer)
        }

        mViewCommands.afterApply(updateAnswerStateCommand)
    }

    /**
     * A question shown while detached is still delivered on replay, ahead of any commands queued
     * after it.
     */
    override fun showQuestion(question: SetupQuestion) {
        val showQuestionCommand = ShowQuestionCommand(question)
        mViewCommands.beforeApply(showQuestionCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showQuestion(question)
        }

        mViewCommands.afterApply(showQuestionCommand)
    }

    /**
     * Inherited from the base view; unlike the toast calls it uses AddToEndStrategy, so it is
     * replayed on reattach.
     */
    override fun closeKeyboard() {
        val closeKeyboardCommand = CloseKeyboardCommand()
        mViewCommands.beforeApply(closeKeyboardCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(closeKeyboardCommand)
    }

    /**
     * Uses SkipStrategy: if no view is attached the message is dropped, and it is never replayed;
     * a null error is passed through to the view unchanged.
     */
    override fun showErrorToast(error: String?) {
        val showErrorToastCommand = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(showErrorToastCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(showErrorToastCommand)
    }

    /**
     * Int overload of the error toast, with its own command class that uses the same tag and
     * strategy.
     */
    override fun showErrorToast(errorId: Int) {
        val showErrorToast1Command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(showErrorToast1Command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(showErrorToast1Command)
    }

    /**
     * Success toasts follow the same skip rule as error toasts and are shown only to views
     * attached at call time.
     */
    override fun showSuccessToast(text: String?) {
        val showSuccessToastCommand = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(showSuccessToastCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(showSuccessToastCommand)
    }

    override fun showSuccessToast(textId: Int) {
        val showSuccessToast1Command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(showSuccessToast1Command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(showSuccessToast1Command)
    }

    override fun showInfoToast(text: String?) {
        val showInfoToastCommand = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(showInfoToastCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(showInfoToastCommand)
    }

    /**
     * Int overload of the info toast, also skipped rather than queued.
     */
    override fun showInfoToast(textId: Int) {
        val showInfoToast1Command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(showInfoToast1Command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(showInfoToast1Command)
    }

    /**
     * Skipped rather than queued: if the dialog is shown and hidden while no view is attached, an
     * attaching view sees neither call, and a true call made while detached is not restored
     * either.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val setFullscreenBaseProgressDialogVisibilityCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(setFullscreenBaseProgressDialogVisibilityCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(setFullscreenBaseProgressDialogVisibilityCommand)
    }

    /**
     * Also SkipStrategy, so opening the support page acts only on views attached at the moment of
     * the call.
     */
    override fun showSupportPageView() {
        val showSupportPageViewCommand = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(showSupportPageViewCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(showSupportPageViewCommand)
    }

    /**
     * Kept in the queue, so a view that attaches later is also closed on replay.
     */
    override fun closeView() {
        val closeViewCommand = CloseViewCommand()
        mViewCommands.beforeApply(closeViewCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(closeViewCommand)
    }

    /**
     * The url is stored in the command, and the browser call is replayed with it to any view that
     * attaches later.
     */
    override fun openWebBrowser(url: String) {
        val openWebBrowserCommand = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(openWebBrowserCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(openWebBrowserCommand)
    }

    /**
     * Each command's first argument is its tag, the name of the view method it replays, and the
     * second picks the strategy that decides whether it is queued.
     */
    inner class ShowImportDataViewCommand: ViewCommand<QuizView>("showImportDataView", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showImportDataView()
        }

    }

    inner class NavigateToWelcomeAfterRegistrationScreenCommand: ViewCommand<QuizView>("navigateToWelcomeAfterRegistrationScreen", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.navigateToWelcomeAfterRegistrationScreen()
        }

    }

    inner class SetNextButtonNotAvailableCommand: ViewCommand<QuizView>("setNextButtonNotAvailable", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.setNextButtonNotAvailable()
        }

    }

    inner class SetNextButtonAvailableCommand: ViewCommand<QuizView>("setNextButtonAvailable", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.setNextButtonAvailable()
        }

    }

    inner class ShowKillerFeaturesViewCommand: ViewCommand<QuizView>("showKillerFeaturesView", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showKillerFeaturesView()
        }

    }

    /**
     * Holds the index passed to setProgressIndex so apply can repeat the exact call.
     */
    inner class SetProgressIndexCommand(val index: Int): ViewCommand<QuizView>("setProgressIndex", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.setProgressIndex(index)
        }

    }

    inner class ShowBusinessNameEnteringCommand: ViewCommand<QuizView>("showBusinessNameEntering", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showBusinessNameEntering()
        }

    }

    inner class SetNextButtonVisibilityCommand(val visible: Boolean): ViewCommand<QuizView>("setNextButtonVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.setNextButtonVisibility(visible)
        }

    }

    inner class UpdateAnswerStateCommand(val answer: SetupAnswer): ViewCommand<QuizView>("updateAnswerState", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.updateAnswerState(answer)
        }

    }

    inner class ShowQuestionCommand(val question: SetupQuestion): ViewCommand<QuizView>("showQuestion", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showQuestion(question)
        }

    }

    inner class CloseKeyboardCommand: ViewCommand<QuizView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.closeKeyboard()
        }

    }

    /**
     * Shares the tag showErrorToast with ShowErrorToast1Command; the class, not the tag, tells the
     * String? and Int overloads apart when apply runs.
     */
    inner class ShowErrorToastCommand(val error: String?): ViewCommand<QuizView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showErrorToast(error)
        }

    }

    /**
     * The 1 suffix marks the Int overload; apply calls showErrorToast with errorId, which selects
     * that overload.
     */
    inner class ShowErrorToast1Command(val errorId: Int): ViewCommand<QuizView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showErrorToast(errorId)
        }

    }

    inner class ShowSuccessToastCommand(val text: String?): ViewCommand<QuizView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showSuccessToast(text)
        }

    }

    inner class ShowSuccessToast1Command(val textId: Int): ViewCommand<QuizView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showSuccessToast(textId)
        }

    }

    inner class ShowInfoToastCommand(val text: String?): ViewCommand<QuizView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showInfoToast(text)
        }

    }

    inner class ShowInfoToast1Command(val textId: Int): ViewCommand<QuizView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showInfoToast(textId)
        }

    }

    /**
     * Uses SkipStrategy even though it carries a visibility flag, so no dialog state is kept
     * through a detached period.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean): ViewCommand<QuizView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

    }

    inner class ShowSupportPageViewCommand: ViewCommand<QuizView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.showSupportPageView()
        }

    }

    /**
     * One of the base commands that use AddToEndStrategy, alongside closeKeyboard and
     * openWebBrowser.
     */
    inner class CloseViewCommand: ViewCommand<QuizView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.closeView()
        }

    }

    /**
     * Keeps the url so replay opens the same address.
     */
    inner class OpenWebBrowserCommand(val url: String): ViewCommand<QuizView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: QuizView) {
            view.openWebBrowser(url)
        }

    }

}
