/*
 * Records every call made on StockView as a command object and forwards it to the views currently
 * attached, so a presenter can call view methods whether or not a screen exists. Each override
 * wraps its arguments in an inner ViewCommand and passes it to mViewCommands.beforeApply, where
 * the command's strategy decides whether it is queued. It then returns early if no view is
 * attached; otherwise it calls the same method on each attached view and finishes with afterApply.
 * AddToEndStrategy commands stay in the queue and are replayed to views that attach later, while
 * SkipStrategy commands reach only views attached at the time of the call.
 */
package io.prirerel.pos.ui.presentation.stock

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product

/**
 * Implements StockView itself, so a presenter can hold this object in place of a real view; mViews
 * and mViewCommands come from MvpViewState and are shared by every override below.
 */
class `StockView$$State` : MvpViewState<StockView>(), StockView {

    override fun setPickedCategory(categoryId: Long) {
        val command = SetPickedCategoryCommand(categoryId)
        // beforeApply must run before the no-view check, otherwise an AddToEndStrategy command
        // issued while the screen is detached would never enter the queue and would not be
        // replayed on attach.
        mViewCommands.beforeApply(command)

        // With no view attached the method stops here and afterApply is skipped; for SkipStrategy
        // commands this means the call is dropped entirely.
        if (hasNotView()) return

        // Several views can be attached at once, and each receives the call in turn.
        for (view in mViews) {
            view.setPickedCategory(categoryId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * pickedPosition may be null and is passed through unchanged, both to attached views and in
     * the stored command.
     */
    override fun showCategories(categories: List<Category>, pickedPosition: Int?) {
        val command = ShowCategoriesCommand(categories, pickedPosition)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showCategories(categories, pickedPosition)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the products list it was given and hands that same list to any view that
     * attaches later.
     */
    override fun showProducts(products: List<Product>) {
        val command = ShowProductsCommand(products)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showProducts(products)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This uses SkipStrategy, so if no view is attached the edit view is not opened on the next
     * attach.
     */
    override fun showStockEditView() {
        val command = ShowStockEditViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showStockEditView()
        }

        mViewCommands.afterApply(command)
    }

    override fun showTrackStockEditView() {
        val command = ShowTrackStockEditViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showTrackStockEditView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every visibility change, so a later view replays them in order and
     * ends on the last value; for example, true then false leaves the empty state hidden.
     */
    override fun setEmptyStateVisibility(visible: Boolean) {
        val command = SetEmptyStateVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setEmptyStateVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * error may be null and is forwarded as is, with no check here.
     */
    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both showErrorToast overloads share the tag showErrorToast but use separate command classes:
     * ShowErrorToastCommand for text and ShowErrorToast1Command for an Int id.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorToast(errorId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String?) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(textId: Int) {
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccessToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(text: String?) {
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showInfoToast(textId: Int) {
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showInfoToast(textId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Progress visibility uses SkipStrategy, so a view that attaches later does not get the
     * current visibility from this object.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSupportPageView() {
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSupportPageView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued with AddToEndStrategy, so a view that attaches after the call still
     * receives it on replay.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Like closeView, this is replayed with the same url to each view that attaches later.
     */
    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openWebBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the arguments of one call and repeats that call in apply on
     * whichever view it is given; the constructor's first argument is the tag, the second the
     * strategy class.
     */
    inner class OpenWebBrowserCommand(val url: String)
        : ViewCommand<StockView>("openWebBrowser", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.openWebBrowser(url)
        }

    }

    inner class CloseViewCommand
        : ViewCommand<StockView>("closeView", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.closeView()
        }

    }

    inner class ShowSupportPageViewCommand
        : ViewCommand<StockView>("showSupportPageView", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showSupportPageView()
        }

    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean)
        : ViewCommand<StockView>("setFullscreenBaseProgressDialogVisibility", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }

    }

    /**
     * The 1 suffix marks the Int overload; its tag is the same as the String version's.
     */
    inner class ShowInfoToast1Command(val textId: Int)
        : ViewCommand<StockView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showInfoToast(textId)
        }

    }

    inner class ShowInfoToastCommand(val text: String?)
        : ViewCommand<StockView>("showInfoToast", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showInfoToast(text)
        }

    }

    inner class ShowSuccessToast1Command(val textId: Int)
        : ViewCommand<StockView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showSuccessToast(textId)
        }

    }

    inner class ShowSuccessToastCommand(val text: String?)
        : ViewCommand<StockView>("showSuccessToast", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showSuccessToast(text)
        }

    }

    inner class ShowErrorToast1Command(val errorId: Int)
        : ViewCommand<StockView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showErrorToast(errorId)
        }

    }

    inner class ShowErrorToastCommand(val error: String?)
        : ViewCommand<StockView>("showErrorToast", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showErrorToast(error)
        }

    }

    /**
     * Although it carries no data, this is kept with AddToEndStrategy, so each replay closes the
     * keyboard again.
     */
    inner class CloseKeyboardCommand
        : ViewCommand<StockView>("closeKeyboard", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.closeKeyboard()
        }

    }

    inner class SetEmptyStateVisibilityCommand(val visible: Boolean)
        : ViewCommand<StockView>("setEmptyStateVisibility", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.setEmptyStateVisibility(visible)
        }

    }

    /**
     * Like the stock edit command, this is skipped rather than stored, so it acts only on views
     * attached at the time of the call.
     */
    inner class ShowTrackStockEditViewCommand
        : ViewCommand<StockView>("showTrackStockEditView", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showTrackStockEditView()
        }

    }

    inner class ShowStockEditViewCommand
        : ViewCommand<StockView>("showStockEditView", SkipStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showStockEditView()
        }

    }

    inner class ShowProductsCommand(val products: List<Product>)
        : ViewCommand<StockView>("showProducts", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showProducts(products)
        }

    }

    /**
     * Both the list and the nullable position are stored, so a replay repeats the exact call.
     */
    inner class ShowCategoriesCommand(val categories: List<Category>, val pickedPosition: Int?)
        : ViewCommand<StockView>("showCategories", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.showCategories(categories, pickedPosition)
        }

    }

    /**
     * The stored categoryId is replayed in queue order with showCategories, so a later view gets
     * both calls in the order they were first made.
     */
    inner class SetPickedCategoryCommand(val categoryId: Long)
        : ViewCommand<StockView>("setPickedCategory", AddToEndStrategy::class.java) {

        override fun apply(view: StockView) {
            view.setPickedCategory(categoryId)
        }

    }

}
