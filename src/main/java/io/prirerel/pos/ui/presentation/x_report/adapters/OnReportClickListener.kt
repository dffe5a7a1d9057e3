/*
 * Callbacks from the report list: a tapped row, with its report and position, and a request for
 * more rows that carries the current row count.
 */
package io.prirerel.pos.ui.presentation.x_report.adapters

import com.briraren.mpos.dto.report.XReportResponse

interface OnReportClickListener {
    fun onReportClicked(xReportResponse: XReportResponse, position: Int)
    fun onBottomReached(currentItemsAmount: Int)
}
