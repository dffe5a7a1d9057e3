/*
 * Moxy calls getViewState for the object it places between ZReportWrapperPresenter and attached
 * views; each call returns a new ZReportWrapperView$$State instance.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ZReportWrapperPresenter and its views.
 */
class `ZReportWrapperPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ZReportWrapperView$$State`()
    }
}
