/*
 * RecyclerView adapter that keeps its own copy of the products. setProducts replaces the whole
 * list and redraws everything. updateProduct swaps one entry by id and redraws only that row. Each
 * ProductVH gets the click listener and the trackStockLabel flag.
 */
package io.prirerel.pos.ui.presentation.products_edit.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products_edit.view_holders.ProductVH

class ProductsAdapter(
    private val onProductsClickListener: OnProductsClickListener,
    private val trackStockLabel: Boolean,
) : RecyclerView.Adapter<ProductVH>() {

    private val data = ArrayList<Product>()

    fun setProducts(data: List<Product>) {
        this.data.run {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductVH(onProductsClickListener, trackStockLabel, parent)

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        holder.showProduct(data[position], position)
    }

    fun updateProduct(product: Product) {
        // A null product id is compared as 0, so it matches only a listed product whose id is 0.
        // No match gives -1, and the update is skipped.
        val index = data.indexOfFirst { it.id == (product.id ?: 0L) }
        if (index < 0 || index >= data.size) return
        data[index] = product
        notifyItemChanged(index)
    }

    override fun getItemCount() = data.size

}
