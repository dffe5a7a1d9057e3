/*
 * Shows Product entries in a RecyclerView from the adapter's own list, and creates one ProductVH
 * per row, each given the shared click listener.
 */
package io.prirerel.pos.ui.presentation.search.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.search.view_holders.ProductVH

class ProductsAdapter(
        private val onClickListener: ProductsAdapterOnClickListener
) : RecyclerView.Adapter<ProductVH>() {

    private val data: ArrayList<Product> = ArrayList()

    fun setProducts(products: List<Product>?) {
        // Null just clears the list. Every call replaces the contents and redraws all rows.
        data.clear()
        products?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        return ProductVH(onClickListener, parent)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        holder.showProduct(data[position])
    }
}
