/*
 * Callbacks that ProductContentAdapter hands to every view holder it creates, so taps on product
 * fields and modifiers reach one listener.
 */
package io.prirerel.pos.ui.presentation.product.adapters

import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Product

interface OnProductListener {
    fun onCategoryClicked(product: Product)
    fun onStockClicked()
    fun onLowStockClicked()
    fun onSkuClicked()
    fun onImageClicked()
    fun onAddModifierClicked()
    fun onModifierClicked(modifier: Modifier)
    /**
     * Unlike onModifierClicked, this also passes the product that owns the modifier.
     */
    fun onModifierDeleteClicked(product: Product, modifier: Modifier)
    fun onModifiersClicked()
    fun onStockStateUpdated()
}
