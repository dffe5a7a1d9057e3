/*
 * Buffers and forwards every view call a presenter makes for the custom order item screen, so
 * calls made while no view is attached are not simply lost. Each override wraps its arguments in a
 * command object and gives it to the shared command queue before checking for attached views. It
 * then forwards the call to each attached view and notifies the queue again. Whether a command is
 * kept for later replay depends on the strategy class passed to it: AddToEndStrategy keeps it in
 * order, SkipStrategy keeps nothing. The inner command classes are what gets replayed, each
 * calling the same view method with its stored arguments.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.data.db.entities.OrderItemDB

/**
 * The Moxy view-state base supplies mViews and mViewCommands; the presenter talks to this object,
 * not to the real screen.
 */
class `CustomOrderItemView$$State` : MvpViewState<CustomOrderItemView>(), CustomOrderItemView {

    override fun sendOrderItemToParentViewAndCloseView(orderItem: OrderItemDB) {
        val command = SendOrderItemToParentViewAndCloseViewCommand(orderItem)
        // beforeApply runs before the view check, so an AddToEnd command is recorded even when no
        // view is attached and the method returns early.
        mViewCommands.beforeApply(command)
        // With no attached view the call stops here: a Skip command such as a toast is never
        // shown, while an AddToEnd one waits in the queue.
        if (hasNotView()) return
        mViews.forEach { it.sendOrderItemToParentViewAndCloseView(orderItem) }
        // Reached only when at least one view received the call, so the queue's after-apply hook
        // never runs for calls made while detached.
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // closeKeyboard is given AddToEndStrategy in this class, so a keyboard close requested
        // while detached is replayed on reattach.
        mViews.forEach { it.closeKeyboard() }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(error) }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
        // The Int overload has its own command class but shares the tag showErrorToast with the
        // String overload.
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(errorId) }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(text) }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(textId) }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(text) }
        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(textId) }
        mViewCommands.afterApply(command)
    }

    /**
     * Visibility changes use SkipStrategy, so a show or hide sent while detached is dropped rather
     * than replayed.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }
        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showSupportPageView() }
        mViewCommands.afterApply(command)
    }


    /**
     * closeView is AddToEnd, so a close issued while detached still takes effect once a view
     * attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.closeView() }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.openWebBrowser(url) }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the order item reference and hands that same object to the view when the command is
     * replayed.
     */
    inner class SendOrderItemToParentViewAndCloseViewCommand(val orderItem: OrderItemDB) : ViewCommand<CustomOrderItemView>("sendOrderItemToParentViewAndCloseView",AddToEndStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.sendOrderItemToParentViewAndCloseView(orderItem)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<CustomOrderItemView>("closeKeyboard",AddToEndStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.closeKeyboard()
        }
    }

    /**
     * Under SkipStrategy this command is never stored, so the toast reaches only views attached at
     * call time.
     */
    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<CustomOrderItemView>("showErrorToast",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showErrorToast(error)
        }
    }
    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<CustomOrderItemView>("showErrorToast",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<CustomOrderItemView>("showSuccessToast",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showSuccessToast(text)
        }
    }
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<CustomOrderItemView>("showSuccessToast",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<CustomOrderItemView>("showInfoToast",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showInfoToast(text)
        }
    }
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<CustomOrderItemView>("showInfoToast",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showInfoToast(textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<CustomOrderItemView>("setFullscreenBaseProgressDialogVisibility",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand : ViewCommand<CustomOrderItemView>("showSupportPageView",SkipStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.showSupportPageView()
        }
    }


    inner class CloseViewCommand : ViewCommand<CustomOrderItemView>("closeView",AddToEndStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.closeView()
        }
    }
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<CustomOrderItemView>("openWebBrowser",AddToEndStrategy::class.java) {
        override fun apply(view: CustomOrderItemView) {
            view.openWebBrowser(url)
        }
    }

}
