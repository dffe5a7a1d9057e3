/*
 * Binds one selectable modifier row. The row shows the modifier's name, a hint built from its
 * option names, and a checkbox that mirrors the shared ModifierState. Both the checkbox and a tap
 * on the row flip the same selected flag, which the adapter's owner can read later.
 */
package io.prirerel.pos.ui.presentation.product.modifiers.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.modifiers.entities.ModifierState

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view_v3.with_background.TwoLineRowWithCheckbox

class ModifierVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_modifiers_modifier, parent, false)) {

    fun showModifier(modifierState: ModifierState) {
        // The default joinToString separator is ", " and each name also gets a trailing space. For
        // example, options named "Cheese", null and "Bacon" give "Cheese , Bacon ", because the
        // null name is dropped.
        val optionsLine = modifierState.modifier.options
                .map { it.name }
                .filter { it.isNullOrBlank().not() }
                .joinToString { "$it " }

        itemView.findViewById<TwoLineRowWithCheckbox>(R.id.modifiersView).setHintValue(optionsLine)
        itemView.findViewById<TwoLineRowWithCheckbox>(R.id.modifiersView).setText(modifierState.modifier.name)
        itemView.findViewById<TwoLineRowWithCheckbox>(R.id.modifiersView).setCheckedSwitch(modifierState.selected)

        // The listeners are reattached on every bind, so they capture the state object of the
        // current item rather than one from a recycled row.
        itemView.findViewById<TwoLineRowWithCheckbox>(R.id.modifiersView).setOnCheckedChangeListener { _, _ ->
            modifierState.selected = modifierState.selected.not()
        }

        // A tap on the row changes the flag first and then pushes the new value to the checkbox,
        // so the view stays in step with the state.
        itemView.findViewById<TwoLineRowWithCheckbox>(R.id.modifiersView).setOnSafeClickListener {
            modifierState.selected = modifierState.selected.not()
            itemView.findViewById<TwoLineRowWithCheckbox>(R.id.modifiersView).setCheckedSwitch(modifierState.selected)
        }
    }
}
