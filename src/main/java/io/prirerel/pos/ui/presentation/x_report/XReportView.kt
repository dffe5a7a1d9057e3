/*
 * Declares what the presenter can ask the screen to do: show a list of reports with a currency
 * (replacing the list or appending to it), toggle a progress bar, open a detailed report and mark
 * one row as selected.
 */
package io.prirerel.pos.ui.presentation.x_report

import com.briraren.mpos.dto.report.XReportResponse

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface XReportView : BaseMvpView {
    fun showReports(reports: List<XReportResponse>, currency: String, addToEnd: Boolean = false)

    fun setProgressbarVisibility(visible: Boolean)
    fun openDetailedXReport()
    fun setSelectedReportPosition(position: Int?)
}
