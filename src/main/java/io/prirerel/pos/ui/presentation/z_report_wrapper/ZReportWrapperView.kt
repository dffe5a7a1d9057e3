/*
 * Commands from the presenter that choose whether the restaurant Z-report appears.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ZReportWrapperView : BaseMvpView {
    fun showRestaurantZReport()
    fun hideRestaurantZReport()
}
