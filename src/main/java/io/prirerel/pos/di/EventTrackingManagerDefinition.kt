/*
 * Creates the EventTrackingManager from the Application instance and one dependency resolved by
 * type. androidApplication() needs the Android context given when Koin starts.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.api.events_tracker.EventTrackingManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal object EventTrackingManagerDefinition {

    val definition: Definition<EventTrackingManager> = {
        EventTrackingManagerImpl(androidApplication(), get())
    }
}
