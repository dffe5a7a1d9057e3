/*
 * Records each UsersView call as a command and forwards it to the views currently attached, so a
 * view that attaches later can be brought up to date. Every method builds an inner command holding
 * its arguments and passes it to the command queue through beforeApply. It then returns early when
 * no view is attached, or otherwise calls the same method on each view in mViews and finishes with
 * afterApply. The strategy named by each command decides what the queue keeps: AddToEndStrategy
 * appends the command for replay through its apply method, while SkipStrategy stores nothing, so
 * those calls reach only views attached at that moment.
 */
package io.prirerel.pos.ui.presentation.users

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.users.entities.UsersData

/**
 * Implements UsersView itself, so a presenter can call it like a view; the base MvpViewState owns
 * mViews and mViewCommands.
 */
class `UsersView$$State` : MvpViewState<UsersView>(), UsersView {
    override fun showData(usersData: UsersData) {
        val command = ShowDataCommand(usersData)
        // The command goes to the queue before the attached-view check, so with AddToEndStrategy
        // it is recorded even when no view exists and is replayed on attach; for example, two
        // showData calls made while detached are both queued and replayed in order.
        mViewCommands.beforeApply(command)
        // With no view attached the method stops here and afterApply is not reached; the view sees
        // the call only through a later replay, if the strategy kept the command.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showData(usersData)
        }

        // afterApply runs only after every attached view has handled the call, giving the strategy
        // a second hook on the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so every visibility change is kept; calling true and then
     * false while detached replays both, and the view ends with the dialog hidden.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        val command = SetProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showUserDetailedPage() {
        val command = ShowUserDetailedPageCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showUserDetailedPage()
        }

        mViewCommands.afterApply(command)
    }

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
     * Uses SkipStrategy, so a toast requested while no view is attached is dropped rather than
     * shown later.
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
     * The Int overload builds its own command class, so each overload's apply calls the matching
     * overload on the view.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToastIdCommand(errorId)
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
        val command = ShowSuccessToastIdCommand(textId)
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
        val command = ShowInfoToastIdCommand(textId)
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
     * Unlike setProgressDialogVisibility, this visibility change uses SkipStrategy and is lost
     * when no view is attached, so a view attaching later does not get the last state from this
     * queue.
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
     * closeView is queued with AddToEndStrategy, so a view attaching after the call is also closed
     * on replay.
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
     * The url is kept in the queued command, so opening it is replayed to views that attach later.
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
     * Each inner command keeps the call's arguments in fields and, in apply, repeats the call on
     * the view it is given; the string is the tag that names the command in the queue.
     */
    inner class ShowDataCommand(val usersData: UsersData) :
            ViewCommand<UsersView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showData(this.usersData)
        }
    }

    inner class SetProgressDialogVisibilityCommand(val visible: Boolean) :
            ViewCommand<UsersView>("setProgressDialogVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.setProgressDialogVisibility(this.visible)
        }
    }

    inner class ShowUserDetailedPageCommand :
            ViewCommand<UsersView>("showUserDetailedPage", AddToEndStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showUserDetailedPage()
        }
    }

    inner class CloseKeyboardCommand :
            ViewCommand<UsersView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.closeKeyboard()
        }
    }

    /**
     * Both showErrorToast commands share one tag; because SkipStrategy stores neither command, the
     * shared tag does not make one replace the other.
     */
    inner class ShowErrorToastCommand(val error: String?) :
            ViewCommand<UsersView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showErrorToast(this.error)
        }
    }

    inner class ShowErrorToastIdCommand(val errorId: Int) :
            ViewCommand<UsersView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showErrorToast(this.errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
            ViewCommand<UsersView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showSuccessToast(this.text)
        }
    }

    inner class ShowSuccessToastIdCommand(val textId: Int) :
            ViewCommand<UsersView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showSuccessToast(this.textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
            ViewCommand<UsersView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showInfoToast(this.text)
        }
    }

    inner class ShowInfoToastIdCommand(val textId: Int) :
            ViewCommand<UsersView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showInfoToast(this.textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
            ViewCommand<UsersView>("setFullscreenBaseProgressDialogVisibility",
                    SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.setFullscreenBaseProgressDialogVisibility(this.visible)
        }
    }

    inner class ShowSupportPageViewCommand :
            ViewCommand<UsersView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand :
            ViewCommand<UsersView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.closeView()
        }
    }

    inner class OpenWebBrowserCommand(val url: String) :
            ViewCommand<UsersView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: UsersView) {
            view.openWebBrowser(this.url)
        }
    }
}
