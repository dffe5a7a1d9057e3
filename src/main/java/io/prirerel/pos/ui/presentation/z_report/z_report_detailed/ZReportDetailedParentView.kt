/*
 * Lets a hosting screen handle a successful close instead of the activity finishing itself.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

interface ZReportDetailedParentView {

    fun closeZReportWithSuccessResult()

}
