/*
 * Shows picked order pairs as a list with one header row on top. setOrders replaces the backing
 * list and redraws the whole list.
 */
package io.prirerel.pos.ui.presentation.merge_order.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair
import io.prirerel.pos.ui.presentation.merge_order.view_holders.HeaderVH
import io.prirerel.pos.ui.presentation.merge_order.view_holders.OrderToMergeVH

class MergeOrdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = mutableListOf<PickedOrderPair>()

    /**
     * The elements are copied into the adapter's own list. A null argument acts like an empty list
     * and leaves zero rows, with no header either.
     */
    fun setOrders(orders: List<PickedOrderPair>?) {
        data.clear()
        if (orders != null) {
            data.addAll(orders)
        }
        notifyDataSetChanged()
    }

    private enum class ViewHolderType{
        Header, Order
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The view type is the enum ordinal that getItemViewType returns, so position 0 builds a
        // HeaderVH.
        return if (viewType == ViewHolderType.Header.ordinal)
            HeaderVH(parent)
        else
            OrderToMergeVH(parent)
    }

    // One extra item for the header row when there is any data
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else data.size +1


    override fun getItemViewType(position: Int): Int {
        return (if (position == 0) ViewHolderType.Header else ViewHolderType.Order).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row gets no data bound.
        if (position > 0){
            // This cast relies on getItemViewType returning Order for every position above 0.
            val vh = holder as OrderToMergeVH
            // Positions are shifted by one for the header. With 3 pairs, positions 1 to 3 read
            // data[0] to data[2].
            val pair = data[position -1]
            vh.showData(pair)
        }
    }
}
