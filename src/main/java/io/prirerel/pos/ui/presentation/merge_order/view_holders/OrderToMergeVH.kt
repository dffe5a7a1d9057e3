/*
 * Shows one order in the merge list with its number, total and picked state. Tapping the row flips
 * picked on the bound PickedOrderPair itself and restyles the row, so the selection is kept in the
 * data item, not the view.
 */
package io.prirerel.pos.ui.presentation.merge_order.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.merge_order.entities.PickedOrderPair
import kotlinx.android.synthetic.main.fragment_mergeorder_order.view.*

class OrderToMergeVH(parentView: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.fragment_mergeorder_order, parentView, false)) {

    fun showData(pickedOrderPair: PickedOrderPair) {
        setTitle(pickedOrderPair.order)
        setPicked(pickedOrderPair.picked)
        // The listener is set again on every bind, so a recycled holder toggles only the pair it
        // currently shows.
        itemView.setOnClickListener {
            pickedOrderPair.picked = !pickedOrderPair.picked
            setPicked(pickedOrderPair.picked)
        }
        itemView.totalView.text = pickedOrderPair.order.getFormattedTotal()
    }

    private fun setTitle(order: Order) {
        val title = itemView.context.getString(R.string.order) + " #" + order.getUIIdentifier()
        itemView.orderIdentifierView.text = title
    }

    private fun setPicked(picked: Boolean) {
        // Picked rows show the check mark on the pick colour. Unpicked rows hide it with GONE on
        // the normal background.
        itemView.checkView.visibility = if (picked) View.VISIBLE else View.GONE
        val colorRes = if (picked) R.color.color_pick else R.color.colorBackground
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, colorRes))
    }
}
