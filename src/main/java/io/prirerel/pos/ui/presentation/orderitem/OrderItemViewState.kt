/*
 * Moxy view state for OrderItemView, which wraps each view call in a ViewCommand, passes it
 * through the command queue, then forwards it to every attached view. Commands built with
 * AddToEndStrategy stay in the queue, so a view that attaches later is brought up to date by
 * replaying them in order. SkipStrategy commands reach only the views attached at the moment of
 * the call. Each public override hands off to a private super-prefixed method that does the
 * queuing and forwarding, and each of those has a matching inner command class that repeats the
 * same call with the captured arguments.
 */
package io.prirerel.pos.ui.presentation.orderitem

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB

/**
 * Callers use this object in place of a real OrderItemView, so every call below lands here first
 * and goes on only to the views currently held in mViews.
 */
class `OrderItemView$$State` : MvpViewState<OrderItemView>(), OrderItemView {
    override fun showOrderItemProperties(
        orderItemProperties: List<OrderItemPropertyDB>,
        remarks: String
    ) {
        superShowOrderItemProperties(orderItemProperties, remarks)

    }

    override fun showTitle(title: String) {
        superShowTitle(title)

    }

    override fun setPrice(priceLine: String) {
        superSetPrice(priceLine)

    }

    override fun notifyParentAboutModifyingButtonClickAndClose() {
        superNotifyParentAboutModifyingButtonClickAndClose()

    }

    override fun closeKeyboard() {
        superCloseKeyboard()

    }

    override fun showErrorToast(error: String?) {
        superShowErrorToast(error)

    }

    override fun showErrorToast(errorId: Int) {
        superShowErrorToast(errorId)

    }

    override fun showSuccessToast(text: String?) {
        superShowSuccessToast(text)

    }

    override fun showSuccessToast(textId: Int) {
        superShowSuccessToast(textId)

    }

    override fun showInfoToast(text: String?) {
        superShowInfoToast(text)

    }

    override fun showInfoToast(textId: Int) {
        superShowInfoToast(textId)

    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        superSetFullscreenBaseProgressDialogVisibility(visible)

    }

    override fun showSupportPageView() {
        superShowSupportPageView()

    }

    override fun closeView() {
        superCloseView()

    }

    override fun openWebBrowser(url: String) {
        superOpenWebBrowser(url)

    }

    /**
     * Records a properties command and, when views are attached, pushes the list and remarks
     * straight to each one.
     */
    private fun superShowOrderItemProperties(
        orderItemProperties: List<OrderItemPropertyDB>,
        remarks: String
    ) {
        val command = ShowOrderItemPropertiesCommand(orderItemProperties, remarks)
        // beforeApply runs before the attach check so the strategy stores or drops the command
        // even with no view attached; under AddToEndStrategy a call made while detached is kept
        // and replayed on the next attach.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply; the command stored by beforeApply is what later
        // delivers the call.
        if (hasNotView()) return

        // mViews can hold several views, and each receives the same list reference and remarks.
        for (view in mViews) {
            view.showOrderItemProperties(orderItemProperties, remarks)
        }

        // afterApply runs only when at least one view was attached and the call has reached it.
        mViewCommands.afterApply(command)
    }

    /**
     * Captures the arguments so the call can be replayed; every showOrderItemProperties call stays
     * queued, and replay runs them oldest first, so the last list sent ends up shown.
     */
    inner class ShowOrderItemPropertiesCommand(val orderItemProperties: List<OrderItemPropertyDB>,
                                               val remarks: String) :
        ViewCommand<OrderItemView>("showOrderItemProperties", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showOrderItemProperties(orderItemProperties, remarks)
        }
    }

    private fun superShowTitle(title: String) {
        val command = ShowTitleCommand(title)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showTitle(title)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowTitleCommand(val title: String) :
        ViewCommand<OrderItemView>("showTitle", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showTitle(title)
        }
    }

    private fun superSetPrice(priceLine: String) {
        val command = SetPriceCommand(priceLine)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setPrice(priceLine)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Price lines queue the same way: after setPrice("A") then setPrice("B"), a newly attached
     * view receives both in that order and ends up showing "B".
     */
    inner class SetPriceCommand(val priceLine: String) :
        ViewCommand<OrderItemView>("setPrice", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.setPrice(priceLine)
        }
    }

    private fun superNotifyParentAboutModifyingButtonClickAndClose() {
        val command = NotifyParentAboutModifyingButtonClickAndCloseCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.notifyParentAboutModifyingButtonClickAndClose()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * There are no arguments to capture; being AddToEnd, this command is also kept and replayed to
     * a view that attaches after it was issued.
     */
    inner class NotifyParentAboutModifyingButtonClickAndCloseCommand :
        ViewCommand<OrderItemView>(
            "notifyParentAboutModifyingButtonClickAndClose",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: OrderItemView) {
            view.notifyParentAboutModifyingButtonClickAndClose()
        }
    }

    private fun superCloseKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Kept in the queue like the other AddToEnd commands, so a later view also gets closeKeyboard
     * on replay.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<OrderItemView>("closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.closeKeyboard()
        }
    }

    private fun superShowErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy stores nothing, so an error text sent while no view is attached is never shown
     * later.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<OrderItemView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showErrorToast(error)
        }
    }

    private fun superShowErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The 1 suffix only separates this Int overload's class from the String one; both use the tag
     * "showErrorToast" and the same skip behaviour.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<OrderItemView>("showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showErrorToast(errorId)
        }
    }

    private fun superShowSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Success messages are dropped like error toasts when no view is attached.
     */
    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<OrderItemView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showSuccessToast(text)
        }
    }

    private fun superShowSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<OrderItemView>("showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showSuccessToast(textId)
        }
    }

    private fun superShowInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<OrderItemView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showInfoToast(text)
        }
    }

    private fun superShowInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Same skip behaviour for the Int overload of showInfoToast.
     */
    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<OrderItemView>("showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showInfoToast(textId)
        }
    }

    private fun superSetFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Visibility changes are skipped too: a setFullscreenBaseProgressDialogVisibility(true) issued
     * while detached does not reach a view that attaches afterwards.
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<OrderItemView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: OrderItemView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    private fun superShowSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Opens the support page only for views attached at call time.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<OrderItemView>("showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.showSupportPageView()
        }
    }

    private fun superCloseView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued, so a view attaching later is also closed when the queue replays.
     */
    inner class CloseViewCommand :
        ViewCommand<OrderItemView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.closeView()
        }
    }

    private fun superOpenWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The url stays with the queued command and is passed again on every replay.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<OrderItemView>("openWebBrowser", AddToEndStrategy::class.java) {
        override fun apply(view: OrderItemView) {
            view.openWebBrowser(url)
        }
    }

}
