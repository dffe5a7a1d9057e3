/*
 * Feeds a replaceable list of products to a RecyclerView. Each row is a StockProductVH, and each
 * row forwards taps to the listener given to the adapter at construction.
 */
package io.prirerel.pos.ui.presentation.stock.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.stock.view_holders.StockProductVH

import java.util.ArrayList

class StockProductsAdapter constructor(
    private val onStockClickListener: OnStockClickListener
) : RecyclerView.Adapter<StockProductVH> () {

    private val data = ArrayList<Product>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again.
     */
    fun setProducts(data: List<Product>) {
        this.data.clear()
        this.data.addAll(data)
        // Redraws every row, because no per-item difference is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockProductVH {
        return StockProductVH(onStockClickListener, parent)
    }

    override fun onBindViewHolder(holder: StockProductVH, position: Int) {
        val product = data[position]
        holder.showProduct(product)
    }

    override fun getItemCount(): Int = data.size


}
