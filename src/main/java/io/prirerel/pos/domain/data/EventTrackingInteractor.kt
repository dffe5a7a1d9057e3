/*
 * Passes event and registration tracking calls unchanged to an injected EventTrackingManager, so
 * interactors have one place to report analytics.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import org.koin.core.component.inject

class EventTrackingInteractor : BaseInteractor {
    private val eventTrackingManager : EventTrackingManager by inject()

    fun trackEvent(event: Event) {
        eventTrackingManager.trackEvent(event)
    }

    /**
     * The phone number is passed on as given, with no formatting or checks here.
     */
    fun trackRegistration(phoneNumber: String) {
        eventTrackingManager.trackRegistration(phoneNumber)
    }
}
