/*
 * Declares the dashboard screen's calls on top of BaseMvpView. showData and
 * setProgressbarVisibility take Moxy's default AddToEndStrategy, while showTimeRangeOptions is
 * marked SkipStrategy, so it is never replayed to a view that attaches later.
 */
package io.prirerel.pos.ui.presentation.dashboard

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardViewType
import io.prirerel.pos.ui.presentation.dashboard.entities.TimeRangeLabel

interface DashboardView : BaseMvpView {
    fun showData(data: List<Pair<DashboardViewType, Any>>)

    fun setProgressbarVisibility(visible: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showTimeRangeOptions(options: List<TimeRangeLabel>, dashboardFilters: DashboardFilters)
}
