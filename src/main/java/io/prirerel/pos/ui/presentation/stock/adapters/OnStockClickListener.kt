/*
 * Callback through which stock list rows report a tapped product.
 */
package io.prirerel.pos.ui.presentation.stock.adapters

import io.prirerel.pos.ui.presentation.products.entities.Product

interface OnStockClickListener {
    fun onProductClicked(product: Product)
}
