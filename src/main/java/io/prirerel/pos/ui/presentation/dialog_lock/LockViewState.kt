/*
 * Records every LockView call as a ViewCommand and forwards it to each attached view. Each
 * override builds a command and passes it to mViewCommands.beforeApply, which queues or drops it
 * according to the command's strategy. It returns early when no view is attached, and otherwise
 * calls every view in mViews before afterApply. AddToEndStrategy commands stay queued and are
 * replayed to views that attach later. SkipStrategy commands, which cover the toasts, the support
 * page and the fullscreen progress dialog, reach only the views attached at call time.
 */
package io.prirerel.pos.ui.presentation.dialog_lock

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OfflineUserDB

/**
 * Implements LockView, so presenters call it in place of a real view, and it fans each call out to
 * every view in mViews.
 */
class `LockView$$State` : MvpViewState<LockView>(), LockView {

    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        // beforeApply must run before the no-view check, so an AddToEndStrategy command is queued
        // even while no view is attached and is replayed when one attaches.
        mViewCommands.beforeApply(command)

        // With no view attached the method stops here, so afterApply is not reached and the
        // command exists only in the queue, if its strategy kept it.
        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        // afterApply comes only after every attached view has run the call, giving the strategy a
        // chance to adjust the queue once the command has been shown.
        mViewCommands.afterApply(command)
    }

    override fun showUsers(users: List<OfflineUserDB>, pickedUserId: Long) {
        val command = ShowUsersCommand(users, pickedUserId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showUsers(users, pickedUserId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showUsersPicker(users: List<OfflineUserDB>) {
        val command = ShowUsersPickerCommand(users)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showUsersPicker(users)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeViewWithCurrentUserChange() {
        val command = CloseViewWithCurrentUserChangeCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeViewWithCurrentUserChange()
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

    /**
     * Both showErrorToast overloads use the tag "showErrorToast", and the Int overload's command
     * class carries a 1 suffix because the two classes need distinct names.
     */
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
     * Each inner command stores the call's arguments and replays the same call in apply. It is
     * inner, so it belongs to this state instance.
     */
    inner class OpenWebBrowserCommand(
        val url: String
    ) : ViewCommand<LockView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<LockView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy means that if the toast is called while no view is attached, it is never shown,
     * and it is not repeated when a view attaches.
     */
    inner class ShowInfoToast1Command(
        val textId: Int
    ) : ViewCommand<LockView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(
        val text: String?
    ) : ViewCommand<LockView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(
        val textId: Int
    ) : ViewCommand<LockView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(
        val text: String?
    ) : ViewCommand<LockView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(
        val errorId: Int
    ) : ViewCommand<LockView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(
        val error: String?
    ) : ViewCommand<LockView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<LockView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.closeKeyboard()
        }
    }

    /**
     * Has no arguments, so queued copies of this command are identical. AddToEndStrategy adds one
     * copy per call, and each copy is replayed.
     */
    inner class CloseViewWithCurrentUserChangeCommand : ViewCommand<LockView>("closeViewWithCurrentUserChange", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.closeViewWithCurrentUserChange()
        }
    }

    inner class ShowUsersPickerCommand(
        val users: List<OfflineUserDB>
    ) : ViewCommand<LockView>("showUsersPicker", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showUsersPicker(users)
        }
    }

    /**
     * Holds the users list reference and the picked id as passed in. Any change made to that list
     * before a replay shows up in the replayed call.
     */
    inner class ShowUsersCommand(
        val users: List<OfflineUserDB>,
        val pickedUserId: Long
    ) : ViewCommand<LockView>("showUsers", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.showUsers(users, pickedUserId)
        }
    }

    inner class SetProgressbarVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<LockView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: LockView) {
            view.setProgressbarVisibility(visible)
        }
    }

    /**
     * Follows the same queue, check and forward order as the methods above. Its command uses
     * SkipStrategy, so opening the support page is never replayed.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<LockView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * The fullscreen progress dialog state uses SkipStrategy, unlike setProgressbarVisibility. A
     * view that attaches later does not receive the last visibility value.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<LockView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
