/*
 * Binds a voucher row with its name, or a string resource when the name is null or blank, and its
 * preformatted value; tapping the row asks the listener to remove that voucher.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dialog_discounts.adapters.DiscountsOnClickListener
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Voucher
import kotlinx.android.synthetic.main.dialog_discounts_voucher.view.*

class VoucherVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.dialog_discounts_voucher,
        parent,
        false
    )
) {

    fun show(voucher: Voucher, onDiscountsOnClickListener: DiscountsOnClickListener) {
        if (voucher.name.isNullOrBlank()) {
            itemView.nameView.setText(R.string.voucher)
        } else {
            itemView.nameView.text = voucher.name
        }
        itemView.valueView.text = voucher.formattedValue
        // The lambda captures this voucher and each bind replaces it, so a recycled row reports
        // the voucher it currently shows.
        itemView.setOnClickListener { onDiscountsOnClickListener.onVoucherRemoveClicked(voucher) }
    }
}
