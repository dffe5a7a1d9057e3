/*
 * Implements UserView as a Moxy view state, which records view commands and forwards each one to
 * every attached view. Each override wraps its arguments in a command object and lets the command
 * queue's strategy record it. It returns early when no view is attached; otherwise it calls the
 * same method on each attached view and then reports completion to the queue. The inner command
 * classes hold the arguments and replay the call through apply. AddToEndStrategy commands are kept
 * for replay in call order. SkipStrategy commands, such as toasts, are kept nowhere and reach only
 * the views attached at that moment.
 */
package io.prirerel.pos.ui.presentation.user

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.admin.user.UserResponse

/**
 * mViewCommands and mViews come from MvpViewState: the first is the command queue used for replay,
 * the second the views currently attached.
 */
class `UserView$$State` : MvpViewState<UserView>(), UserView {
    /**
     * A null user is recorded and passed on unchanged; the method does no check of its own.
     */
    override fun showUser(user: UserResponse?) {
        val command = ShowUserCommand(user)

        // Recording comes before the view check, so even with no view attached this
        // AddToEndStrategy command is queued and replayed to the next view that attaches.
        this.mViewCommands.beforeApply(command)

        // With no attached view the method stops here and skips afterApply; the queued command
        // waits for replay.
        if (this.hasNotView()) {
            return
        }

        // Every attached view gets the call; with two views attached, both receive showUser(user).
        val iterator = this.mViews.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showUser(user)
        }

        // afterApply lets the strategy adjust the queue after delivery; AddToEndStrategy leaves
        // the command queued, so three showUser calls replay three times, in order, to a newly
        // attached view.
        this.mViewCommands.afterApply(command)
    }


    /**
     * The command keeps the same list reference it was given, and replay passes that reference to
     * the view.
     */
    override fun showUserRolesPickedDialog(roles: List<String>) {
        val command = ShowUserRolesPickedDialogCommand(roles)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showUserRolesPickedDialog(roles)

        }

        this.mViewCommands.afterApply(command)
    }

    override fun showPickedRole(role: String) {
        val command = ShowPickedRoleCommand(role)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showPickedRole(role)

        }

        this.mViewCommands.afterApply(command)

    }

    /**
     * The PIN string is stored in the queued command and stays there for as long as the queue
     * holds it.
     */
    override fun showPinEnteringDialog(pin: String) {
        val command = ShowPinEnteringDialogCommand(pin)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showPinEnteringDialog(pin)

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Like showPinEnteringDialog, the PIN remains in the queue after delivery because
     * AddToEndStrategy keeps it for replay.
     */
    override fun setPin(pin: String) {
        val command = SetPinCommand(pin)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.setPin(pin)

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy here too, so a view that attaches later replays the keyboard close along
     * with the earlier queued commands.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.closeKeyboard()

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Toast commands use SkipStrategy: nothing is stored, so a toast sent while no view is
     * attached is dropped rather than shown later.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showErrorToast(error)

        }

        this.mViewCommands.afterApply(command)

    }

    /**
     * The Int overload has its own command class but the same showErrorToast tag as the String
     * overload; neither is replayed.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showErrorToast(errorId)

        }

        this.mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showSuccessToast(text)

        }

        this.mViewCommands.afterApply(command)

    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showSuccessToast(textId)

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Same skip behaviour as the error and success toasts: delivered only to the views attached
     * right now.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showInfoToast(text)

        }

        this.mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showInfoToast(textId)

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Progress visibility is not recorded, so a view attached after
     * setFullscreenBaseProgressDialogVisibility(true) does not receive it.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.setFullscreenBaseProgressDialogVisibility(visible)

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * A one-shot skip command, delivered only to the views attached at call time.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.showSupportPageView()

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * Unlike the toasts, closeView uses AddToEndStrategy, so it is queued and a view attached
     * later also receives closeView on replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.closeView()

        }

        this.mViewCommands.afterApply(command)
    }

    /**
     * The url is queued with the command, and each view attached later replays
     * openWebBrowser(url).
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)

        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        val iterator = this.mViews.iterator()


        while (iterator.hasNext()) {
            val view = iterator.next()

            view.openWebBrowser(url)

        }

        this.mViewCommands.afterApply(command)
    }


    /**
     * Each command class keeps its arguments and calls the matching view method in apply; the
     * string is the command tag and the class argument picks the strategy that decides whether the
     * command is kept.
     */
    inner class ShowUserCommand internal constructor(val user: UserResponse?) :
        ViewCommand<UserView>("showUser", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showUser(user)
        }
    }

    inner class ShowUserRolesPickedDialogCommand internal constructor(val roles: List<String>) :
        ViewCommand<UserView>("showUserRolesPickedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showUserRolesPickedDialog(roles)
        }
    }

    inner class ShowPickedRoleCommand internal constructor(val role: String) :
        ViewCommand<UserView>("showPickedRole", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showPickedRole(role)
        }
    }

    inner class ShowPinEnteringDialogCommand internal constructor(val pin: String) :
        ViewCommand<UserView>("showPinEnteringDialog", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showPinEnteringDialog(pin)
        }
    }

    inner class SetPinCommand internal constructor(val pin: String) :
        ViewCommand<UserView>("setPin", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.setPin(pin)
        }
    }

    inner class CloseKeyboardCommand internal constructor() :
        ViewCommand<UserView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.closeKeyboard()
        }
    }

    /**
     * The "1" suffix only tells apart the overloads that share the showErrorToast tag; the two
     * classes differ only in argument type.
     */
    inner class ShowErrorToastCommand internal constructor(val error: String?) :
        ViewCommand<UserView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command internal constructor(val errorId: Int) :
        ViewCommand<UserView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand internal constructor(val text: String?) :
        ViewCommand<UserView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command internal constructor(val textId: Int) :
        ViewCommand<UserView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand internal constructor(val text: String?) :
        ViewCommand<UserView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command internal constructor(val textId: Int) :
        ViewCommand<UserView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * SkipStrategy, matching the override above: this command exists for delivery only and is
     * never replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(val visible: Boolean) :
        ViewCommand<UserView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand internal constructor() :
        ViewCommand<UserView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: UserView) {
            view.showSupportPageView()
        }
    }

    /**
     * AddToEndStrategy keeps this command in the queue after it has closed the current view.
     */
    inner class CloseViewCommand internal constructor() :
        ViewCommand<UserView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.closeView()
        }
    }

    /**
     * AddToEndStrategy, so the url stays queued and is opened again by each view that attaches
     * later.
     */
    inner class OpenWebBrowserCommand internal constructor(val url: String) :
        ViewCommand<UserView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: UserView) {
            view.openWebBrowser(url)
        }
    }


}
