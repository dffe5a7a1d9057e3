/*
 * Implements DiscountsView as a Moxy view-state proxy: each method wraps its arguments in a
 * ViewCommand, lets the command queue apply that command's strategy, then forwards the call to
 * every attached view. Commands built with AddToEndStrategy are appended to the queue, which Moxy
 * replays in order to a view that attaches later, so data and dialogs reach a recreated view.
 * SkipStrategy commands are never stored, so toasts, progress changes and the support page are
 * lost if no view is attached at call time. Every method follows the same order: beforeApply, view
 * check, forward, afterApply.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import io.prirerel.pos.ui.entities.Customer

/**
 * mViews and mViewCommands are inherited from MvpViewState; Moxy attaches and detaches views there
 * and replays the stored commands to each newly attached view.
 */
class `DiscountsView$$State` : MvpViewState<DiscountsView>(), DiscountsView {
    /**
     * Keeps the data so a replay can redeliver it; with AddToEnd every call stays queued, so three
     * showData calls are replayed as three showData calls in the same order.
     */
    inner class ShowDataCommand(
        val data: io.prirerel.pos.ui.presentation.dialog_discounts.entities.DiscountsData
    ) : ViewCommand<DiscountsView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showData(data)
        }
    }

    override fun showData(data: io.prirerel.pos.ui.presentation.dialog_discounts.entities.DiscountsData) {
        val newData = ShowDataCommand(data)
        // The command is queued before the view check, so an AddToEnd command is kept even while
        // no view is attached and reaches the next view on replay.
        mViewCommands.beforeApply(newData)
        // With no view attached the call ends here and afterApply is not reached.
        if (hasNotView()) return
        // Calls the view method directly with the same arguments rather than going through the
        // command's apply.
        mViews.forEach { it.showData(data) }
        // Lets the strategy react after delivery; AddToEnd leaves the command in the queue.
        mViewCommands.afterApply(newData)
    }

    inner class CloseWithUpdateNotifyingCommand :
        ViewCommand<DiscountsView>("closeWithUpdateNotifying", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.closeWithUpdateNotifying()
        }
    }

    /**
     * Stored with AddToEnd, so a view attached after this call also receives
     * closeWithUpdateNotifying when the queue is replayed.
     */
    override fun closeWithUpdateNotifying() {
        val newData = CloseWithUpdateNotifyingCommand()
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.closeWithUpdateNotifying() }
        mViewCommands.afterApply(newData)
    }

    inner class ShowVoucherDialogCommand :
        ViewCommand<DiscountsView>("showVoucherDialog", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showVoucherDialog()
        }
    }

    override fun showVoucherDialog() {
        val newData = ShowVoucherDialogCommand()
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showVoucherDialog() }
        mViewCommands.afterApply(newData)
    }

    inner class ShowPresetDiscountsPickerDialogCommand(
        val discounts: List<DiscountShortcutDto>
    ) : ViewCommand<DiscountsView>("showPresetDiscountsPickerDialog", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showPresetDiscountsPickerDialog(discounts)
        }
    }

    override fun showPresetDiscountsPickerDialog(discounts: List<DiscountShortcutDto>) {
        val newData = ShowPresetDiscountsPickerDialogCommand(discounts)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showPresetDiscountsPickerDialog(discounts) }
        mViewCommands.afterApply(newData)
    }

    /**
     * Holds the nullable customer as given; a null is replayed as null.
     */
    inner class ShowCustomerDialogCommand(
        val pickedCustomer: Customer?
    ) : ViewCommand<DiscountsView>("showCustomerDialog", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showCustomerDialog(pickedCustomer)
        }
    }

    override fun showCustomerDialog(pickedCustomer: Customer?) {
        val newData = ShowCustomerDialogCommand(pickedCustomer)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showCustomerDialog(pickedCustomer) }
        mViewCommands.afterApply(newData)
    }

    /**
     * closeKeyboard and every method below are not declared in DiscountsView itself, so they come
     * from BaseMvpView.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<DiscountsView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.closeKeyboard()
        }
    }

    override fun closeKeyboard() {
        val newData = CloseKeyboardCommand()
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.closeKeyboard() }
        mViewCommands.afterApply(newData)
    }

    /**
     * Uses SkipStrategy: the toast is shown only to views attached at call time and is never
     * replayed.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<DiscountsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showErrorToast(error)
        }
    }

    override fun showErrorToast(error: String?) {
        val newData = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(error) }
        mViewCommands.afterApply(newData)
    }

    /**
     * The 1 suffix separates the Int overload's command class from the String one; both carry the
     * showErrorToast tag.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<DiscountsView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showErrorToast(errorId)
        }
    }

    override fun showErrorToast(errorId: Int) {
        // The resource id is forwarded unchanged; no text lookup happens in the state.
        val newData = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showErrorToast(errorId) }
        mViewCommands.afterApply(newData)
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<DiscountsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(text: String?) {
        val newData = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(text) }
        mViewCommands.afterApply(newData)
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<DiscountsView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showSuccessToast(textId)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val newData = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showSuccessToast(textId) }
        mViewCommands.afterApply(newData)
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<DiscountsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showInfoToast(text)
        }
    }

    override fun showInfoToast(text: String?) {
        val newData = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(text) }
        mViewCommands.afterApply(newData)
    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<DiscountsView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showInfoToast(textId)
        }
    }

    override fun showInfoToast(textId: Int) {
        val newData = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showInfoToast(textId) }
        mViewCommands.afterApply(newData)
    }

    /**
     * Skipped as well, so a view attaching after a true call is not told to show the progress
     * dialog, nor told to hide it after a false call.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<DiscountsView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: DiscountsView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val newData = SetFullscreenBaseProgressDialogVisibilityCommand((visible))
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.setFullscreenBaseProgressDialogVisibility(visible) }
        mViewCommands.afterApply(newData)
    }

    /**
     * Not replayed, so the support page opens only if a view is attached right now.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<DiscountsView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.showSupportPageView()
        }
    }

    override fun showSupportPageView() {
        val newData = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.showSupportPageView() }
        mViewCommands.afterApply(newData)
    }

    /**
     * Unlike the toasts, closeView is queued with AddToEnd and reaches views that attach later.
     */
    inner class CloseViewCommand : ViewCommand<DiscountsView>(
        "closeView",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: DiscountsView) {
            view.closeView()
        }
    }

    /**
     * Queued before the view check, so a close requested while no view is attached still happens
     * on reattach.
     */
    override fun closeView() {
        val newData = CloseViewCommand()
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.closeView() }
        mViewCommands.afterApply(newData)
    }

    /**
     * The url is kept in the command, so a replay opens the same address again.
     */
    inner class OpenWebBrowserCommand(
        val url: String
    ) : ViewCommand<DiscountsView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: DiscountsView) {
            view.openWebBrowser(url)
        }
    }

    override fun openWebBrowser(url: String) {
        val newData = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(newData)
        if (hasNotView()) return
        mViews.forEach { it.openWebBrowser(url) }
        mViewCommands.afterApply(newData)
    }
}
