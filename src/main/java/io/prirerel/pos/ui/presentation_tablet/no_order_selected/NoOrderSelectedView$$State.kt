/*
 * Stands between the presenter and any attached views. Each view method wraps its arguments in a
 * command object, lets the command queue apply that command's strategy, then forwards the call to
 * every attached view. Commands built with AddToEndStrategy (closeKeyboard, closeView,
 * openWebBrowser) stay in the queue and are replayed on views that attach later. Every other
 * command uses SkipStrategy and is dropped if no view is attached at the time. The nested command
 * classes hold the arguments and repeat the call in apply when the queue replays them.
 */
package io.prirerel.pos.ui.presentation_tablet.no_order_selected

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NoOrderSelectedView$$State` : MvpViewState<NoOrderSelectedView>(), NoOrderSelectedView {

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        // beforeApply runs before the no-view check, so an AddToEnd command is queued even when
        // nothing is attached and reaches the next view to attach.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns here, skipping both the loop and afterApply.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call directly; the stored command is used only for later
        // replay.
        for (view in mViews) {
            view.closeKeyboard()
        }

        // afterApply lets the strategy act once the views have been called; it runs only when at
        // least one view was attached.
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        // A SkipStrategy command: the toast reaches only views attached now and is not shown again
        // later.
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

    override fun showErrorToast(errorId: Int) {
        // The Int overload uses ShowErrorToast1Command, but both overloads share the tag
        // showErrorToast.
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

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Also SkipStrategy, so a view attaching after this call does not learn the dialog's last
        // visibility.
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

    override fun openWebBrowser(url: String) {
        // AddToEnd keeps this command queued, so each view that attaches later also receives
        // openWebBrowser with this url.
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
     * Carries no arguments; its tag and AddToEndStrategy decide how the queue keeps it.
     */
    inner class CloseKeyboardCommand : ViewCommand<NoOrderSelectedView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.closeKeyboard()
        }
    }

    /**
     * error may be null and is passed on unchanged to the view.
     */
    inner class ShowErrorToastCommand(
            val error: String?
    ) : ViewCommand<NoOrderSelectedView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showErrorToast(error)
        }
    }

    /**
     * The suffix 1 separates this Int overload from ShowErrorToastCommand; the tag string is the
     * same.
     */
    inner class ShowErrorToast1Command(
            val errorId: Int
    ) : ViewCommand<NoOrderSelectedView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(
            val text: String?
    ) : ViewCommand<NoOrderSelectedView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(
            val textId: Int
    ) : ViewCommand<NoOrderSelectedView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(
            val text: String?
    ) : ViewCommand<NoOrderSelectedView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(
            val textId: Int
    ) : ViewCommand<NoOrderSelectedView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showInfoToast(textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(
            val visible: Boolean
    ) : ViewCommand<NoOrderSelectedView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<NoOrderSelectedView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.showSupportPageView()
        }
    }

    /**
     * Like CloseKeyboardCommand, this is kept by AddToEndStrategy, so a closeView issued with no
     * view attached still reaches the next view.
     */
    inner class CloseViewCommand : ViewCommand<NoOrderSelectedView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.closeView()
        }
    }

    /**
     * Holds the non-null url that apply hands to the view on each replay.
     */
    inner class OpenWebBrowserCommand(
            val url: String
    ) : ViewCommand<NoOrderSelectedView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: NoOrderSelectedView) {
            view.openWebBrowser(url)
        }
    }
}
