/*
 * Drives the Z-report screen: on first attach it fetches report options, then builds one list from
 * a newly generated report and the first page of stored history. Further history pages are loaded
 * as the user scrolls, and the `isPageLoading` and `hasMorePages` flags stop duplicate or
 * pointless requests. Opening a report, whether clicked or opened automatically on tablets, first
 * hands it to the interactor and only then asks the view to show the detail screen. Every
 * subscription is registered with `addDisposable`.
 */
package io.prirerel.pos.ui.presentation.z_report

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.report.ZReportOptions
import com.briraren.mpos.dto.report.ZReportResponse
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.z_report.adapters.OnReportClickListener
import io.prirerel.pos.ui.presentation.z_report.adapters.ZReportsAdapter
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class ZReportPresenter : BasePresenter<ZReportView>(), OnReportClickListener {

    private val reportsInteractor: ReportsInteractor by inject()

    /**
     * Set when a page request starts and cleared on both success and error, so a failed request
     * does not block later scrolling.
     */
    private var isPageLoading = false
    /**
     * Recomputed from each page's size, and reset whenever `getReports` runs again on a reload.
     */
    private var hasMorePages = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        viewState.setProgressbarVisibility(true)

        val disposable = reportsInteractor.getZReportOptions()
            .flatMap(this::getReports)
            .subscribe({
                viewState.setProgressbarVisibility(false)
                viewState.setEmptyViewVisibility(it.isEmpty())
                viewState.showReports(it, reportsInteractor.currency)
                // The first item is the generated report, so on tablets it opens without a click.
                if (it.isNotEmpty() && reportsInteractor.isTablet()) {
                    openReport(it.first())
                }
            }, {
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    // The freshly generated report goes in front of the stored history
    private fun getReports(zReportOptions: ZReportOptions): Single<List<ZReportResponse>> {
        // The zip emits only after both sources succeed, so a failure in either one sends the
        // whole load to the error toast in `loadData`.
        return Single.zip(
            reportsInteractor.getZReports(0, ZReportsAdapter.OBJECTS_BUNCH_AMOUNT),
            reportsInteractor.generateZReport(zReportOptions.start, zReportOptions.end.last()),
            BiFunction<List<ZReportResponse>, ZReportResponse, List<ZReportResponse>> { history, generated ->
                hasMorePages = history.size >= ZReportsAdapter.OBJECTS_BUNCH_AMOUNT
                val list = LinkedList<ZReportResponse>()
                list.add(generated)
                list.addAll(history)
                return@BiFunction list
            }
        )
    }

    override fun onBottomReached(currentItemsAmount: Int) {
        // Scroll events are ignored while a page is in flight or after a short page has arrived.
        if (isPageLoading || !hasMorePages) return
        isPageLoading = true
        viewState.setProgressbarVisibility(true)

        // The page index is the item count divided by the page size, so 40 loaded items with a
        // page size of 20 requests page 2. Once a page comes back short, no further pages are
        // requested.
        val disposable = reportsInteractor
            .getZReports(currentItemsAmount / ZReportsAdapter.OBJECTS_BUNCH_AMOUNT, ZReportsAdapter.OBJECTS_BUNCH_AMOUNT)
            .subscribe({
                isPageLoading = false
                hasMorePages = it.size >= ZReportsAdapter.OBJECTS_BUNCH_AMOUNT
                // `addToEnd` set to true appends the page instead of replacing the list.
                viewState.showReports(it, reportsInteractor.currency, true)
                viewState.setProgressbarVisibility(false)
            }, {
                isPageLoading = false
                viewState.setProgressbarVisibility(false)
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }

    override fun onReportClicked(zReportResponse: ZReportResponse, position: Int) {
        viewState.setSelectedReportPosition(position)
        openReport(zReportResponse)
    }

    fun onReportSubmitted() {
        // Reloads the options, the generated report and the first history page, replacing the list
        // shown.
        loadData()
    }

    private fun openReport(zReportResponse: ZReportResponse) {
        // The detail screen opens only after the interactor accepts the report; on error only a
        // toast appears.
        val disposable = reportsInteractor.setDetailedZReport(zReportResponse)
            .subscribe({
                viewState.openDetailedZReport()
            }, {
                viewState.showErrorToast(it.message)
            })
        addDisposable(disposable)
    }
}
