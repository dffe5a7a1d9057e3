/*
 * Gives Moxy the ZReportView state class that records the Z report presenter's view calls.
 */
package io.prirerel.pos.ui.presentation.z_report

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ZReportPresenter and its views.
 */
class `ZReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state object is built on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ZReportView$$State`()
    }
}
