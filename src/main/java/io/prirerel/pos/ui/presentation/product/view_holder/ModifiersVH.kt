/*
 * Binds the product screen's summary row for modifiers. The row shows a fixed title and sends a
 * tap to onModifiersClicked. Its hint lists the product's modifier names, or falls back to a
 * prompt when the product has none.
 */
package io.prirerel.pos.ui.presentation.product.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.adapters.OnProductListener
import io.prirerel.pos.ui.presentation.product.entities.Product

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view_v3.with_background.TwoLineRowWithText

class ModifiersVH(private val onProductListener: OnProductListener, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_product_modifiers, parent, false)) {

    fun show(product: Product) {
        itemView.findViewById<TwoLineRowWithText>(R.id.oneLineRowView).setText(R.string.modifiers)
        itemView.findViewById<TwoLineRowWithText>(R.id.oneLineRowView).setOnSafeClickListener {
            onProductListener.onModifiersClicked()
        }
        // For an empty modifiers list the hint is the R.string.pick text; otherwise it is whatever
        // product.getModifiersNamesLine returns.
        itemView.findViewById<TwoLineRowWithText>(R.id.oneLineRowView).setHintValue(if (product.modifiers.isNotEmpty()) product.getModifiersNamesLine() else getDefaultModifiersLine())
    }

    /**
     * The string is read from the item view's context, so it follows that context's resources.
     */
    private fun getDefaultModifiersLine(): String {
        return itemView.context.getString(R.string.pick)
    }

}
