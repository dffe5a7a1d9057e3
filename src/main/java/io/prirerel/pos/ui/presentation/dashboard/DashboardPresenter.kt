/*
 * Drives the dashboard. On the first view attach it loads data for the rolling-day filter with
 * both boolean arguments false, and every later filter change or time-range pick reloads through
 * the same loadData path. loadData shows progress, subscribes to the interactor and hides progress
 * on success or error. It hands each subscription to the base presenter through addDisposable.
 * Filters are not stored here: the view carries them and passes them back in each callback.
 */
package io.prirerel.pos.ui.presentation.dashboard

import android.text.format.DateUtils
import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dashboard.adapters.DashboardItemsListener
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.TimeRangeFilter
import io.prirerel.pos.ui.presentation.dashboard.entities.TimeRangeLabel
import io.prirerel.pos.ui.presentation.dashboard.interactors.DashboardInteractor
import java.util.Calendar
import org.koin.core.component.inject

@InjectViewState
class DashboardPresenter : BasePresenter<DashboardView>(), DashboardItemsListener {

    private val dashboardInteractor: DashboardInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData(
            DashboardFilters(
                getFilterToday(),
                false,
                false
            )
        )
    }

    private fun getFilterToday(): TimeRangeFilter {
        val to = Calendar.getInstance()
        // DAY_IN_MILLIS is 24 hours, so "Today" is a rolling day ending now, not since midnight.
        return TimeRangeFilter(to.timeInMillis - DateUtils.DAY_IN_MILLIS, to.timeInMillis, TimeRangeLabel.Today)
    }

    /**
     * Same rolling window ending now as getFilterToday, but with a fixed millisecond constant
     * subtracted. For example, now = 1,000,000,000,000 gives from = 999,395,200,000.
     */
    private fun getFilterWeek(): TimeRangeFilter {
        val to = Calendar.getInstance()
        return TimeRangeFilter(to.timeInMillis - 604800000L, to.timeInMillis, TimeRangeLabel.Week)
    }

    private fun getFilterMonth(): TimeRangeFilter {
        val to = Calendar.getInstance()
        return TimeRangeFilter(to.timeInMillis - 2678400000L, to.timeInMillis, TimeRangeLabel.Month)
    }

    /**
     * Progress is switched on before subscribing, and both callbacks switch it off after their own
     * view call, so a failed load also clears the dialog.
     */
    private fun loadData(filters: DashboardFilters) {
        viewState.setProgressbarVisibility(true)
        val disposable = dashboardInteractor.getDashboardData(filters)
            .subscribe(
                {
                    viewState.showData(it)
                    viewState.setProgressbarVisibility(false)
                },
                {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                }
            )

        addDisposable(disposable)
    }

    override fun onFiltersUpdated(dashboardFilters: DashboardFilters) {
        loadData(dashboardFilters)
    }

    override fun onDateRangeFilterClicked(dashboardFilters: DashboardFilters) {
        // Custom is left out of the offered options, so this dialog only ever passes Today, Week
        // or Month to dateRangePicked.
        viewState.showTimeRangeOptions(TimeRangeLabel.values().filter { it != TimeRangeLabel.Custom }, dashboardFilters)
    }

    fun dateRangePicked(timeRange: TimeRangeLabel, dashboardFilters: DashboardFilters) {
        val dateRangeFilter = when (timeRange) {
            TimeRangeLabel.Today -> getFilterToday()
            TimeRangeLabel.Week -> getFilterWeek()
            TimeRangeLabel.Month -> getFilterMonth()
            TimeRangeLabel.Custom -> TODO()
        }
        // Only the time range is replaced; currentDevice and currentUser are carried over from the
        // filters that were active when the dialog opened.
        loadData(DashboardFilters(dateRangeFilter, dashboardFilters.currentDevice, dashboardFilters.currentUser))
    }

    override fun onOpenExtendedButtonClicked() {
        viewState.openWebBrowser(dashboardInteractor.getExtendedDashboardLink())
    }
}
