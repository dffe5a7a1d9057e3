/*
 * Keeps a copy of the products and a price flag, and serves them to the grid with one extra
 * position past the end. Position picks the tile type. Indexes below the product count bind
 * ProductViewHolder, and the last one is the custom tile, whose only job is to call
 * onCustomOrderItemClicked.
 */
package io.prirerel.pos.ui.presentation.products.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.view_holders.CustomOrderItemVH
import io.prirerel.pos.ui.presentation.products.view_holders.ProductViewHolder

/**
 * The product grid: a tile per product, then one tile that creates a custom order item.
 */
class ProductsAdapter(private val onProductClicked: OnProductClicked) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val products = arrayListOf<Product>()
    private var showPrice = true

    fun setData(products: List<Product>?, showPrice: Boolean) {
        this.products.clear()
        this.products.addAll(products ?: listOf())
        this.showPrice = showPrice
        notifyDataSetChanged()
    }

    /**
     * Matches by id, so an unknown product is ignored and the custom tile is never touched.
     */
    fun updateProduct(product: Product) {
        val index = products.indexOfFirst { it.id == product.id }
        if (index >= 0) {
            products[index] = product
            notifyItemChanged(index)
        }
    }

    /**
     * With three products, positions 0 to 2 are products and position 3 is the custom tile.
     */
    override fun getItemViewType(position: Int): Int = if (position < products.size) TYPE_PRODUCT else TYPE_CUSTOM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PRODUCT) ProductViewHolder(parent, showPrice) else CustomOrderItemVH(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            holder.showProduct(products[position], position, onProductClicked)
        } else {
            holder.itemView.setOnClickListener { onProductClicked.onCustomOrderItemClicked() }
        }
    }

    /**
     * The extra one is the custom tile, so even an empty or null list shows one tile.
     */
    override fun getItemCount(): Int = products.size + 1

    private companion object {
        const val TYPE_PRODUCT = 0
        const val TYPE_CUSTOM = 1
    }
}
