/*
 * Shows a promo row with either the chosen promo's name or, when no promo is given, an
 * availability message. Both setters return the holder so they can be chained right after
 * construction.
 */
package io.prirerel.pos.ui.presentation.editable_order.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.views.RobotoLightTextView

class PromoVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_editable_order_promo, parent, false)) {

    fun setPromo(promoDB: PromoDB?): PromoVH {
        // Exactly one of the two text views is visible. The name is cleared on null, so a reused
        // row shows no old promo.
        itemView.findViewById<RobotoLightTextView>(R.id.promoAvailabilityView).visibility = if (promoDB == null) View.VISIBLE else View.GONE
        itemView.findViewById<RobotoLightTextView>(R.id.promoName).visibility = if (promoDB != null) View.VISIBLE else View.GONE
        itemView.findViewById<RobotoLightTextView>(R.id.promoName).text = promoDB?.name ?: ""
        return this
    }

    fun setOnClickListener(onClickListener: View.OnClickListener): PromoVH {
        itemView.setOnClickListener(onClickListener)
        return this
    }
}
