/*
 * Declares the commands the Z-report presenter sends to its screen. Under `AddToEndStrategy`,
 * commands are queued and replayed in order when a view attaches.
 */
package io.prirerel.pos.ui.presentation.z_report

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briraren.mpos.dto.report.ZReportResponse
import io.prirerel.pos.ui.presentation.base.BaseMvpView

@StateStrategyType(AddToEndStrategy::class)
interface ZReportView : BaseMvpView {

    fun showReports(reports: List<ZReportResponse>, currency: String, addToEnd: Boolean = false)

    fun setProgressbarVisibility(visible: Boolean)

    fun openDetailedZReport()

    fun setEmptyViewVisibility(visible: Boolean)

    fun setSelectedReportPosition(position: Int?)

}
