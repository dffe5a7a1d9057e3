/*
 * XReportFragment calls this instead of starting XReportDetailedActivity whenever it is the
 * fragment's parentView.
 */
package io.prirerel.pos.ui.presentation.x_report

/**
 * Host that shows the picked X report's details itself (tablet panes).
 */
interface XReportParentView {
    fun openDetailedXReport()
}
