/*
 * Binds a DashboardFilters object to the time-range, current-device and current-user views and
 * reports user changes to the DashboardItemsListener. The two toggles flip a flag on the same
 * filters object and then pass it on. The time-range view does not change the filters and only
 * asks the listener to handle range selection.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dashboard.adapters.DashboardItemsListener
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.TimeRangeLabel
import kotlinx.android.synthetic.main.fragment_dashboard_filters.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class FiltersVH(
        parentView: ViewGroup,
        private val dashboardItemsListener: DashboardItemsListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(R.layout.fragment_dashboard_filters, parentView, false)) {

    fun show(filters: DashboardFilters) {
        // The time-range view is always shown as selected. Only its title changes with the filter.
        itemView.timeRangeView.isSelected = true
        itemView.timeRangeView.setTitle(getTitleForTimeRangeLabel(filters.timeRangeFilter.label))

        itemView.currentDeviceView.isSelected = filters.currentDevice
        itemView.currentUserView.isSelected = filters.currentUser

        // The handlers capture this call's filters. Each bind replaces them, so clicks change the
        // latest bound object. The flag flips before the listener is called, so the listener sees
        // the new value.
        itemView.currentDeviceView.setOnSafeClickListener {
            filters.currentDevice = !filters.currentDevice
            dashboardItemsListener.onFiltersUpdated(filters)
        }

        itemView.currentUserView.setOnSafeClickListener {
            filters.currentUser = !filters.currentUser
            dashboardItemsListener.onFiltersUpdated(filters)
        }

        itemView.timeRangeView.setOnSafeClickListener {
            // The filters are passed unchanged. Applying any new range is left to the listener.
            dashboardItemsListener.onDateRangeFilterClicked(filters)
        }
    }

    /**
     * A when used as an expression must be exhaustive, so adding a TimeRangeLabel case without a
     * string here will not compile.
     */
    private fun getTitleForTimeRangeLabel(timeRangeLabel: TimeRangeLabel): String {
        return itemView.context.getString(when (timeRangeLabel) {
            TimeRangeLabel.Today -> R.string.range_today
            TimeRangeLabel.Week -> R.string.range_week
            TimeRangeLabel.Month -> R.string.range_month
            TimeRangeLabel.Custom -> R.string.range_custom
        })
    }
}
