/*
 * Records every ProductsEditView call made by a presenter as a command and forwards it to each
 * attached view through Moxy's view-state queue. Each public method builds a command, hands it to
 * mViewCommands.beforeApply, stops if no view is attached, and otherwise calls the same method on
 * every view in mViews before calling afterApply. The command's strategy decides what survives.
 * AddToEndStrategy commands stay in the queue and are replayed in order to a view that attaches
 * later. SkipStrategy commands reach only the views attached at the time of the call.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product

/**
 * Presenters call this object as their view, so it overrides every ProductsEditView method,
 * including the toast, progress, support and browser calls that ProductsEditView inherits from
 * BaseMvpView.
 */
open class `ProductsEditView$$State` : MvpViewState<ProductsEditView>(), ProductsEditView {
    override fun setAddProductButtonVisibility(visible: Boolean) {
        val command = SetAddProductButtonVisibilityCommand(visible)
        // The command is queued before any view is touched, so with AddToEndStrategy it is kept
        // even when no view is attached and is replayed on the next attach; every method below
        // repeats this pattern.
        mViewCommands.beforeApply(command)
        // With no attached view the method ends here and afterApply is never reached, so only what
        // beforeApply stored remains.
        if (hasNotView()) {
            return
        }
        // Every attached view receives the call directly rather than through the command's apply.
        for (view in this.mViews) {
            view.setAddProductButtonVisibility(visible)
        }
        // This runs only after all views got the call, letting the strategy adjust the queue once
        // the command has been delivered.
        mViewCommands.afterApply(command)
    }

    override fun setPickedCategory(categoryId: Long) {
        val command = SetPickedCategoryCommand(categoryId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.setPickedCategory(categoryId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * pickedPosition is passed through unchanged; a call through the interface that omits it sends
     * null, the interface's default.
     */
    override fun showCategories(categories: List<Category>, pickedPosition: Int?) {
        val command = ShowCategoriesCommand(categories, pickedPosition)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.showCategories(categories, pickedPosition)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProducts(products: List<Product>) {
        val command = ShowProductsCommand(products)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.showProducts(products)
        }
        mViewCommands.afterApply(command)
    }

    override fun updateProduct(product: Product) {
        val command = UpdateProductCommand(product)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.updateProduct(product)
        }
        mViewCommands.afterApply(command)
    }

    override fun openProductQuickUpdateView(product: Product) {
        val command = OpenProductQuickUpdateViewCommand(product)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.openProductQuickUpdateView(product)
        }
        mViewCommands.afterApply(command)
    }

    override fun showOptionsView() {
        val command = ShowOptionsViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.showOptionsView()
        }
        mViewCommands.afterApply(command)
    }

