/*
 * Stands in for PromosView on the presenter side, so presenter calls work whether or not a screen
 * is attached. Every method wraps its arguments in a command object, and the command's strategy
 * decides what happens to it. AddToEndStrategy commands stay in the queue and are replayed in call
 * order when a view attaches. SkipStrategy commands are never queued and reach only the views
 * attached at call time. Commands keep references to their arguments, so a queued list is replayed
 * as it stands at replay time.
 */
package io.prirerel.pos.ui.presentation.promos

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.PromoDB

/**
 * Each method records its command with beforeApply first. If no view is attached it returns early,
 * and the strategy decides whether the command waits for the next view. Otherwise it runs on every
 * attached view, then afterApply lets the strategy update the queue.
 */
open class `PromosView$$State` : MvpViewState<PromosView>(), PromosView {

    /**
     * Sends the chosen promo and gift items to every attached view, and the same pair is replayed
     * to views that attach later.
     */
    override fun sendPickedPromo(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>) {
        val command = SendPickedPromoCommand(promo, pickedGiftProducts)
        // Recording comes before the no-view check so the result is kept for a view that attaches
        // later.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, so with no view attached the queue holds exactly
        // what beforeApply left in it.
        if (hasNotView()) {
            return
        }

        // mViews can hold more than one view, and each one receives the call directly rather than
        // through command.apply.
        for (view in mViews) {
            view.sendPickedPromo(promo, pickedGiftProducts)
        }

        // Runs only after every attached view has handled the call; for the two strategies used
        // here it leaves the queue as it is.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps this command queued, so a recreated view still receives the picked
     * gifts.
     */
    inner class SendPickedPromoCommand(val promo: PromoDB, val pickedGiftProducts: List<OrderItemDB>) :
        ViewCommand<PromosView>("sendPickedPromo", AddToEndStrategy::class.java) {
        /**
         * Replay goes through apply with the stored arguments, which is the same call the live
         * path makes in the loop above.
         */
        override fun apply(view: PromosView) {
            view.sendPickedPromo(promo, pickedGiftProducts)
        }
    }

    /**
     * products is kept by reference in the command, so a replay shows the list as it is at that
     * time.
     */
    override fun showProductPickerDialog(products: List<ProductDB>) {
        val command = ShowProductPickerDialogCommand(products)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // Each attached view gets the same list object.
        for (view in mViews) {
            view.showProductPickerDialog(products)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so every picker call made so far is replayed on reattach, not
     * only the latest.
     */
    inner class ShowProductPickerDialogCommand(val products: List<ProductDB>) :
        ViewCommand<PromosView>("showProductPickerDialog", AddToEndStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showProductPickerDialog(products)
        }
    }

    /**
     * Takes no arguments. Each call made while no view is attached adds one more entry, and every
     * entry is replayed on attach.
     */
    override fun showOrderItemView() {
        val command = ShowOrderItemViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrderItemView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so a view that attaches later still opens the order item
     * editor.
     */
    inner class ShowOrderItemViewCommand :
        ViewCommand<PromosView>("showOrderItemView", AddToEndStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showOrderItemView()
        }
    }

    /**
     * Closing the keyboard is queued too, so a view that attaches later still runs it once for
     * every earlier call.
     */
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
     * Takes no arguments, so every queued copy does the same thing on replay.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<PromosView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.closeKeyboard()
        }
    }

    /**
     * A null error is passed on as it is; what appears for it is up to the view.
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
     * SkipStrategy drops the toast when no view is attached, so stale errors are not shown after
     * reattach.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<PromosView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Differs from the String overload only in argument type, and both are dropped when no view is
     * attached.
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

    /**
     * The 1 suffix keeps this class name apart from the String overload. Both share the command
     * tag showErrorToast.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<PromosView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * The text may be null, and it is handed to each attached view unchanged.
     */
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

    /**
     * A skipped toast is lost if no view is attached, not postponed.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<PromosView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * textId is passed through unchanged; this class does not look it up.
     */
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

    /**
     * The 1 suffix keeps this class name apart from the String overload of showSuccessToast.
     */
    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<PromosView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Info toasts, like the error and success ones, are never replayed, so a view that detaches
     * and returns misses them.
     */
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

    /**
     * The tag and strategy match ShowInfoToast1Command, so both overloads behave alike toward the
     * queue.
     */
    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<PromosView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Same flow as the String overload; only the command class differs.
     */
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
     * The 1 suffix keeps this class name apart from the String overload of showInfoToast.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<PromosView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Each call reaches only the views attached at that moment. With none attached, the requested
     * visibility is not remembered anywhere in this class.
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

    /**
     * SkipStrategy means a view that attaches later does not get this visibility state replayed.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<PromosView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Opening the support page is dropped, not postponed, if no view is attached at call time.
     */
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

    inner class ShowSupportPageViewCommand :
        ViewCommand<PromosView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showSupportPageView()
        }
    }

    /**
     * AddToEndStrategy leaves this command in the queue, so each later attach of a view replays
     * it.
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
     * Queued with AddToEndStrategy, so a view that attaches after the promo is sent or fails to
     * load still gets closed.
     */
    inner class CloseViewCommand :
        ViewCommand<PromosView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.closeView()
        }
    }

    /**
     * The url is stored in the command, so a replay opens the same address.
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
     * Queued with AddToEndStrategy, so the browser still opens if the view attaches after the
     * call.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<PromosView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.openWebBrowser(url)
        }
    }

}
