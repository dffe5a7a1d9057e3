/*
 * A start and end as Long values, tagged with a TimeRangeLabel.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

data class TimeRangeFilter(val startDate: Long, val endDate: Long, val label: TimeRangeLabel)
