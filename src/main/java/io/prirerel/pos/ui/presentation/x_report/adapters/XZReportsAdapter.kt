/*
 * Holds the reports shown in a RecyclerView, one currency string and one selected row, and binds
 * each row through XZReportVH. setData replaces the list and addData appends a page.
 */
package io.prirerel.pos.ui.presentation.x_report.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briraren.mpos.dto.report.XReportResponse

import io.prirerel.pos.ui.presentation.x_report.view_holders.XZReportVH

class XZReportsAdapter(private val onReportClickListener: OnReportClickListener) : RecyclerView.Adapter<XZReportVH>() {

    private val reports = ArrayList<XReportResponse>()
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedReport is called; null
     * means no row is selected.
     */
    private var selectedReportPosition: Int? = 0
    private var currency: String? = null

    companion object {
        val OBJECTS_BUNCH_AMOUNT = 20
    }

    fun setSelectedReport(reportPosition: Int?) {
        val prevPosition = selectedReportPosition
        selectedReportPosition = reportPosition
        if (prevPosition != null) notifyItemChanged(prevPosition)
    }

    fun setData(data: List<XReportResponse>?, currency: String?) {
        this.currency = currency
        reports.clear()
        data?.let { reports.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(data: List<XReportResponse>, currency: String?) {
        this.currency = currency
        val prevSize = itemCount
        reports.addAll(data)
        // Only the new range is announced: with 20 rows already present and 20 added, positions 20
        // to 39 are inserted.
        notifyItemRangeInserted(prevSize, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XZReportVH {
        return XZReportVH(parent)
    }

    override fun getItemCount() = reports.size

    override fun onBindViewHolder(holder: XZReportVH, position: Int) {
        val data = reports[position]

        holder.showReport(data, position == selectedReportPosition, position, onReportClickListener, currency)
        // Load more items when the end of list is reached
        if (position >= itemCount - 2 && itemCount >= OBJECTS_BUNCH_AMOUNT) {
            // With 20 rows, binding position 18 or 19 calls onBottomReached(20); a list of fewer
            // than 20 rows never asks for more.
            onReportClickListener.onBottomReached(itemCount)
        }
    }
}
