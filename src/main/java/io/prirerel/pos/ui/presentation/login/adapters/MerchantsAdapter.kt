/*
 * Feeds a RecyclerView of merchants. The adapter keeps its own copy of the list and the id of the
 * picked merchant. On each bind it gives the holder the merchant, the pick listener, a last-row
 * flag and a checked flag.
 */
package io.prirerel.pos.ui.presentation.login.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.login.entities.Merchant
import io.prirerel.pos.ui.presentation.login.viewholders.MerchantVH

class MerchantsAdapter(private val presenter: OnMerchantPickListener) :
    RecyclerView.Adapter<MerchantVH>() {

    private var pickedMerchantId: Long? = null
    private val data = mutableListOf<Merchant>()


    /**
     * Replaces the whole list and the pick at once. A null list leaves the adapter empty.
     */
    fun setMerchants(data: List<Merchant>?, pickedMerchantId: Long? = null) {
        this.pickedMerchantId = pickedMerchantId
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        this.notifyDataSetChanged()
    }

    fun setPickedMerchant(pickedMerchantId: Long?) {
        this.pickedMerchantId = pickedMerchantId
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantVH {
        return MerchantVH(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MerchantVH, position: Int) {
        val merchant = data[position]
        holder.showMerchant(merchant, presenter)
        holder.setLastItem(position == itemCount - 1)
        // A null picked id checks no row, not even one whose merchant id is also null.
        holder.setPicked(pickedMerchantId != null && pickedMerchantId == merchant.id)
    }

}
