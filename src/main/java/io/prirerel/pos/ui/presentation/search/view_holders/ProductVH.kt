/*
 * Binds one product into a search result row inflated from search_fragment_product: the name cell
 * gets a title built by ProductViewHolder.getFormattedTitle, the price cell gets the product's
 * preformatted price, and a tap on the row hands the product to the shared click listener.
 */
package io.prirerel.pos.ui.presentation.search.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.view_holders.ProductViewHolder
import io.prirerel.pos.ui.presentation.search.adapters.ProductsAdapterOnClickListener
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

/**
 * A search result row: the product's name and price; a tap picks the product.
 */
class ProductVH(
    private val onClickListener: ProductsAdapterOnClickListener,
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_fragment_product, parent, false)) {

    fun showProduct(product: Product) {
        // A null setMeal is passed as false, so only an explicit true reaches the title formatter
        // as a set meal.
        itemView.findViewById<RobotoRegularTextView>(R.id.nameView).text =
            ProductViewHolder.getFormattedTitle(product.name, product.setMeal ?: false, itemView.context)
        itemView.findViewById<RobotoMediumTextView>(R.id.priceView).text = product.formattedPrice
        // The listener is replaced on every bind, so a recycled row always reports the product it
        // currently shows.
        itemView.setOnClickListener { onClickListener.onProductClicked(product) }
    }
}
