/*
 * Declares what the product screen's presenter can ask of its view: the SKU reader field, the
 * category list and product grid, progress and blocking overlays, and dialogs for adding or
 * editing order items. The methods without an annotation describe screen state. The methods marked
 * with SkipStrategy are one-off actions that Moxy drops instead of queueing when no view is
 * attached, so a recreated screen never reopens a dialog or re-adds an order item.
 */
package io.prirerel.pos.ui.presentation.products

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.products.entities.Category
import io.prirerel.pos.ui.presentation.products.entities.Product

interface ProductsView : BaseMvpView {
    fun setSkuReaderVisibility(visible: Boolean)

    fun clearSkuReaderText()

    /**
     * pickedPosition is a list index, not a category id, and the adapter treats null as the first
     * row.
     */
    fun showCategories(categories: List<Category>?, pickedPosition: Int?)

    fun setEmptyCategoriesViewVisibility(visible: Boolean, businessType: String? = null)

    fun setPickedCategory(id: Long)

    fun showProducts(products: List<Product>?, showPrice: Boolean)

    fun updateCategory(category: Category)

    fun updateProduct(product: Product)

    fun updateProductOnPosition(position: Int)

    fun setProductsProgressbarVisibility(visible: Boolean)

    fun setFullScreenProgressbarVisibility(visible: Boolean)

    fun setBlockingViewVisibility(visible: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun addOrderItem(orderItemDB: OrderItemDB)

    @StateStrategyType(SkipStrategy::class)
    fun removeLastOrderItemWithProductId(productId: Long)

    @StateStrategyType(SkipStrategy::class)
    fun showOrderItemDialog(startpointProduct: Product)

    @StateStrategyType(SkipStrategy::class)
    fun showOrderItemQuantityPickerDialog(orderItemDB: OrderItemDB, baseProduct: Product)

    @StateStrategyType(SkipStrategy::class)
    fun showCustomOrderItemView()

    @StateStrategyType(SkipStrategy::class)
    fun showProductsSearchView()

    @StateStrategyType(SkipStrategy::class)
    fun showOptionsDialog()

    @StateStrategyType(SkipStrategy::class)
    fun openMenuEditView()
}
