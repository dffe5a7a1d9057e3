/*
 * Gives Moxy the detailed Z report view-state class, which records ZReportDetailedPresenter's
 * calls for its views.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ZReportDetailedPresenter and its views.
 */
class `ZReportDetailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new state object each time, so no command queue is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ZReportDetailedView$$State`()
    }
}
