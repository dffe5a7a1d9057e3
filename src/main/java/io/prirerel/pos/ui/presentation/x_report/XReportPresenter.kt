/*
 * Builds the report list from two ReportsInteractor sources and keeps it paged. loadData zips the
 * freshly generated report with the first history page, and onBottomReached appends later pages,
 * with isPageLoading and hasMorePages gating requests. Both a row click and the tablet auto-open
 * go through openReport, which hands the report to the interactor before the view opens details.
 * Every subscription is registered with addDisposable.
 */
package io.prirerel.pos.ui.presentation.x_report

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.report.XReportResponse
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.x_report.adapters.OnReportClickListener
import io.prirerel.pos.ui.presentation.x_report.adapters.XZReportsAdapter
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.koin.core.component.inject
import java.util.LinkedList

/**
 * The X reports of the current user: the running shift's report first, then the submitted ones,
 * a page at a time.
 */
@InjectViewState
class XReportPresenter : BasePresenter<XReportView>(), OnReportClickListener {
    private val reportsInteractor: ReportsInteractor by inject()

    /**
     * True only while a later page is in flight, so repeated bottom events send one request at a
     * time.
     */
    private var isPageLoading = false
    private var hasMorePages = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        viewState.setProgressbarVisibility(true)
        // If either source fails, zip fails as a whole: only the error toast shows, and the
        // current list is left unchanged.
        val disposable = Single.zip(
            reportsInteractor.generateXReport(),
            getHistory(0),
            BiFunction<XReportResponse, List<XReportResponse>, List<XReportResponse>> { current, history ->
                hasMorePages = history.size >= XZReportsAdapter.OBJECTS_BUNCH_AMOUNT
                LinkedList<XReportResponse>().apply {
                    add(current)
                    addAll(history)
                }
            })
            .subscribe({
                viewState.setProgressbarVisibility(false)
                viewState.showReports(it, reportsInteractor.currency)
                // On tablets the detail pane shows the running shift's report at once.
                if (it.isNotEmpty() && reportsInteractor.isTablet()) {
                    openReport(it.first())
                }
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    /**
     * Always covers time 0 to now with a zero-based page index, so the first load asks for page 0.
     */
    private fun getHistory(page: Int): Single<List<XReportResponse>> =
        reportsInteractor.getXReports(0, System.currentTimeMillis(), page, XZReportsAdapter.OBJECTS_BUNCH_AMOUNT)

    override fun onBottomReached(currentItemsAmount: Int) {
        if (isPageLoading || !hasMorePages) return
        isPageLoading = true
        viewState.setProgressbarVisibility(true)
        // The running shift's report heads the list, so it is not counted in the pages.
        val disposable = getHistory((currentItemsAmount - 1) / XZReportsAdapter.OBJECTS_BUNCH_AMOUNT)
            .subscribe({
                isPageLoading = false
                hasMorePages = it.size >= XZReportsAdapter.OBJECTS_BUNCH_AMOUNT
                viewState.showReports(it, reportsInteractor.currency, true)
                viewState.setProgressbarVisibility(false)
            }, {
                isPageLoading = false
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    override fun onReportClicked(xReportResponse: XReportResponse, position: Int) {
        // The row is marked as selected before the details are stored, so it stays marked even if
        // setDetailedXReport fails.
        viewState.setSelectedReportPosition(position)
        openReport(xReportResponse)
    }

    fun onReportSubmitted() {
        loadData()
    }

    private fun openReport(xReportResponse: XReportResponse) {
        // The view opens details only after setDetailedXReport succeeds; on failure only a toast
        // appears.
        val disposable = reportsInteractor.setDetailedXReport(xReportResponse)
            .subscribe({
                viewState.openDetailedXReport()
            }, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }
}
