/*
 * Gives Moxy the view-state class for the detailed X report presenter, so that presenter's view
 * calls are recorded and replayed.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between XReportDetailedPresenter and its views.
 */
class `XReportDetailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state object is returned on every call, so no queued commands are shared between
     * presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `XReportDetailedView$$State`()
    }
}
