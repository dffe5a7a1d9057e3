/*
 * Records and forwards view calls for OrderHistoryContainerView, so a presenter can call its view
 * whether or not one is attached. Every method follows the same order: it wraps the arguments in a
 * command, passes it to mViewCommands.beforeApply, stops if no view is attached, calls the same
 * method on each attached view, then passes the command to afterApply. Whether a call made while
 * detached survives depends on each command's strategy: AddToEndStrategy keeps it queued for
 * replay when a view attaches, while SkipStrategy does not keep it, so the call is lost.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `OrderHistoryContainerView$$State` : MvpViewState<OrderHistoryContainerView>(), OrderHistoryContainerView {

    /**
     * beforeApply runs before the attachment check so the strategy sees the command even with no
     * view attached; for closeKeyboard, which uses AddToEndStrategy, this step is what queues it
     * for replay.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        // With no view attached the method returns here, so afterApply is never reached and only
        // what beforeApply did to the queue remains.
        if (hasNotView()) {
            return
        }

        // mViews can hold more than one attached view, and each one gets the call directly rather
        // than through the queue.
        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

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
     * The Int overload uses ShowErrorToast1Command, a separate class from the String one. Both
     * carry the tag "showErrorToast"; the 1 suffix only keeps the class names apart.
     */
    override fun showErrorToast(errorId: Int) {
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

    /**
     * This command uses SkipStrategy, so a visibility change made while no view is attached is not
     * replayed later.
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
     * CloseViewCommand uses AddToEndStrategy, so a close requested while detached is replayed when
     * a view attaches. afterApply leaves it in the queue, so each later attach replays it as well.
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
     * The url is stored in the command, so a replay after a view attaches opens the same address
     * that was passed here.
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
     * Each command class stores the call's arguments, and its apply repeats the call on a view.
     * The first constructor argument is the tag, and the second is the strategy class that decides
     * how the queue treats the command.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrderHistoryContainerView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OrderHistoryContainerView) { view.openWebBrowser(url) }
    }

    inner class CloseViewCommand : ViewCommand<OrderHistoryContainerView>("closeView", AddToEndStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.closeView() } }

    inner class ShowSupportPageViewCommand : ViewCommand<OrderHistoryContainerView>("showSupportPageView", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showSupportPageView() } }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderHistoryContainerView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.setFullscreenBaseProgressDialogVisibility(visible) } }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrderHistoryContainerView>("showInfoToast", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showInfoToast(textId) } }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrderHistoryContainerView>("showInfoToast", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showInfoToast(text) } }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrderHistoryContainerView>("showSuccessToast", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showSuccessToast(textId) } }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrderHistoryContainerView>("showSuccessToast", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showSuccessToast(text) } }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrderHistoryContainerView>("showErrorToast", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showErrorToast(errorId) } }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrderHistoryContainerView>("showErrorToast", SkipStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.showErrorToast(error) } }

    /**
     * Unlike the toast commands, this one is queued with AddToEndStrategy, so a keyboard close
     * requested while detached is still applied once a view attaches.
     */
    inner class CloseKeyboardCommand : ViewCommand<OrderHistoryContainerView>("closeKeyboard", AddToEndStrategy::class.java) { override fun apply(view: OrderHistoryContainerView) { view.closeKeyboard() } }
}
