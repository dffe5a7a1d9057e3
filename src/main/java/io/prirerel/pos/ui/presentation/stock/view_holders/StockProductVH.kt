/*
 * Binds one product to a stock row. The count badge gets a low or default background, depending on
 * whether the current stock is under the low-stock level. The name and count are shown as text,
 * with a dash when either is null. Tapping the row reports the product to the listener.
 */
package io.prirerel.pos.ui.presentation.stock.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.stock.adapters.OnStockClickListener
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

/**
 * The row layout is inflated within the constructor call with attachToRoot false, because
 * RecyclerView attaches the view itself.
 */
class StockProductVH(
    private val listener: OnStockClickListener,
    parent: ViewGroup
) : RecyclerView.ViewHolder (
    LayoutInflater.from(parent.context).inflate(R.layout.fragment_stock_product, parent, false)
) {

    fun showProduct(product: Product) {
        val backgroundRes = if (product.currentStockIsUnderLowStock())
            R.drawable.bg_product_count_low else R.drawable.bg_product_count_default

        itemView.findViewById<RobotoMediumTextView>(R.id.countView).setBackgroundResource(backgroundRes)

        // A null name or a null validated amount is shown as a dash instead.
        itemView.findViewById<RobotoRegularTextView>(R.id.nameView).text = product.name ?: "-"
        itemView.findViewById<RobotoMediumTextView>(R.id.countView).text = product.validatedStockAmount() ?: "-"

        // The listener is replaced on each bind, so a recycled row reports the product it
        // currently shows and not one it showed before.
        itemView.setOnSafeClickListener {
            listener.onProductClicked(product)
        }
    }

}
