/*
 * Event names passed to Intercom's logEvent by IntercomManagerImpl, one per tracked action.
 */
package io.prirerel.pos.data.api.intercom

val LOGGED_OUT = "logged-out"
val WEBADMIN_OPENED = "webadmin-opened"
val ORDER_SPLITTED_EQUALLY = "order-splitted-equally"
val TABLES_SCREEN_OPENED = "tables-screen-opened"
val SPLIT_ORDER_SCREEN_OPENED = "split-order-screen-opened"
