/*
 * Sits between a presenter and any attached OrderItemPriceView instances, forwarding each view
 * call while also recording it as a command so that a view attaching later can be brought up to
 * date. Each method wraps its arguments in a matching inner ViewCommand, hands it to the inherited
 * command queue, then calls the same method on every attached view. The strategy class given to
 * each command decides whether it is kept for replay: price, discount, closeKeyboard, closeView
 * and openWebBrowser commands use AddToEndStrategy, while toasts, the progress dialog and the
 * support page use SkipStrategy.
 */
package io.prirerel.pos.ui.presentation.dialog_orderitem_price

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Implements OrderItemPriceView itself, so a presenter can use this object as its view; mViews and
 * mViewCommands are inherited from MvpViewState.
 */
class `OrderItemPriceView$$State` : MvpViewState<OrderItemPriceView>(), OrderItemPriceView {

    override fun showPrice(formattedPrice: String) {
        val command = ShowPriceCommand(formattedPrice)
        // The command is queued before the attached-view check, so a price shown while no view is
        // attached is still recorded and applied once a view attaches.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns right after queuing, so nothing is drawn now
        // and afterApply is not reached.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the same formatted string; with two views attached, both are
        // updated.
        for (view in mViews) {
            view.showPrice(formattedPrice)
        }

        // afterApply runs only after all attached views have been updated, giving the command's
        // strategy its second hook.
        mViewCommands.afterApply(command)
    }

    override fun showLoyaltyDiscount(formattedDiscount: String) {
        val command = ShowLoyaltyDiscountCommand(formattedDiscount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoyaltyDiscount(formattedDiscount)
        }

        mViewCommands.afterApply(command)
    }

    override fun showPromoDiscount(formattedDiscount: String) {
        val command = ShowPromoDiscountCommand(formattedDiscount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPromoDiscount(formattedDiscount)
        }

        mViewCommands.afterApply(command)
    }

    override fun showVoucherDiscount(voucherName: String, formattedDiscount: String) {
        // Both arguments are captured in the command, so a replay restores the voucher name
        // together with its discount text.
        val command = ShowVoucherDiscountCommand(voucherName, formattedDiscount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showVoucherDiscount(voucherName, formattedDiscount)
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
     * error may be null; it is passed unchanged to the command and to each view.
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

    override fun showErrorToast(errorId: Int) {
        // The Int overload gets its own command class, ShowErrorToast1Command, while sharing the
        // "showErrorToast" tag with the String overload.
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

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // Under SkipStrategy the visibility flag is not stored, so a view attaching after
        // setFullscreenBaseProgressDialogVisibility(true) does not get the dialog shown by replay.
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

    override fun closeView() {
        // closeView is kept under AddToEndStrategy, so a view attaching after this call also
        // receives closeView when the queue replays.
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

    override fun openWebBrowser(url: String) {
        // url is forwarded exactly as given; nothing here checks it before it reaches the views.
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
     * Each command keeps its arguments as fields, and its apply repeats the original call, which
     * is how the queue replays it on a newly attached view. The first constructor argument is the
     * tag strategies use to identify the command.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrderItemPriceView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<OrderItemPriceView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy leaves this command out of the stored history, so it reaches only views
     * attached at the moment of the call.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<OrderItemPriceView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderItemPriceView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Shares the "showInfoToast" tag with ShowInfoToastCommand; the 1 suffix only tells the Int
     * overload's class apart.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrderItemPriceView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrderItemPriceView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrderItemPriceView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrderItemPriceView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrderItemPriceView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrderItemPriceView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<OrderItemPriceView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.closeKeyboard()
        }
    }

    /**
     * Under AddToEndStrategy every call is appended rather than replacing the previous one: after
     * showVoucherDiscount("A", "1.00") then ("B", "2.00") with no view attached, a newly attached
     * view receives both in that order, B last.
     */
    inner class ShowVoucherDiscountCommand(val voucherName: String, val formattedDiscount: String) : ViewCommand<OrderItemPriceView>("showVoucherDiscount", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showVoucherDiscount(voucherName, formattedDiscount)
        }
    }

    inner class ShowPromoDiscountCommand(val formattedDiscount: String) : ViewCommand<OrderItemPriceView>("showPromoDiscount", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showPromoDiscount(formattedDiscount)
        }
    }

    inner class ShowLoyaltyDiscountCommand(val formattedDiscount: String) : ViewCommand<OrderItemPriceView>("showLoyaltyDiscount", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showLoyaltyDiscount(formattedDiscount)
        }
    }

    /**
     * Replay follows queue order, so the last queued price is applied last: showPrice("5.00") then
     * showPrice("4.50") ends with "4.50" on a view that attaches afterwards.
     */
    inner class ShowPriceCommand(val formattedPrice: String) : ViewCommand<OrderItemPriceView>("showPrice", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemPriceView) {
            view.showPrice(formattedPrice)
        }
    }
}
