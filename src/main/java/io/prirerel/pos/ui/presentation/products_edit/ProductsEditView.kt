/*
 * Declares the screen operations a products-edit presenter can request on top of BaseMvpView's
 * calls: showing categories and products, updating one product, toggling the add button and
 * opening related views.
 */
package io.prirerel.pos.ui.presentation.products_edit

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product

interface ProductsEditView : BaseMvpView {

    fun setAddProductButtonVisibility(visible: Boolean)
    fun setPickedCategory(categoryId: Long)
    /**
     * pickedPosition defaults to null, so callers may leave out which category is picked.
     */
    fun showCategories(categories: List<Category>, pickedPosition: Int? = null)
    fun showProducts(products: List<Product>)
    fun updateProduct(product: Product)
    fun openProductQuickUpdateView(product: Product)
    fun showOptionsView()
    fun showCategoriesEditView()
}
