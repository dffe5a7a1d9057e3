/*
 * Shows promotions in a RecyclerView, with a fixed first row, placed before them, for choosing no
 * promotion. Callers push the list, the picked id and the chosen gifts through three setters. Each
 * setter redraws every row. Every row gets the same listener.
 */
package io.prirerel.pos.ui.presentation.promos.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.presentation.promos.viewholders.PromoVH

class PromosAdapter(private val listener: PromoInteractionsListener) : RecyclerView.Adapter<PromoVH>() {

    private val promos = arrayListOf<PromoDB>()
    /**
     * Null means the fixed first row is the chosen one.
     */
    private var pickedPromoId: Long? = null
    private var pickedGifts: List<OrderItemDB>? = null

    /**
     * [pickedPromoId] If null, it's on `Neither of below promotions` (first item)
     */
    fun setData(data: List<PromoDB>?, pickedPromoId: Long?) {
        promos.clear()
        if (data != null) {
            promos.addAll(data)
        }
        this.pickedPromoId = pickedPromoId
        notifyDataSetChanged()
    }

    fun setGifts(gifts: List<OrderItemDB>?) {
        this.pickedGifts = gifts
        notifyDataSetChanged()
    }

    fun setPicked(pickedPromoId: Long?) {
        this.pickedPromoId = pickedPromoId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoVH {
        return PromoVH(listener, parent)
    }

    /**
     * One more than the promotions, for the fixed first row, so with no data the count is 1.
     */
    override fun getItemCount(): Int = promos.size + 1

    override fun onBindViewHolder(holder: PromoVH, position: Int) {
        if (position == 0) {
            holder.showNeitherOfBelowView(pickedPromoId == null)
        } else {
            // Row positions are shifted by one, so position 3 shows promos[2].
            val promo = promos[position - 1]
            holder.showPromo(promo, pickedPromoId, pickedGifts)
        }
    }
}
