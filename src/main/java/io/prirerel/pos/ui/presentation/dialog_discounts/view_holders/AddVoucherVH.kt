/*
 * Inflates the voucher-adding row layout into a RecyclerView view holder; it binds no data and
 * holds no state.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R

class AddVoucherVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.dialog_discounts_addvoucher,
        parent,
        false
    )
) {

}
