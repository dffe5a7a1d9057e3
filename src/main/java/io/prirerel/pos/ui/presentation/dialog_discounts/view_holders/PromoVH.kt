/*
 * Binds a promo row: a checkbox for whether the promo is applied and its name, or a string
 * resource when the name is null or blank. A tap toggles the flag on the Promo object only if it
 * was applied at bind time; otherwise the listener handles the attempt.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dialog_discounts.adapters.DiscountsOnClickListener
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Promo
import kotlinx.android.synthetic.main.dialog_discounts_promo.view.*

class PromoVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.dialog_discounts_promo,
        parent,
        false
    )
) {

    fun show(promo: Promo, onDiscountsOnClickListener: DiscountsOnClickListener) {
        // Read once at bind time, so after a tap un-applies the promo, later taps keep toggling
        // until rebinding.
        val canBeChanged = promo.applied
        itemView.setOnClickListener {
            if (canBeChanged) {
                promo.applied = !promo.applied
                handleCheckbox(promo.applied)
            } else {
                onDiscountsOnClickListener.onPromoApplyingTry()
            }
        }
        handleCheckbox(promo.applied)
        if (promo.name.isNullOrBlank()) {
            itemView.nameView.setText(R.string.promo)
        } else {
            itemView.nameView.text = promo.name
        }
    }

    private fun handleCheckbox(applied: Boolean) {
        itemView.checkbox.isChecked = applied
    }
}
