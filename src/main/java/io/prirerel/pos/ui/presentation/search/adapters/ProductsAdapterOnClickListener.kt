/*
 * Callback passed through ProductsAdapter to each ProductVH, receiving a Product.
 */
package io.prirerel.pos.ui.presentation.search.adapters

import io.prirerel.pos.ui.presentation.products.entities.Product

interface ProductsAdapterOnClickListener {
    fun onProductClicked(product: Product)
}
