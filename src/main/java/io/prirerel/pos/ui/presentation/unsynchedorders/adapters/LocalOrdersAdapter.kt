/*
 * Feeds a RecyclerView with unsynced orders. setData replaces the whole backing list and redraws
 * every row. Each bound row passes its order and the shared listener to UnsynchedOrderVH.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.prirerel.pos.ui.presentation.unsynchedorders.view_holders.UnsynchedOrderVH

class LocalOrdersAdapter(private val onOrderItemClickListener: OnLocalOrdersAdapterEventsListener)
    : RecyclerView.Adapter<UnsynchedOrderVH>(){

    private val orders: ArrayList<UnsyncedOrder> = ArrayList()

    /**
     * A null argument clears the adapter, so old rows never survive a call.
     */
    fun setData(orders: List<UnsyncedOrder>?) {
        this.orders.clear()
        orders?.let{this.orders.addAll(it)}
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnsynchedOrderVH {
        return UnsynchedOrderVH(parent)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: UnsynchedOrderVH, position: Int) {
        val order = orders[position]
        holder.showOrder(order, onOrderItemClickListener)
    }


}
