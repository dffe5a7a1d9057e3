/*
 * Flattens report sections into a single list of header and item rows for a RecyclerView. showData
 * rebuilds the whole list and refreshes it. getItemViewType and onCreateViewHolder give titles the
 * bold layout, and onBindViewHolder hides the value and divider on those rows.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briraren.report.schema.SimpleItem
import io.prirerel.pos.R
import io.prirerel.pos.data.db.getCurrencySymbol

/**
 * The sections of an X or Z report: each section title, then its items as "name  [qty x] amount"
 * rows.
 */
class XZReportDetailsAdapter : RecyclerView.Adapter<XZReportDetailsAdapter.RowVH>() {

    /**
     * Each row is (isHeader, (title, value)); header rows always carry a null value and item rows
     * never do.
     */
    private val rows = ArrayList<Pair<Boolean, Pair<String, String?>>>()

    /**
     * A null data list leaves the adapter empty; an empty section still adds its header row.
     */
    fun showData(data: List<Pair<String, List<SimpleItem>>>?, currency: String?) {
        rows.clear()
        data?.forEach { (title, items) ->
            rows.add(Pair(true, Pair(title, null)))
            items.forEach { item ->
                val quantity = item.quantity?.let { "${it.stripTrailingZeros().toPlainString()} x " } ?: ""
                val symbol = getCurrencySymbol(item.currency ?: currency ?: "")
                // Example: quantity 3 and amount 9.99 give "3 x " + symbol + "9.99"; a null amount
                // leaves only quantity and symbol.
                rows.add(Pair(false, Pair(item.name ?: "", quantity + symbol + (item.amount ?: ""))))
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = if (rows[position].first) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowVH = RowVH(
        LayoutInflater.from(parent.context)
            .inflate(if (viewType == 0) R.layout.shift_boldheader else R.layout.shift_header, parent, false)
    )

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RowVH, position: Int) {
        val (title, value) = rows[position].second
        holder.itemView.findViewById<TextView>(R.id.titleView).text = title
        // INVISIBLE rather than GONE keeps the value's space in the layout on header rows.
        val visibility = if (value == null) View.INVISIBLE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.valueView).apply {
            text = value
            this.visibility = visibility
        }
        holder.itemView.findViewById<TextView>(R.id.dividerView).visibility = visibility
    }

    class RowVH(view: View) : RecyclerView.ViewHolder(view)
}
