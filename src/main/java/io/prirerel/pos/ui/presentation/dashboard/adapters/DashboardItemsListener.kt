/*
 * Implemented by the screen hosting DashboardAdapter. FiltersVH is handed it, and the adapter
 * calls onOpenExtendedButtonClicked from the button row.
 */
package io.prirerel.pos.ui.presentation.dashboard.adapters

import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters

/**
 * Told about the dashboard rows' clicks: a changed filter, the time range picker, the extended
 * dashboard button.
 */
interface DashboardItemsListener {
    fun onFiltersUpdated(dashboardFilters: DashboardFilters)
    fun onDateRangeFilterClicked(dashboardFilters: DashboardFilters)
    fun onOpenExtendedButtonClicked()
}
