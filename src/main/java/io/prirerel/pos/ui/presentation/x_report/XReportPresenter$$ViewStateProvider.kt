/*
 * Gives Moxy a new XReportView$$State on each call, and it becomes XReportPresenter's viewState,
 * so every viewState command in the presenter passes through it.
 */
package io.prirerel.pos.ui.presentation.x_report

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between XReportPresenter and its views.
 */
class `XReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `XReportView$$State`()
    }
}
