/*
 * Binds one modifier row on the product screen. The row shows the modifier's name and sends a tap
 * on the row or the name to onModifierClicked. A tap on the delete icon goes to
 * onModifierDeleteClicked, together with the owning product.
 */
package io.prirerel.pos.ui.presentation.product.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.adapters.OnProductListener
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class ModifierVH(
        private val onProductListener: OnProductListener,
        parentView: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.fragment_product_modifier, parentView, false)) {

    fun showModifier(product: Product, modifier: Modifier) {
        // A null name is shown as an empty string, so a recycled row never keeps an old label.
        itemView.findViewById<RobotoRegularTextView>(R.id.nameView).text = modifier.name ?: ""

        // The row container and the name view both open the modifier, so a tap on either one has
        // the same effect.
        itemView.findViewById<ConstraintLayout>(R.id.mainViewGroup).setOnSafeClickListener {
            onProductListener.onModifierClicked(modifier)
        }

        itemView.findViewById<RobotoRegularTextView>(R.id.nameView).setOnSafeClickListener {
            onProductListener.onModifierClicked(modifier)
        }

        // The product is passed along with the modifier so the listener knows which product to
        // remove it from.
        itemView.findViewById<ImageView>(R.id.deleteView).setOnSafeClickListener {
            onProductListener.onModifierDeleteClicked(product, modifier)
        }
    }
}
