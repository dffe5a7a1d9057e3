/*
 * Holds a section header row inflated from its own layout; setTitleRes writes a string resource
 * into its title view each time the row is bound.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoRegularTextView

class TitleVH(parentView: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.fragment_pendingorderslist_title, parentView, false)) {

    fun setTitleRes(titleRes: Int) {
        itemView.findViewById<RobotoRegularTextView>(R.id.titleView).setText(titleRes)
    }
}
