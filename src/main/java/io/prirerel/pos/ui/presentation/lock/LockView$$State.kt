/*
 * Holds the calls LockView receives from its presenter as Moxy commands in mViewCommands and
 * forwards them to every view in mViews, both inherited from MvpViewState. Each override follows
 * the same order: build the command, call beforeApply, stop if no view is attached, call each
 * view, then call afterApply. The user lists, pin and password view changes, keyboard, browser and
 * closing calls use AddToEndStrategy. The toasts, the support page and the fullscreen progress
 * dialog use SkipStrategy.
 */
package io.prirerel.pos.ui.presentation.lock

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OfflineUserDB

/**
 * Moxy view state for LockView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `LockView$$State` : MvpViewState<LockView>(), LockView {
    /**
     * pickedUserId is stored and forwarded unchanged, and this class never checks that it matches
     * an entry in users.
     */
    override fun showUsers(users: List<OfflineUserDB>, pickedUserId: Long) {
        val command = ShowUsersCommand(users, pickedUserId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showUsers(users, pickedUserId)
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list reference and the picked id together, so a replay shows the same users with
     * the same pick.
     */
    inner class ShowUsersCommand(val users: List<OfflineUserDB>, val pickedUserId: Long) : ViewCommand<LockView>("showUsers",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showUsers(users, pickedUserId)
        }
    }

    /**
     * Example: true then false while detached queues both commands, so an attaching view shows the
     * progress bar and then hides it.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<LockView>("setProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * Each visibility change stays queued, so the last value passed before attach is the one a new
     * view ends with.
     */
    override fun setUsePasswordVisibility(visible: Boolean) {
        val command = SetUsePasswordVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setUsePasswordVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetUsePasswordVisibilityCommand(val visible: Boolean) : ViewCommand<LockView>("setUsePasswordVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.setUsePasswordVisibility(visible)
        }
    }

    /**
     * Queued with AddToEndStrategy, so a pin clear requested while detached still reaches the view
     * once it attaches.
     */
    override fun clearEnteredPin() {
        val command = ClearEnteredPinCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.clearEnteredPin()
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data, so every replay clears the pin the same way.
     */
    inner class ClearEnteredPinCommand : ViewCommand<LockView>("clearEnteredPin",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.clearEnteredPin()
        }
    }

    /**
     * Example: showPinView then showPasswordView while detached keeps both commands; on attach
     * they run in that order, so the password view is shown last.
     */
    override fun showPinView(state: LockView.PasswordViewState) {
        val command = ShowPinViewCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPinView(state)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the PasswordViewState value it was given, which apply passes back to the view on
     * replay.
     */
    inner class ShowPinViewCommand(val state: LockView.PasswordViewState) : ViewCommand<LockView>("showPinView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showPinView(state)
        }
    }

    /**
     * Takes no arguments, and its command replays the call unchanged to a view that attaches
     * later.
     */
    override fun showPasswordView() {
        val command = ShowPasswordViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showPasswordView()
        mViewCommands.afterApply(command)
    }

    inner class ShowPasswordViewCommand : ViewCommand<LockView>("showPasswordView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showPasswordView()
        }
    }

    /**
     * users goes into the command by reference and is replayed under AddToEndStrategy, like
     * showUsers.
     */
    override fun showUsersPicker(users: List<OfflineUserDB>) {
        val command = ShowUsersPickerCommand(users)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showUsersPicker(users)
        mViewCommands.afterApply(command)
    }

    inner class ShowUsersPickerCommand(val users: List<OfflineUserDB>) : ViewCommand<LockView>("showUsersPicker",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showUsersPicker(users)
        }
    }

    /**
     * Kept with AddToEndStrategy, so if the presenter calls this while detached, a view attaching
     * later still runs closeViewWithCurrentUserChange.
     */
    override fun closeViewWithCurrentUserChange() {
        val command = CloseViewWithCurrentUserChangeCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeViewWithCurrentUserChange()
        mViewCommands.afterApply(command)
    }

    /**
     * Has no fields; the command only records that the call happened, and apply repeats it.
     */
    inner class CloseViewWithCurrentUserChangeCommand : ViewCommand<LockView>("closeViewWithCurrentUserChange",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.closeViewWithCurrentUserChange()
        }
    }

    /**
     * A toast raised while no view is attached is dropped, not shown later, and a null text is
     * forwarded as null.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<LockView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload uses ShowInfoToast1Command but keeps the same tag and strategy as the
     * String form.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<LockView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Follows the same sequence as the info toast: forwarded only to views attached now and never
     * replayed.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<LockView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * errorId goes to the views unchecked, and ShowErrorToast1Command shares the tag
     * showErrorToast with the String form.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<LockView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Dropped when detached, because SkipStrategy keeps no command for replay.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<LockView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Int counterpart of the method above, built on ShowSuccessToast1Command.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<LockView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Unlike the toasts, closeView is kept with AddToEndStrategy and runs on a view that attaches
     * after the call.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<LockView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.closeView()
        }
    }

    /**
     * Each call queues another CloseKeyboardCommand, so two detached calls replay as two
     * closeKeyboard calls.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<LockView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url is kept in the command and replayed as given, and nothing here checks it.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<LockView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: LockView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Views attached now are asked to show the support page, and SkipStrategy keeps no copy for
     * later views.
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
     * Only the current views see the fullscreen dialog change; unlike setProgressbarVisibility, a
     * view attaching later is not given this state.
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
