/*
 * Contract every analytics backend implements for registrations and events.
 */
package io.prirerel.pos.data.api.events_tracker.trackers

import io.prirerel.pos.data.api.events_tracker.Event

interface Tracker {

  fun trackRegistration(phoneNumber: String)

  fun trackEvent(event: Event)
}
