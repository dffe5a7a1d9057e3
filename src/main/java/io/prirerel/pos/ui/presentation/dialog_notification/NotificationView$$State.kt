/*
 * Stands between the presenter and any attached NotificationView. Each method wraps its call in a
 * command object, records it in mViewCommands, forwards it to every view in mViews, and then lets
 * the command queue react. A call made with no view attached stops after recording. Commands whose
 * strategy keeps them then wait in the queue and are replayed through their apply method once a
 * view attaches, while the others are lost. Each inner command class holds the arguments of one
 * call and the method name that the strategies use to match it.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `NotificationView$$State` : MvpViewState<NotificationView>(), NotificationView {
    override fun setFullscreenBaseProgressDialogVisibility(isVisible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(isVisible)
        // beforeApply must run before the view check so the strategy records the command even when
        // no view is there to receive it.
        mViewCommands.beforeApply(command)
        // Returning here also skips afterApply, leaving the queue as beforeApply left it.
        if (hasNotView()) return
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(isVisible)
        }
        // afterApply runs only after every view has received the call, and it lets the strategy
        // drop or keep the command.
        mViewCommands.afterApply(command)
    }

    override fun sendOkActionToParentAndClose() {
        // This command uses AddToEndStrategy, so a confirm stays in the queue and views that
        // attach later also receive it, and repeated calls queue one command each.
        val command = SendOkActionToParentAndCloseCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.sendOkActionToParentAndClose()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        // Two overloads share the name showErrorToast, so the String version and the Int version
        // need separate command classes: ShowErrorToastCommand here and ShowErrorToast1Command
        // below.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        // Toasts use SkipStrategy, so a toast requested while no view is attached is never shown
        // later.
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        // With SkipStrategy, a support-page request made while detached is dropped.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    override fun closeView() {
        // AddToEndStrategy keeps the close request for views that attach later.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.closeView()
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        // The url is captured in the command so that a replay opens the same address.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(@JvmField val url: String) : ViewCommand<NotificationView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<NotificationView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.closeView()
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<NotificationView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showSupportPageView()
        }
    }

    /**
     * The 1 suffix marks the Int overload of showInfoToast, and both classes pass the same name
     * string to their strategy.
     */
    inner class ShowInfoToast1Command(@JvmField val textId: Int) : ViewCommand<NotificationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(@JvmField val text: String?) : ViewCommand<NotificationView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(@JvmField val textId: Int) : ViewCommand<NotificationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(@JvmField val text: String?) : ViewCommand<NotificationView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(@JvmField val errorId: Int) : ViewCommand<NotificationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(@JvmField val error: String?) : ViewCommand<NotificationView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showErrorToast(error)
        }
    }

    /**
     * This command is kept with AddToEndStrategy, so a view that was detached still closes its
     * keyboard when it attaches.
     */
    inner class CloseKeyboardCommand : ViewCommand<NotificationView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.closeKeyboard()
        }
    }

    inner class SendOkActionToParentAndCloseCommand : ViewCommand<NotificationView>("sendOkActionToParentAndClose", AddToEndStrategy::class.java) {
        /**
         * apply is the path by which a queued command reaches a view on replay, and it repeats the
         * original call with no arguments.
         */
        override fun apply(view: NotificationView) {
            view.sendOkActionToParentAndClose()
        }
    }

    /**
     * With SkipStrategy the visibility value is not queued, so it is not replayed to a view that
     * attaches later.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(@JvmField val visible: Boolean) : ViewCommand<NotificationView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
