/*
 * Binds a split order's title row: a label numbered from position plus one, the formatted total,
 * and click handlers that send title and delete taps to the presenter. Empty orders show the
 * delete icon and hide the total, while non-empty ones do the reverse. The background shows
 * whether this order matches the picked order id.
 */
package io.prirerel.pos.ui.presentation.split_order.view_holders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import android.view.ViewGroup

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.split_order.adapters.SplitOrderAdapterPresenter
import io.prirerel.pos.ui.presentation.split_order.entities.SplitOrder
import io.prirerel.pos.ui.views.RobotoLightItalicTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

class TitleVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_splitorder_ordertitle, parent, false)) {

    fun showOrder(order: SplitOrder, pickedOrderId: String?, presenter: SplitOrderAdapterPresenter) {
        val isEmpty = order.order.orderItems.isEmpty()
        itemView.findViewById<ImageView>(R.id.deleteView).visibility = when (isEmpty) { true -> View.VISIBLE false -> View.GONE }
        itemView.findViewById<RobotoLightItalicTextView>(R.id.total).visibility = when(isEmpty) { true -> View.GONE else -> View.VISIBLE }
        itemView.findViewById<RobotoMediumTextView>(R.id.name).text = "${itemView.context.getString(R.string.order)} ${order.position+1}"
        itemView.findViewById<RobotoLightItalicTextView>(R.id.total).text = order.order.getFormattedTotal()
        itemView.setOnClickListener { presenter.onOrderTitlePicked(order.order) }
        itemView.findViewById<ImageView>(R.id.deleteView).setOnClickListener { presenter.onDeleteOrder(order.order) }
        // A null picked id treats every order as picked; otherwise only the order whose uid equals
        // it counts.
        val isThisOrderPicked = when (pickedOrderId) {
            null -> true
            else -> pickedOrderId == order.order.uid!!
        }

        // Picked orders get the plain background colour and the rest get bg_split_picked. With
        // pickedOrderId set to order B's uid, order A's row gets the drawable.
        when (isThisOrderPicked) {
            true -> itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorBackground))
            else -> itemView.setBackgroundResource(R.drawable.bg_split_picked)
        }
    }

}
