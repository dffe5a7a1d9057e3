/*
 * Relays each view call to every attached MergeOrderView and records it as a Moxy command, so the
 * view state can replay it to views that attach later. Each method runs in the same order: build
 * the command, pass it to mViewCommands.beforeApply so its strategy can store it, stop if no view
 * is attached, call the same method on each view in mViews, then call afterApply. Commands with
 * AddToEndStrategy are kept in history and replayed in order. Commands with SkipStrategy are not
 * kept, so they reach only the views attached at call time.
 */
package io.prirerel.pos.ui.presentation.merge_order

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair

/**
 * Represents class for merging orders page view state.
 */
class `MergeOrderView$$State` : MvpViewState<MergeOrderView>(), MergeOrderView {

    /**
     * @see MergeOrderView.showOrders
     */
    override fun showOrders(orders: List<PickedOrderPair>) {
        // The command captures the list reference as passed, not a copy, so a replay shows the
        // pairs as they are at replay time, including later changes to their picked flags.
        val command = ShowOrdersCommand(orders)
        // Recording happens before the attach check, so a call made while no view is attached is
        // still queued and delivered when a view attaches.
        mViewCommands.beforeApply(command)

        // An early return here also skips afterApply, so the strategy's post-delivery hook runs
        // only when at least one view got the call.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the same list instance.
        for (view in mViews) {
            view.showOrders(orders)
        }

        // Gives the strategy a chance to adjust history after delivery.
        mViewCommands.afterApply(command)
    }

    /**
     * @see MergeOrderView.setProgressbarVisibility
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        // Both values are queued in call order. For example, true and then false sent while
        // detached replay in that order on attach, so the bar ends up hidden.
        val command = SetProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressbarVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * @see MergeOrderView.closeKeyboard
     */
    override fun closeKeyboard() {
        // With AddToEndStrategy this stays in history and is sent again to every view that
        // attaches later.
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
     * @see MergeOrderView.showErrorToast
     */
    override fun showErrorToast(error: String?) {
        // With SkipStrategy, an error raised while no view is attached is dropped and never shown
        // later.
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
     * @see MergeOrderView.showErrorToast
     */
    override fun showErrorToast(errorId: Int) {
        // The Int overload needs its own command class, hence the "1" suffix. It shares the
        // "showErrorToast" tag with the String version.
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
     * @see MergeOrderView.showSuccessToast
     */
    override fun showSuccessToast(text: String?) {
        // SkipStrategy, so the toast reaches only the views attached now.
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
     * @see MergeOrderView.showSuccessToast
     */
    override fun showSuccessToast(textId: Int) {
        // Resource-id counterpart of the String overload above, with the same skip behaviour.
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
     * @see MergeOrderView.showInfoToast
     */
    override fun showInfoToast(text: String?) {
        // SkipStrategy, so nothing is queued for views that attach later.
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
     * @see MergeOrderView.showInfoToast
     */
    override fun showInfoToast(textId: Int) {

        // Resource-id overload, mirrored by ShowInfoToast1Command.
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
     * @see MergeOrderView.setFullscreenBaseProgressDialogVisibility
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // SkipStrategy, so a view that attaches after this call does not get the dialog state
        // restored.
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
     * @see MergeOrderView.showSupportPageView
     */
    override fun showSupportPageView() {
        // SkipStrategy, so the page opens only on views attached at call time.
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
     * @see MergeOrderView.closeView
     */
    override fun closeView() {
        // AddToEndStrategy keeps this in history, so a view that attaches later receives closeView
        // again during replay.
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
     * @see MergeOrderView.openWebBrowser
     */
    override fun openWebBrowser(url: String) {
        // The url is stored in the command, so a replay reopens the same address.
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
     * Implements action 1 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class OpenWebBrowserCommand internal constructor(val url: String) : ViewCommand<MergeOrderView>(
            "openWebBrowser", AddToEndStrategy::class.java) {
        /**
         * Called by the view state during replay to send the captured url to a newly attached
         * view.
         */
        override fun apply(view: MergeOrderView) {
            view.openWebBrowser(url)
        }
    }

    /**
     * Implements action 2 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class CloseViewCommand internal constructor() : ViewCommand<MergeOrderView>(
            "closeView", AddToEndStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.closeView()
        }
    }

    /**
     * Implements action 3 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowSupportPageViewCommand internal constructor() : ViewCommand<MergeOrderView>(
            "showSupportPageView", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showSupportPageView()
        }
    }

    /**
     * Implements action 4 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class SetFullscreenBaseProgressDialogVisibilityCommand internal constructor(val visible: Boolean) : ViewCommand<MergeOrderView>(
            "setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Implements action 5 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowInfoToast1Command internal constructor(val textId: Int) : ViewCommand<MergeOrderView>(
            "showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showInfoToast(textId)
        }
    }

    /**
     * Implements action 6 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowInfoToastCommand internal constructor(val text: String?) : ViewCommand<MergeOrderView>(
            "showInfoToast", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showInfoToast(text)
        }
    }

    /**
     * Implements action 7 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowSuccessToast1Command internal constructor(val textId: Int) : ViewCommand<MergeOrderView>(
            "showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showSuccessToast(textId)
        }
    }

    /**
     * Implements action 8 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowSuccessToastCommand internal constructor(val text: String?) : ViewCommand<MergeOrderView>(
            "showSuccessToast", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * Implements action 9 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowErrorToast1Command internal constructor(val errorId: Int) : ViewCommand<MergeOrderView>(
            "showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showErrorToast(errorId)
        }
    }

    /**
     * Implements action 10 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class ShowErrorToastCommand internal constructor(val error: String?) : ViewCommand<MergeOrderView>(
            "showErrorToast", SkipStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.showErrorToast(error)
        }
    }

    /**
     * Implements action 11 of MvpView method by calling it to MvpView implementation.
     *
     */
    inner class CloseKeyboardCommand internal constructor() : ViewCommand<MergeOrderView>(
            "closeKeyboard", AddToEndStrategy::class.java) {
        override fun apply(view: MergeOrderView) {
            view.closeKeyboard()
        }
    }

    /**
     * Carries the requested visibility and uses AddToEndStrategy, so every visibility change is
     * replayed in order to later views.
     */
    inner class SetProgressbarVisibilityCommand internal constructor(val visible: Boolean) :
            ViewCommand<MergeOrderView>("setProgressbarVisibility", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MergeOrderView) {
            mvpView.setProgressbarVisibility(visible)
        }
    }

    /**
     * Holds the list passed to showOrders and uses AddToEndStrategy, so each showOrders call adds
     * one entry and the last one replayed decides what the view shows.
     */
    inner class ShowOrdersCommand internal constructor(val orders: List<PickedOrderPair>) :
        ViewCommand<MergeOrderView>("showOrders", AddToEndStrategy::class.java) {
        override fun apply(mvpView: MergeOrderView) {
            mvpView.showOrders(orders)
        }
    }

}
