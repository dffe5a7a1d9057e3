/*
 * Relays DeliveryAddressPresenter's view calls. Each method wraps its arguments in a command and
 * lets that command's strategy update the shared mViewCommands queue. It returns early when no
 * view is attached; otherwise it calls every view in mViews and finishes with afterApply. The
 * address list, delivery info, delivery fee, closing and browser calls use AddToEndStrategy and
 * stay queued for replay through apply on later attaches. Toasts, the support page and the
 * progress overlay use SkipStrategy and are never stored.
 */
package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.customer.CustomerAddress

/**
 * Moxy view state for DeliveryAddressView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `DeliveryAddressView$$State` : MvpViewState<DeliveryAddressView>(), DeliveryAddressView {
    /**
     * Each call appends another command: after two address lists are pushed, an attaching view
     * gets showAddressesList twice, ending with the second list.
     */
    override fun showAddressesList(customerAddresses: List<CustomerAddress>) {
        // The command keeps the list reference it was given, not a copy.
        val command = ShowAddressesListCommand(customerAddresses)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // Views get the list directly; apply on the command is used only for replay.
        for (mvpView in mViews) mvpView.showAddressesList(customerAddresses)
        // Runs only after all views have received the list; AddToEndStrategy does nothing more at
        // this step.
        mViewCommands.afterApply(command)
    }

    inner class ShowAddressesListCommand(val customerAddresses: List<CustomerAddress>) : ViewCommand<DeliveryAddressView>("showAddressesList",
            AddToEndStrategy::class.java) {
        /**
         * Replays the list captured at call time onto a newly attached view.
         */
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showAddressesList(customerAddresses)
        }
    }

    /**
     * AddToEnd keeps every value, including null: a text followed by null replays in that order,
     * so the view ends with null.
     */
    override fun showDeliveryInfo(deliveryInfoValue: String?) {
        val command = ShowDeliveryInfoCommand(deliveryInfoValue)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showDeliveryInfo(deliveryInfoValue)
        mViewCommands.afterApply(command)
    }

    /**
     * Tagged showDeliveryInfo; AddToEndStrategy appends regardless of tag, so earlier values are
     * not replaced.
     */
    inner class ShowDeliveryInfoCommand(val deliveryInfoValue: String?) : ViewCommand<DeliveryAddressView>("showDeliveryInfo",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showDeliveryInfo(deliveryInfoValue)
        }
    }

    /**
     * Fee strings are forwarded as given with no formatting here, and each call adds one more
     * replayed command.
     */
    override fun showDeliveryFee(deliveryFeeValue: String?) {
        val command = ShowDeliveryFeeCommand(deliveryFeeValue)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showDeliveryFee(deliveryFeeValue)
        mViewCommands.afterApply(command)
    }

    inner class ShowDeliveryFeeCommand(val deliveryFeeValue: String?) : ViewCommand<DeliveryAddressView>("showDeliveryFee",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showDeliveryFee(deliveryFeeValue)
        }
    }

    /**
     * SkipStrategy's beforeApply stores nothing, so this toast is lost when no view is attached.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    /**
     * The tag showInfoToast is shared with ShowInfoToast1Command; SkipStrategy ignores tags, so
     * the two overloads do not interfere.
     */
    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<DeliveryAddressView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * Int overload; the id goes to views untouched.
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<DeliveryAddressView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Errors sent while detached vanish; they are not held for the next attach.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<DeliveryAddressView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<DeliveryAddressView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<DeliveryAddressView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the tag showSuccessToast with the String variant; no queuing happens for either.
     */
    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<DeliveryAddressView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Once queued, closeView stays for good under AddToEnd, so each later attach closes the newly
     * attached view again.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<DeliveryAddressView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.closeView()
        }
    }

    /**
     * Queued like closeView: n calls become n closeKeyboard replays on every attach.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<DeliveryAddressView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * Stored with its url, so every later attach reopens the browser at that url, once per earlier
     * call.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the url string for replay.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<DeliveryAddressView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Only views attached at this moment open the support page.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<DeliveryAddressView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * Detached calls are dropped: showing the overlay while detached and hiding it later leaves an
     * attaching view with neither call.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the visibility flag, though SkipStrategy keeps the command out of the queue.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<DeliveryAddressView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: DeliveryAddressView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
