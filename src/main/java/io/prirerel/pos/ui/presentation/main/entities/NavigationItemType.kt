/*
 * Every destination or action the navigation menu can offer, passed to OnItemClickListener on a
 * tap.
 */
package io.prirerel.pos.ui.presentation.main.entities

enum class NavigationItemType {
    NEW_ORDER, TABLES, MORE, PENDING_ORDERS,  UNSYNCED, HANDOVER, X_REPORT, Z_REPORT,
    ADMIN_PANEL, INVENTORY, SETTINGS, CASHDRAWER, LOGOUT, DASHBOARD, DEVICES, RECEIPTS, USERS,
    RESTAURANT_SETTINGS, ONLINE_ORDERING
}
