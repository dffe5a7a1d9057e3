/*
 * Groups a time range with two mutable flags, currentDevice and currentUser.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

data class DashboardFilters(val timeRangeFilter: TimeRangeFilter,
                            var currentDevice: Boolean,
                            var currentUser: Boolean)
