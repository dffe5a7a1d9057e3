/*
 * Returns a fresh FiscalPrinterZReportView$$State on every getViewState call, so callers never
 * share a command queue.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between FiscalPrinterZReportPresenter and its views.
 */
class `FiscalPrinterZReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FiscalPrinterZReportView$$State`()
    }
}
