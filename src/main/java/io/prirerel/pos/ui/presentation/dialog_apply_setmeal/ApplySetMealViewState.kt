/*
 * Sits between the presenter and any attached ApplySetMealView instances, recording calls as
 * commands so some can be replayed to views that attach later. Every view method takes the same
 * path: build a command holding the arguments, let mViewCommands update its queue in beforeApply,
 * stop if no view is attached, otherwise call each attached view, then call afterApply. The
 * strategy class given to each command decides whether it is kept: AddToEndStrategy keeps it for
 * replay, while SkipStrategy does not queue it. Each nested command's apply makes the same call on
 * a single view during replay.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `ApplySetMealView$$State` : MvpViewState<ApplySetMealView>(), ApplySetMealView {

    /**
     * Queued with AddToEndStrategy, so a keyboard-close request made while no view is attached
     * still reaches a view that attaches later.
     */
    inner class CloseKeyboardCommand : ViewCommand<ApplySetMealView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.closeKeyboard()
        }
    }

    /**
     * Uses SkipStrategy, so a toast requested while no view is attached is dropped rather than
     * shown later.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ApplySetMealView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Carries the Int overload of showErrorToast under the same command tag as the String variant.
     */
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ApplySetMealView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ApplySetMealView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ApplySetMealView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ApplySetMealView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ApplySetMealView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Also uses SkipStrategy, so a hide issued while no view is attached is lost, and a view that
     * attaches afterwards never receives it.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ApplySetMealView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ApplySetMealView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.showSupportPageView()
        }
    }

    /**
     * Because of AddToEndStrategy, a close request stays in the queue and is applied to any view
     * that attaches after it.
     */
    inner class CloseViewCommand : ViewCommand<ApplySetMealView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.closeView()
        }
    }

    /**
     * The URL is stored inside the queued command, so a view that attaches later opens the same
     * address.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ApplySetMealView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: ApplySetMealView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * beforeApply runs before the attached-view check, so an AddToEnd command is queued even when
     * no view is attached to receive it now.
     */
    override fun closeKeyboard() {
        var command = CloseKeyboardCommand()

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // mViews may hold several views; each one gets the call directly, not through the command
        // object.
        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * For SkipStrategy commands, beforeApply and afterApply leave the queue untouched, so this
     * call only reaches views attached right now.
     */
    override fun showErrorToast(error: String?) {
        var command = ShowErrorToastCommand(error)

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
     * Follows the same path as the String overload; for example, showErrorToast(id) with no view
     * attached returns at hasNotView, and the id is never shown.
     */
    override fun showErrorToast(errorId: Int) {
        var command = ShowErrorToast1Command(errorId)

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
        var command = ShowSuccessToastCommand(text)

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
        var command = ShowSuccessToast1Command(textId)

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
        var command = ShowInfoToastCommand(text)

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
        var command = ShowInfoToast1Command(textId)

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
     * Example: the presenter calls true, the view detaches, the presenter calls false, and the
     * view reattaches. Neither command was queued, so the reattached view receives no visibility
     * call at all.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        var command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)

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
        var command = ShowSupportPageViewCommand()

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
     * Same pattern as closeKeyboard; the queued CloseViewCommand is also applied to any view that
     * attaches after this call.
     */
    override fun closeView() {
        var command = CloseViewCommand()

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
     * Unlike the toast text parameters, url is a non-null String, so the stored command always
     * holds a non-null value.
     */
    override fun openWebBrowser(url: String) {
        var command = OpenWebBrowserCommand(url)

        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        // afterApply runs only after every attached view has been called; if a view throws, this
        // step is skipped.
        mViewCommands.afterApply(command)
    }
}
