/*
 * Holds the product screen's "add modifier" row. It forwards each tap to onAddModifierClicked on
 * the listener it was created with.
 */
package io.prirerel.pos.ui.presentation.product.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.adapters.OnProductListener

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view.OneLineRow

class AddNewModifierVH(onProductListener: OnProductListener, parentView: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.fragment_product_addnewmodifier, parentView, false)) {

    /**
     * The handler is set once at construction because it does not depend on any bound item, so
     * rebinding needs no further calls.
     */
    init {
        itemView.findViewById<OneLineRow>(R.id.addModifierView).setOnSafeClickListener {
            onProductListener.onAddModifierClicked()
        }
    }
}
