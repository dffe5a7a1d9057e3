/*
 * Callback a product row uses to report a tapped product with its list position.
 */
package io.prirerel.pos.ui.presentation.products_edit.adapters

import io.prirerel.pos.ui.presentation.products.entities.Product

interface OnProductsClickListener {
    fun onProductClicked(product: Product, position: Int)
}