    override fun showCategoriesEditView() {
        val command = ShowCategoriesEditViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.showCategoriesEditView()
        }
        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.closeKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorToast(error: String?) {
        val command = ShowErrorToastCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.showErrorToast(error)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * An Int argument selects this overload, which is stored as ShowErrorToast1Command so that
     * each overload keeps its own argument field.
     */
    override fun showErrorToast(errorId: Int) {
        val command = ShowErrorToast1Command(errorId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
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
        for (view in this.mViews) {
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
        for (view in this.mViews) {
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
        for (view in this.mViews) {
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
        for (view in this.mViews) {
            view.showInfoToast(textId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The progress dialog uses SkipStrategy, so a view that attaches later does not get the call.
     * If true is sent while no view is attached, the new view never shows the dialog, and a false
     * sent while detached is lost in the same way.
     */
    override fun setFullscreenBaseProgressDialogVisibility(visible: Boolean) {
        val command = SetFullscreenBaseProgressDialogVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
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
        for (view in this.mViews) {
            view.showSupportPageView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * closeView is queued with AddToEndStrategy, so a close requested while no view is attached is
     * carried out when a view attaches.
     */
    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.closeView()
        }
        mViewCommands.afterApply(command)
    }

    override fun openWebBrowser(url: String) {
        val command = OpenWebBrowserCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in this.mViews) {
            view.openWebBrowser(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every call, not only the latest. Sending false and then true leaves
     * both in the queue, and a reattaching view applies them in that order and ends with the
     * button visible.
     */
    inner class SetAddProductButtonVisibilityCommand(val visible: Boolean) :
        ViewCommand<ProductsEditView>(
            "setAddProductButtonVisibility",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.setAddProductButtonVisibility(visible)
        }
    }

    inner class SetPickedCategoryCommand(val categoryId: Long) :
        ViewCommand<ProductsEditView>(
            "setPickedCategory",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.setPickedCategory(categoryId)
        }
    }

    /**
     * This command is replayed to each view that attaches later, in order with the other queued
     * commands, so category lists sent earlier are applied before later ones.
     */
    inner class ShowCategoriesCommand(val categories: List<Category>, val pickedPosition: Int?) :
        ViewCommand<ProductsEditView>(
            "showCategories",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showCategories(categories, pickedPosition)
        }
    }

    inner class ShowProductsCommand(val products: List<Product>) :
        ViewCommand<ProductsEditView>(
            "showProducts",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showProducts(products)
        }
    }

    /**
     * Each updateProduct call stays queued, so a view attaching after several updates replays all
     * of them in turn, not just the last.
     */
    inner class UpdateProductCommand(val product: Product) :
        ViewCommand<ProductsEditView>(
            "updateProduct",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.updateProduct(product)
        }
    }

    /**
     * Uses SkipStrategy, so the quick-update view is not opened again when a view reattaches.
     */
    inner class OpenProductQuickUpdateViewCommand(val product: Product) :
        ViewCommand<ProductsEditView>(
            "openProductQuickUpdateView",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.openProductQuickUpdateView(product)
        }
    }

    /**
     * Unlike opening the quick-update view, opening the options view uses AddToEndStrategy and is
     * repeated when a view reattaches.
     */
    inner class ShowOptionsViewCommand :
        ViewCommand<ProductsEditView>(
            "showOptionsView",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showOptionsView()
        }
    }

    inner class ShowCategoriesEditViewCommand :
        ViewCommand<ProductsEditView>(
            "showCategoriesEditView",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showCategoriesEditView()
        }
    }

    /**
     * Closing the keyboard is queued as well, so a reattaching view closes it again at its place
     * in the queue.
     */
    inner class CloseKeyboardCommand :
        ViewCommand<ProductsEditView>(
            "closeKeyboard",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.closeKeyboard()
        }
    }

    /**
     * Toasts use SkipStrategy, so a message sent while no view is attached is never shown later,
     * and one already shown is not repeated on reattach.
     */
    inner class ShowErrorToastCommand(val error: String?) :
        ViewCommand<ProductsEditView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showErrorToast(error)
        }
    }

    /**
     * This command shares the tag showErrorToast with the String version, so any tag-based
     * handling in the queue sees both as the same command.
     */
    inner class ShowErrorToast1Command(val errorId: Int) :
        ViewCommand<ProductsEditView>(
            "showErrorToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showErrorToast(errorId)
        }
    }

    inner class ShowSuccessToastCommand(val text: String?) :
        ViewCommand<ProductsEditView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showSuccessToast(text)
        }
    }

    inner class ShowSuccessToast1Command(val textId: Int) :
        ViewCommand<ProductsEditView>(
            "showSuccessToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showSuccessToast(textId)
        }
    }

    inner class ShowInfoToastCommand(val text: String?) :
        ViewCommand<ProductsEditView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showInfoToast(text)
        }
    }

    inner class ShowInfoToast1Command(val textId: Int) :
        ViewCommand<ProductsEditView>(
            "showInfoToast",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showInfoToast(textId)
        }
    }

    inner class SetFullscreenBaseProgressDialogVisibilityCommand(val visible: Boolean) :
        ViewCommand<ProductsEditView>(
            "setFullscreenBaseProgressDialogVisibility",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.setFullscreenBaseProgressDialogVisibility(visible)
        }
    }

    /**
     * Opening the support page uses SkipStrategy, so it runs only on views that are attached at
     * the time of the call.
     */
    inner class ShowSupportPageViewCommand :
        ViewCommand<ProductsEditView>(
            "showSupportPageView",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.showSupportPageView()
        }
    }

    inner class CloseViewCommand :
        ViewCommand<ProductsEditView>(
            "closeView",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.closeView()
        }
    }

    /**
     * Uses SkipStrategy, so the URL is not opened again when a view reattaches.
     */
    inner class OpenWebBrowserCommand(val url: String) :
        ViewCommand<ProductsEditView>(
            "openWebBrowser",
            SkipStrategy::class.java
        ) {
        override fun apply(view: ProductsEditView) {
            view.openWebBrowser(url)
        }
    }
}
