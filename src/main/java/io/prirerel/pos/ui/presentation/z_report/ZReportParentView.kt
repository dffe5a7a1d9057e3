/*
 * Callback a host implements so ZReportFragment shows report details in place instead of opening a
 * new screen.
 */
package io.prirerel.pos.ui.presentation.z_report

/**
 * Host that shows the picked Z report's details itself (tablet panes).
 */
interface ZReportParentView {
    fun onDetailedZReportClicked()
}
