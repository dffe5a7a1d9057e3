/*
 * Callbacks from the product grid: product taps carry the product and its row, and the custom tile
 * reports with no arguments.
 */
package io.prirerel.pos.ui.presentation.products.adapters

import io.prirerel.pos.ui.presentation.products.entities.Product

interface OnProductClicked {
    fun onPhotoClicked(product: Product, position: Int)
    fun onTitleClicked(product: Product, position: Int)
    fun onProductRemoveClicked(product: Product, position: Int)
    fun onCustomOrderItemClicked()
}
