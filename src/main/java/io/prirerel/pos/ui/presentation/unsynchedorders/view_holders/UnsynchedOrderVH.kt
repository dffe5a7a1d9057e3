/*
 * Binds one unsynced order to a list row, showing its id and formatted total, and passes row taps
 * to the listener.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.unsynchedorders.adapters.OnLocalOrdersAdapterEventsListener
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

import kotlinx.android.synthetic.main.fragment_unsynchedorders_item.view.*

class UnsynchedOrderVH(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_unsynchedorders_item, parent, false)) {

    fun showOrder(order: UnsyncedOrder, presenter: OnLocalOrdersAdapterEventsListener) {
        // Fifteen X characters stand in for the id whenever the order's uid is null or empty.
        val xId = "X".repeat(15)
        itemView.orderId.text = if (!order.uid.isNullOrEmpty()) order.uid else xId
        itemView.orderTotal.text = order.getFormattedTotal()

        // The listener is set again on every bind, so a recycled row always reports the order it
        // currently shows.
        itemView.setOnClickListener {
            presenter.onOrderClicked(order)
        }
    }
}
