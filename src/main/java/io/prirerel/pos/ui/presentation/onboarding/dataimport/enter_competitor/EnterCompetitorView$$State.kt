/*
 * Queues and forwards EnterCompetitorView calls for the MVP library. Each method wraps its
 * arguments in an inner ViewCommand and lets the command queue apply that command's strategy, then
 * calls every attached view in turn. AddToEndStrategy commands stay queued and are replayed to
 * views that attach later. SkipStrategy commands reach only the views attached at call time. When
 * no view is attached, a method returns right after queuing, so afterApply does not run.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Presenters reach this object through viewState. mViews and mViewCommands are inherited from
 * MvpViewState and hold the attached views and the command queue.
 */
class `EnterCompetitorView$$State` : MvpViewState<EnterCompetitorView>(), EnterCompetitorView {
    override fun showThanksView() {
        val command = ShowThanksViewCommand()
        // This runs before the view check, so an AddToEndStrategy command like this one is queued
        // even with no view attached and is replayed on the next attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showThanksView()
        }
        // afterApply lets the strategy adjust the queue once the views have handled the command.
        // The early return above skips it.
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
     * This overload shares the tag showErrorToast with the String version above, but it uses a
     * separate command class that carries a resource id instead of a possibly null message.
     */
    override fun showErrorToast(errorId: Int) {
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
     * Under SkipStrategy this state is not replayed. If a view attaches after a call with true, it
     * does not show the dialog.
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

    /**
     * AddToEndStrategy never drops these commands. A view attaching after two calls replays both
     * openWebBrowser calls, in order.
     */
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
     * The string passed to ViewCommand is the command's tag, and the strategy class decides how
     * the queue stores or drops it.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<EnterCompetitorView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.openWebBrowser(this.url)
        }
    }

    inner class CloseViewCommand : ViewCommand<EnterCompetitorView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy delivers this command only to views attached when it is issued, and it is never
     * replayed.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<EnterCompetitorView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<EnterCompetitorView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * This shares the tag showInfoToast with ShowInfoToastCommand, so the two overloads are told
     * apart by command class rather than by tag.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<EnterCompetitorView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<EnterCompetitorView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<EnterCompetitorView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<EnterCompetitorView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<EnterCompetitorView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<EnterCompetitorView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Because it is queued with AddToEndStrategy, a view that attaches later also gets its
     * keyboard closed when the queue is replayed.
     */
    inner class CloseKeyboardCommand : ViewCommand<EnterCompetitorView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.closeKeyboard()
        }
    }

    /**
     * This matches the AddToEndStrategy annotation on EnterCompetitorView.showThanksView, so a
     * reattached view shows the thanks screen again.
     */
    inner class ShowThanksViewCommand :
        ViewCommand<EnterCompetitorView>("showThanksView", AddToEndStrategy::class.java) {
        override fun apply(view: EnterCompetitorView) {
            view.showThanksView()
        }
    }
}
