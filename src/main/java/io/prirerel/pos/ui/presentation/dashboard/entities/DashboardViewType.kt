/*
 * Lists seven dashboard widget kinds, including filters, headers, charts and dividers.
 */
package io.prirerel.pos.ui.presentation.dashboard.entities

enum class DashboardViewType {
    /** Posible Widget types*/
    DashboardFilters,
    Header,
    OneRowData,
    SummaryBoxesData,
    Chart,
    Divider,
    ExtendedDashboardButton
}
