/*
 * Records and relays every SmsConfirmationView call for the Moxy presenter, so view commands can
 * outlive the moment no view is attached. Each overridden method wraps its arguments in an inner
 * ViewCommand and passes it to mViewCommands.beforeApply, so the command's strategy can store it.
 * It then calls the same method on every attached view in mViews and finally calls afterApply.
 * Commands built with AddToEndStrategy stay in the queue and are replayed in order to a view that
 * attaches later. Those with SkipStrategy are not stored, so they reach only views attached at the
 * moment of the call.
 */
package io.prirerel.pos.ui.presentation.reset_password.sms_confirmation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `SmsConfirmationView$$State` : MvpViewState<SmsConfirmationView>(), SmsConfirmationView {
    override fun showPhoneNumberEnteringView() {
        val command = ShowPhoneNumberEnteringViewCommand()
        // beforeApply runs before the attached-view check, so an AddToEndStrategy command like
        // this one is queued even when no view exists yet and reaches the view when it attaches.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns here and skips afterApply; for queued commands
        // the stored copy is what later reaches the view.
        if (hasNotView()) {
            return
        }

        // Each view currently in mViews gets the call directly; the stored queue is only replayed
        // to views that attach afterwards.
        for (v in mViews) {
            v.showPhoneNumberEnteringView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoginActivity() {
        // Queued with AddToEndStrategy, so a view recreated after this call receives
        // showLoginActivity again on restore, after any earlier queued commands.
        val command = ShowLoginActivityCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showLoginActivity()
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Every visibility change is appended rather than replacing the previous one: after calls
        // with true then false, a reattaching view receives setProgressbarVisibility(true) and
        // then (false), ending hidden.
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        // ShowErrorToastCommand uses SkipStrategy, so beforeApply stores nothing and a toast
        // raised while no view is attached is dropped rather than shown later.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Int overload; its command class carries a 1 to tell it apart from the String? overload,
     * while both commands share the tag showErrorToast.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike setProgressbarVisibility this uses SkipStrategy, so a view attaching after the call
     * does not receive the fullscreen dialog visibility.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued, so a view attaching after this call is closed again when the queue is
     * replayed.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The url is queued with AddToEndStrategy, so a reattaching view receives openWebBrowser with
     * the same url again on replay.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in mViews) {
            v.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command holds one call's arguments and replays it through apply; the string given
     * to ViewCommand is its tag, and the class literal picks the strategy that beforeApply and
     * afterApply consult.
     */
    inner class ShowPhoneNumberEnteringViewCommand :
        ViewCommand<SmsConfirmationView>("showPhoneNumberEnteringView", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showPhoneNumberEnteringView()
        }
    }

    inner class ShowLoginActivityCommand :
        ViewCommand<SmsConfirmationView>("showLoginActivity", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showLoginActivity()
        }
    }

    inner class SetProgressbarVisibilityCommand(visible: Boolean):
        ViewCommand<SmsConfirmationView>("setProgressbarVisibility", AddToEndStrategy::class.java) {

        /**
         * Captured at construction, so a replay delivers the value from the original call, not a
         * later one.
         */
        val visible: Boolean = visible

        override fun apply(view: SmsConfirmationView) {
            view.setProgressbarVisibility(visible)
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<SmsConfirmationView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.closeKeyboard()
        }
    }

    inner class ShowErrorToastCommand(error: String?):
        ViewCommand<SmsConfirmationView>("showErrorToast", SkipStrategy::class.java) {

        val error: String? = error

        override fun apply(view: SmsConfirmationView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command(errorId: Int):
        ViewCommand<SmsConfirmationView>("showErrorToast", SkipStrategy::class.java) {

        val errorId: Int = errorId

        override fun apply(view: SmsConfirmationView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(text: String?):
        ViewCommand<SmsConfirmationView>("showSuccessToast", SkipStrategy::class.java) {

        val text: String? = text

        override fun apply(view: SmsConfirmationView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(textId: Int):
        ViewCommand<SmsConfirmationView>("showSuccessToast", SkipStrategy::class.java) {

        val textId: Int = textId

        override fun apply(view: SmsConfirmationView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(text: String?):
        ViewCommand<SmsConfirmationView>("showInfoToast", SkipStrategy::class.java) {

        val text: String? = text

        override fun apply(view: SmsConfirmationView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(textId: Int):
        ViewCommand<SmsConfirmationView>("showInfoToast", SkipStrategy::class.java) {

        val textId: Int = textId

        override fun apply(view: SmsConfirmationView) {
            view.showInfoToast(textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(visible: Boolean):
        ViewCommand<SmsConfirmationView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        val visible: Boolean = visible

        override fun apply(view: SmsConfirmationView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand :
        ViewCommand<SmsConfirmationView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand :
        ViewCommand<SmsConfirmationView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: SmsConfirmationView) {
            view.closeView()
        }
    }

    inner class OpenWebBrowserCommand(url: String):
        ViewCommand<SmsConfirmationView>("openWebBrowser", AddToEndStrategy::class.java) {

        val url: String = url

        override fun apply(view: SmsConfirmationView) {
            view.openWebBrowser(url)
        }
    }
}
