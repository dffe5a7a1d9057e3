/*
 * Implements Tracker with trackEvent and trackRegistration left empty. getIntercomEvent maps four
 * Event values to the name strings in IntercomEvents and returns null for every other event.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.intercom

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.trackers.Tracker

class IntercomTracker : Tracker {

    override fun trackEvent(event: Event) {
    }

    private fun getIntercomEvent(event: Event): String? {
        return when(event) {
            Event.TABLES_SCREEN_OPENED -> TABLES_SCREEN_OPENED
            Event.WEB_ADMIN_OPENED -> WEBADMIN_OPENED
            Event.SPLIT_ORDERS_SCREEN_OPENED -> SPLIT_ORDER_SCREEN_OPENED
            Event.ORDERS_SPLIT_EQUALLY -> ORDER_SPLITTED_EQUALLY
            else -> null
        }
    }

    override fun trackRegistration(phoneNumber: String) {
    }
}
