/*
 * Stands in for the SplitEquallyView that the presenter talks to. Each method wraps its arguments
 * in a command, offers it to mViewCommands, forwards the call to every attached view in mViews and
 * then reports back through afterApply. The strategy class on each command decides what the queue
 * keeps: AddToEndStrategy commands stay and are replayed in order to views attached later, while
 * SkipStrategy ones are dropped, so a toast sent with no view attached is lost.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements SplitEquallyView itself so the presenter's viewState can be called exactly as if it
 * were the view.
 */
class `SplitEquallyView$$State` : MvpViewState<SplitEquallyView>(), SplitEquallyView {

    /**
     * Queued with AddToEndStrategy, so every count change is kept. After the count goes 2, 3, 4, a
     * newly attached view is replayed setGuestsAmount(2), (3), (4) in order and ends showing 4.
     */
    inner class SetGuestsAmountCommand(val amount: Int) : ViewCommand<SplitEquallyView>("setGuestsAmount", AddToEndStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.setGuestsAmount(amount)
        }

    }

    override fun setGuestsAmount(amount: Int) {
        val command = SetGuestsAmountCommand(amount)
        // Queueing happens before the view check, so a call made with no view attached is still
        // recorded for replay whenever its strategy keeps it.
        mViewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped as well.
        if (hasNotView()) {
            return
        }
        // Each attached view gets the call directly; the command's apply is what the queue uses
        // when it replays.
        for (view in mViews) {
            view.setGuestsAmount(amount)
        }
        // Lets the strategy react once the call has reached the views.
        mViewCommands.afterApply(command)
    }

    /**
     * Also AddToEndStrategy, so a view attached later is replayed closeKeyboard too.
     */
    inner class CloseKeyboardCommand : ViewCommand<SplitEquallyView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.closeKeyboard()
        }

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
     * SkipStrategy keeps this out of the queue. The toast reaches only views attached at the
     * moment of the call and is never replayed.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<SplitEquallyView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showErrorToast(error)
        }

    }

    /**
     * A null message is passed through unchanged; what is shown for null depends on the view.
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
     * Carries a resource id instead of text but uses the same showErrorToast tag as
     * ShowErrorToastCommand.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<SplitEquallyView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showErrorToast(errorId)
        }

    }

    override fun showErrorToast(textResId: Int) {
        val command = ShowErrorToast1Command(textResId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorToast(textResId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Like the error toasts, both success-toast commands are skipped rather than queued.
     */
    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<SplitEquallyView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showSuccessToast(text)
        }

    }

    override fun showSuccessToast(message: String?) {
        val command = ShowSuccessToastCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(message)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<SplitEquallyView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showSuccessToast(textId)
        }

    }

    override fun showSuccessToast(textResId: Int) {
        val command = ShowSuccessToast1Command(textResId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessToast(textResId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Info toasts follow the same one-shot pattern, for text and for resource id.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<SplitEquallyView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showInfoToast(text)
        }

    }

    override fun showInfoToast(message: String?) {
        val command = ShowInfoToastCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(message)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<SplitEquallyView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showInfoToast(textId)
        }

    }

    override fun showInfoToast(textResId: Int) {
        val command = ShowInfoToast1Command(textResId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showInfoToast(textResId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Skipped as well, so a view attached after setFullscreenBaseProgressDialogVisibility(true) is
     * not told to show the overlay.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<SplitEquallyView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

    }

    override fun setFullscreenBaseProgressDialogVisibility(visibility: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visibility)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visibility)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot like the toasts: only views attached at call time open the support page.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<SplitEquallyView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.showSupportPageView()
        }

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
     * AddToEndStrategy keeps closeView in the queue, so a view that attaches after the call is
     * also closed when the queue is replayed.
     */
    inner class CloseViewCommand : ViewCommand<SplitEquallyView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.closeView()
        }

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

    /**
     * Queued too, so a view attached later gets openWebBrowser replayed with the same url.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<SplitEquallyView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: SplitEquallyView) {
            view.openWebBrowser(url)
        }

    }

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

}
