/*
 * Binds one PM row: the logo and the translated title both come from pm.name, and the checkbox
 * mirrors pm.selected. Tapping the row flips the flag on the shared PM, updates the checkbox, then
 * reports the PM to the listener.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.getPaymentLogoResource
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.adapters.OnPMClickListener
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM
import kotlinx.android.synthetic.main.fragment_pm_item.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class PMVH(private val listener: OnPMClickListener, parentView: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.fragment_pm_item, parentView, false)) {

    fun show(pm: PM) {
        itemView.logoView.setImageResource(getPaymentLogoResource(pm.name))
        itemView.checkboxView.apply {
            text = getTraslatedTitleForPaymentMethod(itemView.context, pm.name)
            isChecked = pm.selected
        }
        // The handler is set again on each bind, so a recycled holder always acts on the PM it
        // last showed.
        itemView.clickableView.setOnSafeClickListener {
            pm.selected = !pm.selected
            itemView.checkboxView.isChecked = pm.selected
            // The listener gets the PM after its flag has already changed.
            listener.onPMClicked(pm)
        }
    }
}
