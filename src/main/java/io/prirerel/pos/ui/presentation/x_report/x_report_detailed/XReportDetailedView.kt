/*
 * Declares the calls a detailed X-report screen accepts (title, shift rows, submit button state,
 * progress, dialogs and navigation) on top of those BaseMvpView already declares.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData

interface XReportDetailedView : BaseMvpView {

    fun showTitle(title: String)

    fun showShiftData(shiftData: List<ShiftData>)

    /**
     * Callers that omit animate get false, and implementations inherit this default.
     */
    fun setSubmitButtonVisibility(visible: Boolean, animate: Boolean = false)

    fun closeViewWithSuccessResult()

    fun setProgressbarVisibility(visible: Boolean)

    fun openCashCalculatorView()

    fun showSubmitOrderConfirmation()

    fun setSubmitButtonText(text: String)

    fun showOptionsDialog()

    fun showSyncRequestDialog()

    fun startSyncService()

    fun showAppRatingDialog()

}
