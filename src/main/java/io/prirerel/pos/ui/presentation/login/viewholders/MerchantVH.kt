/*
 * Row view for one merchant. It inflates the item layout and shows the name. Taps on the row or
 * its radio button go to the listener, and the divider is hidden on the last row.
 */
package io.prirerel.pos.ui.presentation.login.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.login.adapters.OnMerchantPickListener
import io.prirerel.pos.ui.presentation.login.entities.Merchant
import kotlinx.android.synthetic.main.login_merchants_item.view.*

class MerchantVH(parent: ViewGroup?) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent?.context)
        .inflate(R.layout.login_merchants_item, parent, false)
) {

    fun showMerchant(merchant: Merchant, onMerchantPickListener: OnMerchantPickListener) {
        itemView.name.text = merchant.name
        // Both the row and its radio button report the pick. A merchant with a null id reports
        // nothing.
        itemView.setOnClickListener {
            merchant.id?.let { id ->
                onMerchantPickListener.onMerchantPicked(id)
            }
        }
        itemView.radioButton.setOnClickListener {
            merchant.id?.let { id ->
                onMerchantPickListener.onMerchantPicked(id)
            }
        }
    }

    fun setLastItem(lastItem: Boolean) {
        itemView.dividerView.visibility = if (lastItem) View.GONE else View.VISIBLE
    }

    fun setPicked(picked: Boolean) {
        // Set on every bind, so a recycled holder never keeps a stale check.
        itemView.radioButton.isChecked = picked
    }

}
