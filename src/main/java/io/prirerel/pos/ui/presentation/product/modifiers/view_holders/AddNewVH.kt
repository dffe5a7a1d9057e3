/*
 * Holds the row that asks for a new modifier to be added. The click is not wired at construction,
 * so the adapter must call setOnModifierAddListener before the row can report taps.
 */
package io.prirerel.pos.ui.presentation.product.modifiers.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.modifiers.adapters.OnModifiersListener

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view.OneLineRow

class AddNewVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_modifiers_add, parent, false)) {
    /**
     * Each call replaces any earlier click handler, so the listener set last receives
     * onAddNewClicked.
     */
    fun setOnModifierAddListener(onModifiersListener: OnModifiersListener) {
        itemView.findViewById<OneLineRow>(R.id.addModifierView).setOnSafeClickListener {
            onModifiersListener.onAddNewClicked()
        }
    }


}
