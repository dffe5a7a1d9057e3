/*
 * Stands between GuestsPresenter and the attached GuestsView instances. Each GuestsView call,
 * including those from BaseMvpView, becomes a command that mViewCommands records by its strategy
 * before it is forwarded to every view in mViews. When no view is attached, the call returns right
 * after recording. AddToEndStrategy commands stay queued and are replayed to views that attach
 * later. SkipStrategy commands are not kept, so toasts, the progress dialog and the support page
 * reach only views present at call time.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `GuestsView$$State` : MvpViewState<GuestsView>(), GuestsView {

    /**
     * Set guests amount
     */
    override fun setGuestsAmount(amount: Int) {

        // The command holds the amount so the same value can be replayed later through apply.
        val setGuestsAmountCommand = SetGuestsAmountCommand(amount)

        // Recording happens before the no-view check, so the amount is queued even while the
        // dialog is detached.
        mViewCommands.beforeApply(setGuestsAmountCommand)

        // With no view attached there is nothing to forward to, and afterApply is skipped as well.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setGuestsAmount(amount)
        }

        mViewCommands.afterApply(setGuestsAmountCommand)
    }

    /**
     * AddToEndStrategy keeps every amount change in order: after 1, 2 and 3 are set, a view
     * attaching later gets all three and ends up showing 3.
     */
    inner class SetGuestsAmountCommand(val amount: Int) : ViewCommand<GuestsView>("setGuestsAmount", AddToEndStrategy::class.java) {
        /**
         * Called when the queue is replayed, not on the direct path above, which calls the view
         * itself.
         */
        override fun apply(view: GuestsView) {
            view.setGuestsAmount(amount)
        }
    }

    /**
     * Close keyboard action
     */
    override fun closeKeyboard() {

        val closeKeyboardCommand = CloseKeyboardCommand()

        mViewCommands.beforeApply(closeKeyboardCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(closeKeyboardCommand)
    }

    /**
     * Kept with AddToEndStrategy, so a view that attaches after this call still gets its keyboard
     * closed on replay.
     */
    inner class CloseKeyboardCommand : ViewCommand<GuestsView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.closeKeyboard()
        }
    }

    /**
     * Show toast with error message
     */
    override fun showErrorToast(error: String?) {

        // The error may be null; it is passed through unchanged to each view and to the command.
        val showErrorToastCommand = ShowErrorToastCommand(error)

        mViewCommands.beforeApply(showErrorToastCommand)

        // SkipStrategy did not keep this command, so returning here drops the toast for good.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(showErrorToastCommand)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<GuestsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Show toast with error message
     */
    override fun showErrorToast(errorId: Int) {

        // Same flow as the String overload, but the command stores an Int resource id.
        val showErrorToastIdCommand = ShowErrorToast1Command(errorId)

        mViewCommands.beforeApply(showErrorToastIdCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(showErrorToastIdCommand)
    }

    /**
     * Uses the same "showErrorToast" tag as the String command; only the class and the argument
     * type tell them apart.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<GuestsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Show toasat  with success message
     */
    override fun showSuccessToast(text: String?) {

        // Same flow as showErrorToast: recorded, forwarded to current views only, never replayed.
        val showSuccessToastCommand = ShowSuccessToastCommand(text)

        mViewCommands.beforeApply(showSuccessToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(showSuccessToastCommand)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<GuestsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Show toasat  with success message
     */
    override fun showSuccessToast(textId: Int) {

        // Id-based overload, handled exactly like the String version.
        val showSuccessToastIdCommand = ShowSuccessToast1Command(textId)

        mViewCommands.beforeApply(showSuccessToastIdCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(showSuccessToastIdCommand)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<GuestsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Show toast with informational text
     */
    override fun showInfoToast(text: String?) {

        // Informational text follows the same skip-when-no-view rule as the other toasts.
        val showInfoToastCommand = ShowInfoToastCommand(text)

        mViewCommands.beforeApply(showInfoToastCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(showInfoToastCommand)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<GuestsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Show toast with informational text
     */
    override fun showInfoToast(textId: Int) {

        // Id overload; like the other toast commands it is lost if no view is attached.
        val showInfoToastIdCommand = ShowInfoToast1Command(textId)

        mViewCommands.beforeApply(showInfoToastIdCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(showInfoToastIdCommand)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<GuestsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Set visibility of fullscreen progress dialog
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {

        // The flag is forwarded as given; a true sent while detached is not replayed, so a view
        // attaching later will not show the progress dialog.
        val setFullscreenBaseProgressDialogVisibilityCommand = SetFullscreenBaseProgressDialogVisibilityCommand(visible)

        mViewCommands.beforeApply(setFullscreenBaseProgressDialogVisibilityCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(setFullscreenBaseProgressDialogVisibilityCommand)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<GuestsView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Show support page
     */
    override fun showSupportPageView() {

        // The support page opens only for views attached at call time.
        val showSupportPageViewCommand = ShowSupportPageViewCommand()

        mViewCommands.beforeApply(showSupportPageViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(showSupportPageViewCommand)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<GuestsView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.showSupportPageView()
        }
    }

    /**
     * Close this view
     */
    override fun closeView() {

        val closeViewCommand = CloseViewCommand()

        // Recorded before the check, so closing still reaches a view that attaches later.
        mViewCommands.beforeApply(closeViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(closeViewCommand)
    }

    /**
     * AddToEndStrategy keeps this command in the queue, so it is replayed to views that attach
     * later.
     */
    inner class CloseViewCommand : ViewCommand<GuestsView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.closeView()
        }
    }

    /**
     * Open url with web browser
     */
    override fun openWebBrowser(url: String) {

        val openWebBrowserCommand = OpenWebBrowserCommand(url)

        mViewCommands.beforeApply(openWebBrowserCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(openWebBrowserCommand)
    }

    /**
     * Queued with AddToEndStrategy, so a view attaching after this call still opens the url during
     * replay.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<GuestsView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: GuestsView) {
            view.openWebBrowser(url)
        }
    }
}
