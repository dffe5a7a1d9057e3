/*
 * Shows a growing list of Z reports in a RecyclerView, highlights one selected row, and asks the
 * listener for more rows when binding nears the end. setData replaces the whole list and addData
 * appends a page, and both store the currency passed to every bound row.
 */
package io.prirerel.pos.ui.presentation.z_report.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briraren.mpos.dto.report.ZReportResponse
import io.prirerel.pos.ui.presentation.x_report.view_holders.XZReportVH

class ZReportsAdapter(private val onReportClickListener: OnReportClickListener) : RecyclerView.Adapter<XZReportVH>() {

    companion object {
        val OBJECTS_BUNCH_AMOUNT = 20
    }

    private val reports = mutableListOf<ZReportResponse>()
    /**
     * Starts at 0, so the first row is highlighted before any selection is made, and null
     * highlights no row.
     */
    private var selectedReportPosition: Int? = 0
    private var currency: String? = null

    fun setSelectedReport(reportPosition: Int?) {
        val previousPosition = selectedReportPosition
        selectedReportPosition = reportPosition
        // Only the previous row is refreshed here, so the newly selected row shows its highlight
        // the next time it is bound.
        previousPosition?.let(::notifyItemChanged)
    }

    fun setData(data: List<ZReportResponse>?, currency: String?) {
        this.currency = currency
        reports.clear()
        data?.let(reports::addAll)
        notifyDataSetChanged()
    }

    fun addData(data: List<ZReportResponse>, currency: String?) {
        this.currency = currency
        val oldItemsAmount = itemCount
        reports.addAll(data)
        notifyItemRangeInserted(oldItemsAmount, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XZReportVH =
        XZReportVH(parent)

    override fun getItemCount(): Int = reports.size

    override fun onBindViewHolder(holder: XZReportVH, position: Int) {
        val report = reports[position]
        holder.showReport(report, position == selectedReportPosition, position, onReportClickListener, currency)
        val currentItemsAmount = itemCount
        // This fires for the last two rows once at least 20 items are loaded. For example, with 20
        // items, binding position 18 or 19 calls onBottomReached(20). It fires again each time
        // those rows are rebound.
        if (position >= currentItemsAmount - 2
                && (currentItemsAmount >= OBJECTS_BUNCH_AMOUNT)) {
            onReportClickListener.onBottomReached(currentItemsAmount)
        }
    }
}
