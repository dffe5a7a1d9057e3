/*
 * Tracker implementation whose event and registration calls both do nothing, so any data passed in
 * is dropped.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.userx

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.trackers.Tracker

class UserXTracker : Tracker {
    override fun trackEvent(event: Event) {
    }

    override fun trackRegistration(phoneNumber: String) {
    }
}
