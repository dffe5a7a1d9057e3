/*
 * Lists an order item's properties followed by one remarks row, and keeps the remarks text typed
 * there. setData replaces both and redraws; property rows bind through PropertyVH and report edits
 * to the listener given at construction. The remarks row gets the adapter itself as its
 * OnRemarksUpdated, so typed text lands in remarks, read back via getRemarks.
 */
package io.prirerel.pos.ui.presentation.orderitem.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.ui.presentation.orderitem.view_holders.CountablePickVH
import io.prirerel.pos.ui.presentation.orderitem.view_holders.PropertyVH
import io.prirerel.pos.ui.presentation.orderitem.view_holders.RemarksVH
import io.prirerel.pos.ui.presentation.orderitem.view_holders.SinglePickVH

class OrderItemContentAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnRemarksUpdated {

    /**
     * Rows 0 to size-1 map one-to-one onto this list, which setData clears and refills rather than
     * replaces.
     */
    private val properties: ArrayList<OrderItemPropertyDB> = arrayListOf()

    fun getRemarks(): String = remarks
    /**
     * Overwritten both by setData and by onUpdate from the remarks row.
     */
    private var remarks = ""

    /**
     * A null list leaves only the remarks row, and remarks are replaced either way; every row is
     * redrawn because no diff is computed.
     */
    fun setData(properties: List<OrderItemPropertyDB>?, remarks: String) {
        this.properties.clear()
        this.remarks = remarks

        if (properties != null) this.properties.addAll(properties)
        notifyDataSetChanged()
    }

    /**
     * The ordinals serve as RecyclerView view type ints.
     */
    private enum class Type {
        OPTION_COUNTABLE, OPTION_SINGLE_PICK, REMARKS
    }

    /**
     * Any view type other than the two option ordinals, REMARKS included, builds a RemarksVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            Type.OPTION_COUNTABLE.ordinal -> CountablePickVH(parent)
            // A SinglePickVH is used only where radio is exactly true; false or null give a
            // CountablePickVH.
            Type.OPTION_SINGLE_PICK.ordinal -> SinglePickVH(parent)
            else -> RemarksVH(parent)
        }

    // The last row is always the remarks field
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1) Type.REMARKS.ordinal else if (properties[position].radio == true) Type.OPTION_SINGLE_PICK.ordinal else Type.OPTION_COUNTABLE.ordinal

    /**
     * The extra 1 is the remarks row: 3 properties give 4 rows, with 3 as remarks, while an empty
     * list gives a single row.
     */
    override fun getItemCount() = properties.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passing this routes the row's text edits into onUpdate.
        if (holder.itemViewType == Type.REMARKS.ordinal)
            (holder as RemarksVH).setRemarks(remarks, this)
        else {
            holder as PropertyVH
            // The index is in range because only the last position, equal to properties.size, is
            // the remarks row.
            val property = this.properties[position]
            holder.showOrderItemProperty(property, onItemClickListener)
        }
    }

    /**
     * Only stores the text; no notify call is made, so no row is rebound while typing.
     */
    override fun onUpdate(remarks: String) {
        this.remarks = remarks
    }

}
