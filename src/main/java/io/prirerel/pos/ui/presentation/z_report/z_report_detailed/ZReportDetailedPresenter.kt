/*
 * Loads a detailed Z report together with its options on first attach and shows it, then lets the
 * user regenerate the report for a picked end date. The initial load zips the report and its
 * options, sets up the view according to the report status, then expands the report's details into
 * titled item groups. Picking an end date generates a new report from the stored start and shows
 * its details the same way.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.report.ReportStatus
import com.briraren.mpos.dto.report.ZReportOptions
import com.briraren.mpos.dto.report.ZReportResponse
import com.briraren.report.schema.SimpleItem
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.koin.core.component.inject

@InjectViewState
class ZReportDetailedPresenter : BasePresenter<ZReportDetailedView>() {
    private val reportsInteractor: ReportsInteractor by inject()
    private val printerInteractor: PrintersInteractor by inject()
    /**
     * Stays null until the initial load sees an OPEN report, so a date picked before that uses the
     * fallback start below.
     */
    private var optionStart: Long? = null
    private var data: List<Pair<String, List<SimpleItem>>>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        // The zip emits only after both requests succeed, and a failure in either goes to the
        // error handler.
        val disposable = Single.zip(
            reportsInteractor.getDetailedZReport(),
            reportsInteractor.getZReportOptions(),
            BiFunction<ZReportResponse, ZReportOptions, ZReportResponse>{ report,  options ->
                viewState.showTitle(report.uid)
                // An open report gets selectable end dates starting from the options' start, while
                // any other status shows the report's own fixed opened–closed interval with
                // options disabled.
                if (ReportStatus.OPEN.name == report.status) {
                    optionStart = options.start
                    // Newest end first, so for ends [100, 300, 200] the list is [300, 200, 100]
                    // and 300 is preselected; an empty list makes first() throw, which ends in the
                    // error handler.
                    val endList = options.end.sortedDescending()
                    viewState.setOptions(endList, endList.first())
                    viewState.setFixedInterval(options.start)
                    viewState.setOptionsEnabled(true)
                    viewState.setSubmitButtonVisibility(true, true)
                } else {
                    viewState.setFixedInterval(report.openedDate, report.closedDate)
                    viewState.setOptionsEnabled(false)
                    viewState.setSubmitButtonVisibility(false, true)
                }
                return@BiFunction report
            }).flatMap {
                reportsInteractor.getXZReportDetails(reportsInteractor.currency, it.detailsJson, zReportResponse = it)
            }
            .subscribe(
                {
                    data = it
                    viewState.showData(it, reportsInteractor.currency)
                    viewState.setProgressbarVisibility(false)
                }, {
                    // Any failure while loading closes the screen after the toast.
                    viewState.showErrorToast(it.message)
                    viewState.closeView()
                }
            )
        addDisposable(disposable)
    }

    fun onSumbitClicked(endDate: Long) {
    }

    fun onPrintOptionClicked() {
    }

    fun onOptionsClicked() {
        viewState.showOptionsDialog()
    }

    fun onEndDatePicked(timestamp: Long) {
        viewState.setProgressbarVisibility(true)
        viewState.setSubmitButtonVisibility(false, true)
        // Falls back to 1L as the start when no open report has stored one.
        val disposable = reportsInteractor.generateZReport(optionStart ?: 1L, timestamp)
            .flatMap {
                viewState.showTitle(it.uid)
                reportsInteractor.getXZReportDetails(
                    reportsInteractor.currency,
                    it.detailsJson
                )
            }.subscribe(
                {
                    viewState.showData(it, reportsInteractor.currency)
                    viewState.setProgressbarVisibility(false)
                    viewState.setSubmitButtonVisibility(true, true)
                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                }
            )
        addDisposable(disposable)
    }
}
