/*
 * Declares the stock screen's own operations, adding category, product, edit-view and empty-state
 * calls to those inherited from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.stock

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product

interface StockView : BaseMvpView {

    fun setPickedCategory(categoryId: Long)

    fun showCategories(categories: List<Category>, pickedPosition: Int?)

    fun showProducts(products: List<Product>)

    fun showStockEditView()

    fun showTrackStockEditView()

    fun setEmptyStateVisibility(visible: Boolean)

}
