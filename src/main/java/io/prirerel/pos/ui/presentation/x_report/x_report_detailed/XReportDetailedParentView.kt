/*
 * A callback letting a parent screen close the X-report after a successful submission.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

interface XReportDetailedParentView {

    fun closeXReportWithSuccessfulResult()
}
