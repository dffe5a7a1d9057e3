/*
 * Stands between ProductsPresenter and every attached ProductsView. Each method wraps its
 * arguments in a ViewCommand and hands it to mViewCommands.beforeApply, then returns early when no
 * view is attached; otherwise it calls each view and then afterApply. Screen state (the SKU
 * reader, categories, products, progress bars and blocking view) plus closeView, closeKeyboard and
 * openWebBrowser use AddToEndStrategy, so those commands build up in call order and are replayed
 * on attach. Order-item changes, dialogs, navigation, toasts and the base progress dialog use
 * SkipStrategy and are lost if no view is attached.
 */
package io.prirerel.pos.ui.presentation.products

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product

/**
 * Moxy view state for ProductsView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `ProductsView$$State` : MvpViewState<ProductsView>(), ProductsView {
    /**
     * Every visibility change is appended: setSkuReaderVisibility(true) then
     * setSkuReaderVisibility(false) replays as show then hide, leaving the reader hidden.
     */
    override fun setSkuReaderVisibility(visible: Boolean) {
        val command = SetSkuReaderVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        // With no view attached the method stops after queuing; afterApply runs only when at least
        // one view got the call.
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setSkuReaderVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetSkuReaderVisibilityCommand(val visible: Boolean) : ViewCommand<ProductsView>("setSkuReaderVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setSkuReaderVisibility(visible)
        }
    }

    override fun clearSkuReaderText() {
        // Clear requests are queued too, so replay runs the clear at the same point in the
        // sequence where it was first called.
        val command = ClearSkuReaderTextCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.clearSkuReaderText()
        mViewCommands.afterApply(command)
    }

    inner class ClearSkuReaderTextCommand : ViewCommand<ProductsView>("clearSkuReaderText",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.clearSkuReaderText()
        }
    }

    override fun showCategories(categories: List<Category>?, pickedPosition: Int?) {
        // Both arguments are nullable and passed through unchanged; the view decides what a null
        // list or a null pickedPosition means.
        val command = ShowCategoriesCommand(categories, pickedPosition)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showCategories(categories, pickedPosition)
        mViewCommands.afterApply(command)
    }

    /**
     * apply replays showCategories with both stored values, nulls included.
     */
    inner class ShowCategoriesCommand(val categories: List<Category>?, val pickedPosition: Int?) : ViewCommand<ProductsView>("showCategories",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showCategories(categories, pickedPosition)
        }
    }

    override fun setEmptyCategoriesViewVisibility(visible: Boolean, businessType: String?) {
        // businessType travels with the visibility flag in one command, so replay restores the two
        // together.
        val command = SetEmptyCategoriesViewVisibilityCommand(visible, businessType)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setEmptyCategoriesViewVisibility(visible, businessType)
        mViewCommands.afterApply(command)
    }

    inner class SetEmptyCategoriesViewVisibilityCommand(val visible: Boolean, val businessType: String?) : ViewCommand<ProductsView>("setEmptyCategoriesViewVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setEmptyCategoriesViewVisibility(visible, businessType)
        }
    }

    override fun setPickedCategory(id: Long) {
        // Each picked id is kept: after setPickedCategory(5) then setPickedCategory(7), replay
        // applies 5 then 7, and the view ends on 7.
        val command = SetPickedCategoryCommand(id)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setPickedCategory(id)
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps only the id; replay does not look up the category again.
     */
    inner class SetPickedCategoryCommand(val id: Long) : ViewCommand<ProductsView>("setPickedCategory",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setPickedCategory(id)
        }
    }

    override fun showProducts(products: List<Product>?, showPrice: Boolean) {
        // showPrice is stored with the product list, so replay redraws the list with the price
        // setting it had when the call was recorded.
        val command = ShowProductsCommand(products, showPrice)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showProducts(products, showPrice)
        mViewCommands.afterApply(command)
    }

    inner class ShowProductsCommand(val products: List<Product>?, val showPrice: Boolean) : ViewCommand<ProductsView>("showProducts",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showProducts(products, showPrice)
        }
    }

    override fun updateCategory(category: Category) {
        // Queued behind any earlier showCategories, so replay runs it only after those lists have
        // been shown.
        val command = UpdateCategoryCommand(category)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.updateCategory(category)
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the Category passed to updateCategory, and replay sends that same value.
     */
    inner class UpdateCategoryCommand(val category: Category) : ViewCommand<ProductsView>("updateCategory",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.updateCategory(category)
        }
    }

    override fun updateProduct(product: Product) {
        // As with categories, a product update replays after the showProducts calls that came
        // before it.
        val command = UpdateProductCommand(product)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.updateProduct(product)
        mViewCommands.afterApply(command)
    }

    inner class UpdateProductCommand(val product: Product) : ViewCommand<ProductsView>("updateProduct",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.updateProduct(product)
        }
    }

    override fun updateProductOnPosition(position: Int) {
        // position is a bare index with no product attached. Replay runs commands in call order,
        // so the most recent showProducts applied before this command is the same one as when it
        // was called. The index therefore points into the same list.
        val command = UpdateProductOnPositionCommand(position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.updateProductOnPosition(position)
        mViewCommands.afterApply(command)
    }

    /**
     * Stores only the index, so the view resolves it against whatever list it holds during replay.
     */
    inner class UpdateProductOnPositionCommand(val position: Int) : ViewCommand<ProductsView>("updateProductOnPosition",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.updateProductOnPosition(position)
        }
    }

    override fun setProductsProgressbarVisibility(visible: Boolean) {
        // The products progress bar is replayed in order, so the last call decides its final
        // state.
        val command = SetProductsProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setProductsProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetProductsProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<ProductsView>("setProductsProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setProductsProgressbarVisibility(visible)
        }
    }

    override fun setFullScreenProgressbarVisibility(visible: Boolean) {
        // Unlike setFullscreenBaseProgressDialogVisibility further down, which uses SkipStrategy,
        // this progress bar's changes are queued and replayed.
        val command = SetFullScreenProgressbarVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullScreenProgressbarVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullScreenProgressbarVisibilityCommand(val visible: Boolean) : ViewCommand<ProductsView>("setFullScreenProgressbarVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setFullScreenProgressbarVisibility(visible)
        }
    }

    override fun setBlockingViewVisibility(visible: Boolean) {
        // Blocking-view calls replay in order: a view that attaches while a block is active ends
        // up blocked, and one that attaches after the block was lifted sees it shown, then hidden.
        val command = SetBlockingViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setBlockingViewVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetBlockingViewVisibilityCommand(val visible: Boolean) : ViewCommand<ProductsView>("setBlockingViewVisibility",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setBlockingViewVisibility(visible)
        }
    }

    override fun addOrderItem(orderItemDB: OrderItemDB) {
        // SkipStrategy keeps no record, so an order item added while no view is attached never
        // reaches a view from this state.
        val command = AddOrderItemCommand(orderItemDB)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.addOrderItem(orderItemDB)
        mViewCommands.afterApply(command)
    }

    inner class AddOrderItemCommand(val orderItemDB: OrderItemDB) : ViewCommand<ProductsView>("addOrderItem",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.addOrderItem(orderItemDB)
        }
    }

    override fun removeLastOrderItemWithProductId(productId: Long) {
        // Removal is skipped just like addOrderItem, so replay never removes an item whose
        // matching add was dropped.
        val command = RemoveLastOrderItemWithProductIdCommand(productId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.removeLastOrderItemWithProductId(productId)
        mViewCommands.afterApply(command)
    }

    inner class RemoveLastOrderItemWithProductIdCommand(val productId: Long) : ViewCommand<ProductsView>("removeLastOrderItemWithProductId",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.removeLastOrderItemWithProductId(productId)
        }
    }

    override fun showOrderItemDialog(startpointProduct: Product) {
        // Dialogs are not queued, so a reattached view never reopens one from this state;
        // startpointProduct goes only to views attached now.
        val command = ShowOrderItemDialogCommand(startpointProduct)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrderItemDialog(startpointProduct)
        mViewCommands.afterApply(command)
    }

    inner class ShowOrderItemDialogCommand(val startpointProduct: Product) : ViewCommand<ProductsView>("showOrderItemDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showOrderItemDialog(startpointProduct)
        }
    }

    override fun showOrderItemQuantityPickerDialog(orderItemDB: OrderItemDB, baseProduct: Product) {
        // The quantity picker gets the order item and its base product together, and only on views
        // attached at this moment.
        val command = ShowOrderItemQuantityPickerDialogCommand(orderItemDB, baseProduct)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOrderItemQuantityPickerDialog(orderItemDB, baseProduct)
        mViewCommands.afterApply(command)
    }

    inner class ShowOrderItemQuantityPickerDialogCommand(val orderItemDB: OrderItemDB, val baseProduct: Product) : ViewCommand<ProductsView>("showOrderItemQuantityPickerDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showOrderItemQuantityPickerDialog(orderItemDB, baseProduct)
        }
    }

    override fun showCustomOrderItemView() {
        // The custom order item screen opens only on views attached when it is requested.
        val command = ShowCustomOrderItemViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showCustomOrderItemView()
        mViewCommands.afterApply(command)
    }

    inner class ShowCustomOrderItemViewCommand : ViewCommand<ProductsView>("showCustomOrderItemView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showCustomOrderItemView()
        }
    }

    override fun showProductsSearchView() {
        // Opening search is not recorded, so it does not repeat when a view attaches.
        val command = ShowProductsSearchViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showProductsSearchView()
        mViewCommands.afterApply(command)
    }

    inner class ShowProductsSearchViewCommand : ViewCommand<ProductsView>("showProductsSearchView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showProductsSearchView()
        }
    }

    override fun showOptionsDialog() {
        // The options dialog appears only if a view is attached at the time of the call.
        val command = ShowOptionsDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showOptionsDialog()
        mViewCommands.afterApply(command)
    }

    inner class ShowOptionsDialogCommand : ViewCommand<ProductsView>("showOptionsDialog",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showOptionsDialog()
        }
    }

    override fun openMenuEditView() {
        // Navigation to menu editing is not stored; with no view attached the call has no effect
        // beyond creating the command.
        val command = OpenMenuEditViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openMenuEditView()
        mViewCommands.afterApply(command)
    }

    inner class OpenMenuEditViewCommand : ViewCommand<ProductsView>("openMenuEditView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.openMenuEditView()
        }
    }

    override fun showInfoToast(text: String?) {
        // A null text is passed through unchanged to each attached view.
        val command = ShowInfoToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToastCommand(val text: String?) : ViewCommand<ProductsView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showInfoToast(text)
        }
    }

    override fun showInfoToast(textId: Int) {
        // The 1 suffix marks the Int overload's command; it shares the showInfoToast tag with the
        // String one, and SkipStrategy ignores the tag.
        val command = ShowInfoToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showInfoToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowInfoToast1Command(val textId: Int) : ViewCommand<ProductsView>("showInfoToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showInfoToast(textId)
        }
    }

    override fun showErrorToast(error: String?) {
        // Error text may be null and reaches only views attached now.
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(error)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(val error: String?) : ViewCommand<ProductsView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showErrorToast(error)
        }
    }

    override fun showErrorToast(errorId: Int) {
        // Resource id form of the error toast, routed to showErrorToast(Int).
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showErrorToast(errorId)
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToast1Command(val errorId: Int) : ViewCommand<ProductsView>("showErrorToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showErrorToast(errorId)
        }
    }

    override fun showSuccessToast(text: String?) {
        // Success toasts are never queued or replayed.
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(text)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand(val text: String?) : ViewCommand<ProductsView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showSuccessToast(text)
        }
    }

    override fun showSuccessToast(textId: Int) {
        // Int form of the success toast, with its own command class for the matching overload.
        val command = ShowSuccessToast1Command(textId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSuccessToast(textId)
        mViewCommands.afterApply(command)
    }

    inner class ShowSuccessToast1Command(val textId: Int) : ViewCommand<ProductsView>("showSuccessToast",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showSuccessToast(textId)
        }
    }

    override fun closeView() {
        // closeView sits in the same queue as the screen-state commands, so replay runs everything
        // queued before it and then closes the view.
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeView()
        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand : ViewCommand<ProductsView>("closeView",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.closeView()
        }
    }

    override fun closeKeyboard() {
        // Appended on every call, so replay repeats closeKeyboard once for each call made.
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.closeKeyboard()
        mViewCommands.afterApply(command)
    }

    inner class CloseKeyboardCommand : ViewCommand<ProductsView>("closeKeyboard",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.closeKeyboard()
        }
    }

    override fun openWebBrowser(url: String) {
        // The url stays queued, so each later attach asks the view to open it again.
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.openWebBrowser(url)
        mViewCommands.afterApply(command)
    }

    inner class OpenWebBrowserCommand(val url: String) : ViewCommand<ProductsView>("openWebBrowser",
            AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.openWebBrowser(url)
        }
    }

    override fun showSupportPageView() {
        // A support-page request made with no view attached is dropped.
        val command = ShowSupportPageViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.showSupportPageView()
        mViewCommands.afterApply(command)
    }

    inner class ShowSupportPageViewCommand : ViewCommand<ProductsView>("showSupportPageView",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.showSupportPageView()
        }
    }

    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        // The base progress dialog is not queued, so a view attaching after a show call gets no
        // dialog from this state, unlike the products and full-screen progress bars above.
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mvpView in mViews) mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        mViewCommands.afterApply(command)
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) : ViewCommand<ProductsView>("setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java) {
        override fun apply(mvpView: ProductsView) {
            mvpView.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }
}
