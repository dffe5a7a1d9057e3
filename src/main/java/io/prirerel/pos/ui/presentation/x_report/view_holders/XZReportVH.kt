/*
 * Binds one row of an X or Z report list, inflated from x_report_item, to the report it shows.
 * Each showReport overload fills the name, time range and total, and picks a status icon. It also
 * replaces the row's click handler so a tap goes to the handleClick overload for the same report
 * type. Selection highlighting is only touched on tablets.
 */
package io.prirerel.pos.ui.presentation.x_report.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.briraren.mpos.dto.report.ReportStatus
import com.briraren.mpos.dto.report.XReportResponse
import com.briraren.mpos.dto.report.ZReportResponse

import io.prirerel.pos.R
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.x_report.adapters.OnReportClickListener
import io.prirerel.pos.ui.views.RobotoRegularTextView

/**
 * attachToRoot is false because RecyclerView attaches the item view itself when it lays out the
 * row.
 */
class XZReportVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.x_report_item, parent, false)
) {

    fun showReport(
        report: XReportResponse,
        selected: Boolean,
        position: Int,
        onReportClickListener: OnReportClickListener,
        currency: String?
    ) {
        // On phones isSelected is left alone, so a recycled row keeps whatever state it last had.
        if (itemView.context.isTablet()) {
            itemView.isSelected = selected
        }
        // The listener is set again on every bind, so a recycled row reports its current report
        // and position, not those of an earlier bind.
        itemView.setOnClickListener { handleClick(report, position, onReportClickListener) }
        itemView.findViewById<RobotoRegularTextView>(R.id.name).text = report.uid
        handleTimeRange(report.openedDate, report.closedDate)
        itemView.findViewById<RobotoRegularTextView>(R.id.total).text = "${currency.getCurrencySymbol()}${report.totalAmount}"

        // The status string is compared with the enum name, so any other value, including null,
        // shows the current-shift icon.
        itemView.findViewById<ImageView>(R.id.submittedStatusView)
            .setImageResource(
                if (ReportStatus.CLOSED.name == report.status)
                    R.drawable.ic_check_solid_green
                else R.drawable.ic_shift_current
            )

    }

    private fun handleClick(
        report: XReportResponse,
        position: Int,
        onReportClickListener: OnReportClickListener
    ) {
        // The tapped row is marked selected at once on tablets, before the listener hears of the
        // click.
        if (itemView.context.isTablet()) {
            itemView.isSelected = true
        }
        onReportClickListener.onReportClicked(report, position)
    }

    private fun handleTimeRange(openedDate: Long, closedDate: Long) {
        // A closedDate of 0 marks a report with no close time, so only the opening date is shown;
        // any other value shows "opened - closed".
        if (closedDate != 0L) {
            itemView.findViewById<RobotoRegularTextView>(R.id.timeRange).text =
                "${openedDate.getDateLine()} - ${closedDate.getDateLine()}"
        } else itemView.findViewById<RobotoRegularTextView>(R.id.timeRange).text =
            openedDate.getDateLine()
    }

    fun showReport(
        report: ZReportResponse,
        selected: Boolean,
        position: Int,
        onReportClickListener: io.prirerel.pos.ui.presentation.z_report.adapters.OnReportClickListener,
        currency: String?
    ) {
        if (itemView.context.isTablet()) {
            itemView.isSelected = selected
        }
        itemView.setOnClickListener { handleClick(report, position, onReportClickListener) }
        itemView.findViewById<RobotoRegularTextView>(R.id.name).text = report.uid
        // Unlike the X overload, there is no check for a zero closedDate, so both dates are always
        // shown.
        itemView.findViewById<RobotoRegularTextView>(R.id.timeRange).text =
            "${report.openedDate.getDateLine()} - ${report.closedDate.getDateLine()}"
        itemView.findViewById<RobotoRegularTextView>(R.id.total).text = "${currency.getCurrencySymbol()}${report.totalAmount}"

        itemView.findViewById<ImageView>(R.id.submittedStatusView)
            .setImageResource(
                if (ReportStatus.CLOSED.name == report.status)
                    R.drawable.ic_check_solid_green
                else R.drawable.ic_shift_current
            )
    }

    /**
     * This mirrors the X handleClick but forwards to the Z report listener type.
     */
    private fun handleClick(
        report: ZReportResponse,
        position: Int,
        onReportClickListener: io.prirerel.pos.ui.presentation.z_report.adapters.OnReportClickListener
    ) {
        if (itemView.context.isTablet()) {
            itemView.isSelected = true
        }
        onReportClickListener.onReportClicked(report, position)
    }
}
