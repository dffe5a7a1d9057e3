/*
 * Binds one Product into a row of the products edit list. showProduct fills the photo, the label
 * overlay, the title and the price, and sends row clicks to the listener with the product and its
 * bound position. The trackStockLabel flag is fixed at construction and picks which label path
 * every row uses: stock tracking or the stop list. Both label paths give the label view and the
 * blur view the same visibility.
 */
package io.prirerel.pos.ui.presentation.products_edit.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.loadImage
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.view_holders.ProductViewHolder
import io.prirerel.pos.ui.presentation.products_edit.adapters.OnProductsClickListener
import kotlinx.android.synthetic.main.fragment_productsedit_product.view.*

class ProductVH(
    private val onProductsClickListener: OnProductsClickListener,
    private val trackStockLabel: Boolean,
    parentView: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(
        R.layout.fragment_productsedit_product,
        parentView,
        false
    )
) {

    fun showProduct(product: Product, position: Int) {
        handleImage(product)
        if (trackStockLabel) {
            handleTrackStockVisibility(product)
        } else {
            handleOnStopVisibility(product)
        }
        // A null setMeal is treated as false.
        itemView.title.text = ProductViewHolder.getFormattedTitle(product.name, product.setMeal ?: false, itemView.context)
        itemView.price.text = product.formattedPrice
        // The position is captured at bind time, so a click reports the position from this row's
        // latest bind.
        itemView.setOnClickListener { onProductsClickListener.onProductClicked(product, position) }
    }

    private fun handleTrackStockVisibility(product: Product) {
        itemView.labelView.setText(R.string.track_stock)
        val visibility = if (product.stockForItem) View.VISIBLE else View.GONE
        itemView.labelView.visibility = visibility
        itemView.blurView.visibility = visibility
    }

    private fun handleOnStopVisibility(product: Product) {
        itemView.labelView.setText(R.string.on_stop_list)
        // This is the opposite sense of the stock path: the overlay shows only when posEnabled is
        // false.
        val visibility = if (product.posEnabled) View.GONE else View.VISIBLE
        itemView.labelView.visibility = visibility
        itemView.blurView.visibility = visibility
    }

    private fun handleImage(product: Product) {
        // The placeholder drawable is set directly only when the path equals the default
        // placeholder path; any other path, including a null image, goes to loadImage with the
        // placeholder as fallback.
        product.image?.takeIf { it == ProductViewHolder.DEFAULT_PLACEHOLDER_PATH }?.run {
            itemView.photo.setImageResource(R.drawable.product_placeholder)
        } ?: run {
            loadImage(product.image, itemView.photo, R.drawable.product_placeholder)
        }
    }

}
