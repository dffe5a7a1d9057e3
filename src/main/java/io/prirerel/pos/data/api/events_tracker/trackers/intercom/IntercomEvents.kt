/*
 * Intercom event-name strings; IntercomTracker.getIntercomEvent returns four of them for matching
 * Event values.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.intercom

val LOGGED_OUT = "logged-out"
val TABLES_SCREEN_OPENED = "tables-screen-opened"
val WEBADMIN_OPENED = "webadmin-opened"
val SPLIT_ORDER_SCREEN_OPENED = "split-order-screen-opened"
val ORDER_SPLITTED_EQUALLY = "order-splitted-equally"
