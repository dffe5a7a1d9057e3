/*
 * Stands between a presenter and the OrderTypeView instances attached to it, turning each
 * interface call into a command object that holds the call's arguments. Each method first passes
 * its command to mViewCommands.beforeApply, where the command's strategy decides whether it is
 * kept. It then calls the same method on every attached view and finally calls afterApply.
 * AddToEndStrategy commands stay queued, so a view that attaches later receives them again through
 * apply, in call order. SkipStrategy commands are not kept, so toasts, the support page and the
 * fullscreen progress dialog reach only views attached at call time.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.ui.entities.Order

/**
 * Implements OrderTypeView so a presenter can call it as if it were a view; mViews and
 * mViewCommands come from MvpViewState and are shared by every method below.
 */
class `OrderTypeView$$State` : MvpViewState<OrderTypeView>(), OrderTypeView {

    /**
     * Every override here follows the same four steps: build the command, queue it, deliver it to
     * attached views, then finish with afterApply; the notes on this method hold for all of them.
     */
    override fun notifyParentViewAboutDataUpdating() {
        val command = NotifyParentViewAboutDataUpdatingCommand()
        // The command is queued before the view check, so an AddToEndStrategy command is kept for
        // later replay even when no view is attached yet.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, so with zero views the queueing done in
        // beforeApply is the only effect.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached; each receives the same call with the same arguments.
        for (view in mViews) {
            view.notifyParentViewAboutDataUpdating()
        }

        // afterApply runs only after every attached view has been called.
        mViewCommands.afterApply(command)
    }

    override fun setProgressDialogVisibility(visible: Boolean) {
        val command = SetProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each call adds a new command, so a view that attaches after two calls, say with "a" then
     * "b", is handed both in that order rather than only the latest.
     */
    override fun setPickedOrderType(orderType: String, quickServiceRestaurant: Boolean, customerIsConnected: Boolean) {
        val command = SetPickedOrderTypeCommand(orderType, quickServiceRestaurant, customerIsConnected)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setPickedOrderType(orderType, quickServiceRestaurant, customerIsConnected)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the Order reference it is given and does not copy it, so a replay passes
     * that same object.
     */
    override fun showOrder(order: Order, quickServiceRestaurant: Boolean, customerIsConnected: Boolean) {
        val command = ShowOrderCommand(order, quickServiceRestaurant, customerIsConnected)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrder(order, quickServiceRestaurant, customerIsConnected)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The three visibility setters queue every call; a true followed by a false for takeaway
     * replays as both calls, ending with false.
     */
    override fun setTakeawayVisibility(visible: Boolean) {
        val command = SetTakeawayVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setTakeawayVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setDineInVisibility(visible: Boolean) {
        val command = SetDineInVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setDineInVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setDeliveryVisibility(visible: Boolean) {
        val command = SetDeliveryVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setDeliveryVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Because it is queued with AddToEndStrategy, a request to show the picker is repeated when a
     * view attaches later.
     */
    override fun showDelayTimePicker() {
        val command = ShowDelayTimePickerCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showDelayTimePicker()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The timestamp is stored unchanged and passed on as given; no conversion happens here.
     */
    override fun showCookingTimeForDelayedOrderPicked(delayTimeForUtcTimeStamp: Long) {
        val command = ShowCookingTimeForDelayedOrderPickedCommand(delayTimeForUtcTimeStamp)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showCookingTimeForDelayedOrderPicked(delayTimeForUtcTimeStamp)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Replay hands back both stored values, so a later view sees the same pair the first one got.
     */
    override fun setDelayedOrderTime(delayTimeForUtcTimeStamp: Long, cookingTime: Long) {
        val command = SetDelayedOrderTimeCommand(delayTimeForUtcTimeStamp, cookingTime)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setDelayedOrderTime(delayTimeForUtcTimeStamp, cookingTime)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Like the delay picker, this open request is queued and repeated for a view that attaches
     * later.
     */
    override fun showGuestsAmountPickerView() {
        val command = ShowGuestsAmountPickerViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showGuestsAmountPickerView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * There is no range check here, so zero or negative counts are queued and forwarded like any
     * other value.
     */
    override fun setGuestsAmount(guestsAmount: Int) {
        val command = SetGuestsAmountCommand(guestsAmount)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setGuestsAmount(guestsAmount)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The TableDB reference is stored as given and passed to the view again on replay.
     */
    override fun setTableValue(tableDB: TableDB) {
        val command = SetTableValueCommand(tableDB)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setTableValue(tableDB)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The address text, even an empty string, is stored and forwarded as it is.
     */
    override fun setAddressValue(address: String) {
        val command = SetAddressValueCommand(address)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setAddressValue(address)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The table picker request is queued as well, so it is repeated on reattach.
     */
    override fun showTablePickerView() {
        val command = ShowTablePickerViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showTablePickerView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * An empty list is queued and forwarded like a full one; the command keeps the list reference
     * itself.
     */
    override fun showAddressesPickedDialog(addresses: List<CustomerAddress>) {
        val command = ShowAddressesPickedDialogCommand(addresses)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showAddressesPickedDialog(addresses)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued like the others, so a view attaching later is also told to close the keyboard.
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
     * A null message is passed through unchanged; under SkipStrategy the toast is lost if no view
     * is attached at the time.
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
     * The Int overload has its own command class, ShowErrorToast1Command, but shares the tag
     * "showErrorToast" with the String one; the success and info pairs below are built the same
     * way.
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
     * Under SkipStrategy, a view that attaches later gets neither the show nor the hide call made
     * before it attached.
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
     * Left out of the history like the toasts, so only views attached now open the support page.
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

    /**
     * Queued with AddToEndStrategy, so a view that attaches after this call is told to close again
     * on replay.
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
     * The URL is queued too, so a view that attaches later repeats the browser opening with the
     * same URL.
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
     * Each inner command stores one call's arguments. The string passed to ViewCommand is the
     * command's tag and the class reference selects its queue strategy. apply repeats the call on
     * a single view during replay.
     */
    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<OrderTypeView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.openWebBrowser(url)
        }
    }

    inner class CloseViewCommand : ViewCommand<OrderTypeView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.closeView()
        }
    }

    /**
     * SkipStrategy, so this command is never kept for replay.
     */
    inner class ShowSupportPageViewCommand : ViewCommand<OrderTypeView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showSupportPageView()
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderTypeView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Its tag matches ShowInfoToastCommand; the two differ only in argument type.
     */
    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<OrderTypeView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showInfoToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<OrderTypeView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<OrderTypeView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<OrderTypeView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<OrderTypeView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<OrderTypeView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showErrorToast(error)
        }
    }

    inner class CloseKeyboardCommand : ViewCommand<OrderTypeView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.closeKeyboard()
        }
    }

    /**
     * Holds the list it was given, and replay passes that same list.
     */
    inner class ShowAddressesPickedDialogCommand(val addresses: List<CustomerAddress>) : ViewCommand<OrderTypeView>("showAddressesPickedDialog", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showAddressesPickedDialog(addresses)
        }
    }

    inner class ShowTablePickerViewCommand : ViewCommand<OrderTypeView>("showTablePickerView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showTablePickerView()
        }
    }

    inner class SetAddressValueCommand(val address: String) : ViewCommand<OrderTypeView>("setAddressValue", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setAddressValue(address)
        }
    }

    inner class SetTableValueCommand(val tableDB: TableDB) : ViewCommand<OrderTypeView>("setTableValue", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setTableValue(tableDB)
        }
    }

    inner class SetGuestsAmountCommand(val guestsAmount: Int) : ViewCommand<OrderTypeView>("setGuestsAmount", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setGuestsAmount(guestsAmount)
        }
    }

    inner class ShowGuestsAmountPickerViewCommand : ViewCommand<OrderTypeView>("showGuestsAmountPickerView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showGuestsAmountPickerView()
        }
    }

    /**
     * Carries both Long values in the same order setDelayedOrderTime receives them.
     */
    inner class SetDelayedOrderTimeCommand(val delayTimeForUtcTimeStamp: Long, val cookingTime: Long) : ViewCommand<OrderTypeView>("setDelayedOrderTime", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setDelayedOrderTime(delayTimeForUtcTimeStamp, cookingTime)
        }
    }

