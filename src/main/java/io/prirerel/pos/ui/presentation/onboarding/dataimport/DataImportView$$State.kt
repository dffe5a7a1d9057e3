/*
 * Records and replays calls made on DataImportView, so the presenter can call its view whether or
 * not one is attached. Each method wraps its call in a command and hands it to the queue. It
 * returns early when no view is attached; otherwise it calls every attached view and then informs
 * the queue again. AddToEndStrategy commands stay queued and are replayed to views that attach
 * later. SkipStrategy commands reach only the views attached at call time.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `DataImportView$$State` : MvpViewState<DataImportView>(), DataImportView {
    override fun showCompetitorsView() {
        // A new command object is built for each call, so every call is a separate queue entry.
        // Calling showCompetitorsView twice under AddToEndStrategy queues it twice.
        val command = ShowCompetitorsViewCommand()
        // beforeApply comes before the attachment check, so the strategy can queue the command
        // even when no view can receive it now.
        mViewCommands.beforeApply(command)

        // With no view attached, the call reaches nobody now and afterApply is not called. Only a
        // queued command will reach a later view.
        if (hasNotView()) return

        // mViews may hold several attached views, and each one receives the call in turn.
        for (view in mViews) {
            view.showCompetitorsView()
        }

        // afterApply gives the strategy its post-delivery step. It runs only when at least one
        // view received the call.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps this navigation command queued. Each view that attaches later, for
     * instance after the fragment is recreated, also opens the competitors screen.
     */
    inner class ShowCompetitorsViewCommand : ViewCommand<DataImportView>("showCompetitorsView", AddToEndStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showCompetitorsView()
        }
    }

    override fun showBasicFeaturesView() {
        val command = ShowBasicFeaturesViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showBasicFeaturesView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the other navigation commands. Each back press that reaches onBackClicked adds
     * one more entry.
     */
    inner class ShowBasicFeaturesViewCommand : ViewCommand<DataImportView>("showBasicFeaturesView", AddToEndStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showBasicFeaturesView()
        }
    }

    override fun showQuizView() {
        val command = ShowQuizViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showQuizView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, the same as the competitors and basic-features commands.
     */
    inner class ShowQuizViewCommand : ViewCommand<DataImportView>("showQuizView", AddToEndStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showQuizView()
        }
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

    /**
     * closeKeyboard is also kept and replayed, unlike the toasts below.
     */
    inner class CloseKeyboardCommand : ViewCommand<DataImportView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.closeKeyboard()
        }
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
     * Under SkipStrategy, a toast requested while no view is attached is dropped rather than shown
     * on reattach. The command stores the nullable error text.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<DataImportView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The 1 suffix only tells this Int overload's command apart from the String one. Both commands
     * carry the method name showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<DataImportView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showErrorToast(errorId)
        }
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

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<DataImportView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showSuccessToast(text)
        }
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

    /**
     * As with ShowErrorToast1Command, the Int overload gets a numbered class but shares its method
     * name.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<DataImportView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showSuccessToast(textId)
        }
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

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<DataImportView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showInfoToast(text)
        }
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

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<DataImportView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showInfoToast(textId)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This command is not queued. A visibility change made while no view is attached never reaches
     * a view that attaches afterwards.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<DataImportView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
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

    /**
     * The support page opens only on views that are attached at call time.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<DataImportView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.showSupportPageView()
        }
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

    /**
     * closeView is queued and replayed, so a later view is closed as well. The fragment's show
     * methods call closeView on the fragment directly, which bypasses this state.
     */
    inner class CloseViewCommand : ViewCommand<DataImportView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.closeView()
        }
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
     * The url is stored in the command, so the same address is opened again each time the queue is
     * replayed.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<DataImportView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: DataImportView) {
            view.openWebBrowser(url)
        }

    }
}
