/*
 * Callbacks the dialog invokes when its cancel or submit button is tapped.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

interface XReportConfirmParentView {
    fun onCancelXReportConfirm()
    fun onSubmitXReport()
}