    inner class ShowCookingTimeForDelayedOrderPickedCommand(val delayTimeForUtcTimeStamp: Long) : ViewCommand<OrderTypeView>("showCookingTimeForDelayedOrderPicked", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showCookingTimeForDelayedOrderPicked(delayTimeForUtcTimeStamp)
        }
    }

    inner class ShowDelayTimePickerCommand : ViewCommand<OrderTypeView>("showDelayTimePicker", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showDelayTimePicker()
        }
    }

    inner class SetDeliveryVisibilityCommand(val visible: Boolean) : ViewCommand<OrderTypeView>("setDeliveryVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setDeliveryVisibility(visible)
        }
    }

    inner class SetDineInVisibilityCommand(val visible: Boolean) : ViewCommand<OrderTypeView>("setDineInVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setDineInVisibility(visible)
        }
    }

    inner class SetTakeawayVisibilityCommand(val visible: Boolean) : ViewCommand<OrderTypeView>("setTakeawayVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setTakeawayVisibility(visible)
        }
    }

    /**
     * The field order matches showOrder's parameters, so apply rebuilds the same call.
     */
    inner class ShowOrderCommand(val order: Order, val quickServiceRestaurant: Boolean, val customerIsConnected: Boolean) : ViewCommand<OrderTypeView>("showOrder", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.showOrder(order, quickServiceRestaurant, customerIsConnected)
        }
    }

    inner class SetPickedOrderTypeCommand(val orderType: String, val quickServiceRestaurant: Boolean, val customerIsConnected: Boolean) : ViewCommand<OrderTypeView>("setPickedOrderType", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setPickedOrderType(orderType, quickServiceRestaurant, customerIsConnected)
        }
    }

    inner class SetProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<OrderTypeView>("setProgressDialogVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.setProgressDialogVisibility(visible)
        }
    }

    /**
     * Takes no arguments, so apply simply repeats the call.
     */
    inner class NotifyParentViewAboutDataUpdatingCommand : ViewCommand<OrderTypeView>("notifyParentViewAboutDataUpdating", AddToEndStrategy::class.java) {
        override fun apply(view: OrderTypeView) {
            view.notifyParentViewAboutDataUpdating()
        }
    }
}
