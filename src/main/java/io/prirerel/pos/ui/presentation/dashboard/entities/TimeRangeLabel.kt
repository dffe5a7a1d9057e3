/*
 * Four labels for a time range: Today, Week, Month and Custom.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

enum class TimeRangeLabel {
    Today,
    Week,
    Month,
    Custom
}
