/*
 * View holder for one payment-method row. It inflates the item layout against the list's parent
 * without attaching it, and the adapter calls setPaymentMethod on each bind.
 */
package io.prirerel.pos.ui.presentation.payment_method.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.entities.getPaymentLogoResource
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod

import kotlinx.android.synthetic.main.dialog_payment_method_item.view.*

class PaymentMethodVH(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dialog_payment_method_item, parent, false)
) {

    // The logo resource and the title both come from the method's name, and the title is resolved
    // through the row's context.
    fun setPaymentMethod(paymentMethodDto: PaymentMethodDB) {
        itemView.logo.setImageResource(getPaymentLogoResource(paymentMethodDto.name))
        itemView.title.text = getTraslatedTitleForPaymentMethod(itemView.context,
            paymentMethodDto.name)
    }
}
