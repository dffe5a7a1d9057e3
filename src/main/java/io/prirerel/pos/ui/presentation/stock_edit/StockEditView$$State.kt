/*
 * Sits between StockEditPresenter and its StockEditView instances, recording each call as a
 * command. Every method builds its command and passes it to mViewCommands.beforeApply. When at
 * least one view is attached, it calls the same method on each view in mViews and then calls
 * afterApply. Mode, action button, product data, closing, keyboard and browser calls use
 * AddToEndStrategy and are replayed in call order to views that attach later. Toasts, the support
 * page and the fullscreen dialog use SkipStrategy and reach only views attached at call time.
 */
package io.prirerel.pos.ui.presentation.stock_edit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for StockEditView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `StockEditView$$State` : MvpViewState<StockEditView>(), StockEditView {
    /**
     * beforeApply queues the command before the attach check, so a mode set while no view is
     * present still reaches the next view.
     */
    override fun setStockMode(stockMode: StockEditView.StockMode) {
        val command = SetStockModeCommand(stockMode)
        mViewCommands.beforeApply(command)
        // An early return also skips afterApply; the queued command waits for replay.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setStockMode(stockMode)
        mViewCommands.afterApply(command)
    }

    /**
     * Every mode change is appended: calls with Add then Set replay both on attach, leaving the
     * view in Set.
     */
    inner class SetStockModeCommand(val stockMode: StockEditView.StockMode) : ViewCommand<StockEditView>("setStockMode",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.setStockMode(stockMode)
        }
    }

    /**
     * Kept separate from setStockMode, so a replay restores the button and the mode as two
     * commands in their original order.
     */
    override fun setupActionButton(stockMode: StockEditView.StockMode) {
        val command = SetupActionButtonCommand(stockMode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setupActionButton(stockMode)
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy, so an attaching view rebuilds the action button once per earlier call, and
     * the last call wins.
     */
    inner class SetupActionButtonCommand(val stockMode: StockEditView.StockMode) : ViewCommand<StockEditView>("setupActionButton",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.setupActionButton(stockMode)
        }
    }

    /**
     * Both strings are stored as passed and shown again, unchanged, to any view that attaches
     * later.
     */
    override fun showProductData(name: String, stock: String) {
        val command = ShowProductDataCommand(name, stock)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showProductData(name, stock)
        mViewCommands.afterApply(command)
    }

    /**
     * Appended on every call, so repeated product updates are all replayed and the last name and
     * stock text remain visible.
     */
    inner class ShowProductDataCommand(val name: String, val stock: String) : ViewCommand<StockEditView>("showProductData",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showProductData(name, stock)
        }
    }

    /**
     * SkipStrategy queues nothing: the text reaches only the views attached now.
     */
    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<StockEditView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showInfoToast(text)
        }
    }

    /**
     * The Int overload uses ShowInfoToast1Command so its class name differs from the String form,
     * while the tag stays "showInfoToast".
     */
    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<StockEditView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showInfoToast(textId)
        }
    }

    /**
     * Error text shown once to current views; not replayed.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<StockEditView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showErrorToast(error)
        }
    }

    /**
     * Resource-id form of showErrorToast, skipped like the text form.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<StockEditView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showErrorToast(errorId)
        }
    }

    /**
     * Success text is transient, so a later attach misses it.
     */
    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<StockEditView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showSuccessToast(text)
        }
    }

    /**
     * Resource-id form of showSuccessToast, also not stored.
     */
    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<StockEditView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showSuccessToast(textId)
        }
    }

    /**
     * Stays queued under AddToEndStrategy, so a view attaching later has closeView replayed to it.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<StockEditView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.closeView()
        }
    }

    /**
     * Replayed on attach as well, so a restored view closes its keyboard again.
     */
    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<StockEditView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.closeKeyboard()
        }
    }

    /**
     * The url travels in the command, so replay reopens the same address on a later attach.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<StockEditView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.openWebBrowser(url)
        }
    }

    /**
     * Only views attached at call time open the support page.
     */
    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<StockEditView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.showSupportPageView()
        }
    }

    /**
     * SkipStrategy here means the dialog state is not restored on attach, unlike the replayed mode
     * and product commands.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<StockEditView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: StockEditView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
