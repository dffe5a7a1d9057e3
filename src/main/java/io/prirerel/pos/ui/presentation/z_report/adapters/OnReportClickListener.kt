/*
 * Defines the callbacks the reports adapter uses for a row tap and for binding near the end of the
 * list.
 */
package io.prirerel.pos.ui.presentation.z_report.adapters

import com.briraren.mpos.dto.report.ZReportResponse

interface OnReportClickListener {

    fun onReportClicked(zReportResponse: ZReportResponse, position: Int)

    fun onBottomReached(currentItemsAmount: Int)

}
