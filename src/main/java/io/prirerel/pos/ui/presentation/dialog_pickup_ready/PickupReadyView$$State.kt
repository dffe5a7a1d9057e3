/*
 * Records every call a presenter makes on a PickupReadyView as a command object and forwards it to
 * each attached view, so that views attaching later can be brought up to date. Each override
 * builds its command and passes it to mViewCommands.beforeApply so the command's strategy can
 * update the stored queue. It then returns early when no view is attached; otherwise it calls the
 * same method on every view in mViews and finishes with afterApply. Under Moxy's AddToEndStrategy
 * a command is appended to the queue and replayed on each view that attaches later. Under
 * SkipStrategy it is not stored, so it reaches only the views attached at the time of the call.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements the view interface itself so a presenter can call it exactly like a real view; the
 * five pickup methods come from PickupReadyView and the other overrides come from BaseMvpView.
 */
class `PickupReadyView$$State` : MvpViewState<PickupReadyView>(), PickupReadyView {

    override fun showOrderIdentifier(identifier: String) {
        val command = ShowOrderIdentifierCommand(identifier)
        // Must run before the attached-view check, because this is where an AddToEnd command gets
        // queued, so a call made while no view is attached is still replayed once one attaches.
        mViewCommands.beforeApply(command)
        // With no view attached the method stops here, and the queued command, if there is one, is
        // what carries the call forward.
        if (hasNotView()) return

        // mViews may hold more than one view, and each receives the call directly rather than
        // through the command.
        mViews.forEach { it.showOrderIdentifier(identifier) }
        // Gives the strategy its chance to adjust the queue after the views have been updated.
        mViewCommands.afterApply(command)
    }

    override fun showSlot(slot: String) {
        val command = ShowSlotCommand(slot)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showSlot(slot) }
        mViewCommands.afterApply(command)
    }

    override fun hideSlot() {
        val command = HideSlotCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.hideSlot() }
        mViewCommands.afterApply(command)
    }

    override fun openOrderDetailed(orderUid: String) {
        val command = OpenOrderDetailedCommand(orderUid)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.openOrderDetailed(orderUid) }
        mViewCommands.afterApply(command)
    }

    /**
     * The no-argument overload has its own command class, though both overloads share the tag
     * openOrderDetailed.
     */
    override fun openOrderDetailed() {
        val command = OpenOrderDetailed1Command()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.openOrderDetailed() }
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.closeKeyboard() }
        mViewCommands.afterApply(command)
    }

    /**
     * The text and resource-id overloads have separate command classes under the shared tag
     * showErrorToast; both use SkipStrategy, so an error raised while no view is attached is never
     * shown.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        mViews.forEach { it.showErrorToast(error) }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(errorId: Int) {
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
     * Skip-strategy command, so a view that attaches after this call does not get this visibility
     * restored from the queue.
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
     * Queued with AddToEndStrategy, so a close requested while no view is attached is still
     * applied to the next view that attaches.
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
     * Each command class keeps the call's arguments as fields and, in apply, replays that same
     * call on a view; the string passed to ViewCommand is its tag and the class literal names the
     * strategy that decides how it is stored.
     */
    inner class ShowOrderIdentifierCommand(val identifier: String) : ViewCommand<PickupReadyView>("showOrderIdentifier", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showOrderIdentifier(identifier)
        }
    }

    inner class ShowSlotCommand(val slot: String) : ViewCommand<PickupReadyView>("showSlot", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showSlot(slot)
        }
    }

    inner class HideSlotCommand() : ViewCommand<PickupReadyView>("hideSlot", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.hideSlot()
        }
    }

    inner class OpenOrderDetailedCommand(val orderUid: String) : ViewCommand<PickupReadyView>("openOrderDetailed", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.openOrderDetailed(orderUid)
        }
    }

    inner class OpenOrderDetailed1Command() : ViewCommand<PickupReadyView>("openOrderDetailed", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.openOrderDetailed()
        }
    }

    inner class CloseKeyboardCommand() : ViewCommand<PickupReadyView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.closeKeyboard()
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<PickupReadyView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showErrorToast(error)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<PickupReadyView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<PickupReadyView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<PickupReadyView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<PickupReadyView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<PickupReadyView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showInfoToast(textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<PickupReadyView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    inner class ShowSupportPageViewCommand() : ViewCommand<PickupReadyView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand() : ViewCommand<PickupReadyView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.closeView()
        }
    }

    /**
     * The url is kept as given and handed to openWebBrowser on replay; with AddToEndStrategy it is
     * applied again on each view that attaches later.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<PickupReadyView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PickupReadyView) {
            view.openWebBrowser(url)
        }
    }
}
