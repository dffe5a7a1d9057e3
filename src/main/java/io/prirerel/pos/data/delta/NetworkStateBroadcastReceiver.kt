/*
 * Each connectivity broadcast reads the current state from the context, not from the intent, and
 * reports it to the shared InternetAvailabilityHelper. Only when the network is on does it also
 * ask DeltaConsumingService to start.
 */
package io.prirerel.pos.data.delta

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.prirerel.pos.data.api.isNetworkOn
import io.prirerel.pos.domain.data.InternetAvailabilityHelper
import io.prirerel.pos.services.delta.DeltaConsumingService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Connectivity broadcasts (older devices have no default network callback): passes the state on
 * and restarts delta consuming when the network is back.
 */
class NetworkStateBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Koin resolves the helper lazily, on the first broadcast that reads it.
     */
    private val internetAvailabilityHelper: InternetAvailabilityHelper by inject()

    override fun onReceive(context: Context, intent: Intent?) {
        val networkOn = context.isNetworkOn()
        internetAvailabilityHelper.setConnectionAvailability(networkOn)
        // Passes the application context rather than the receiver's context.
        if (networkOn) DeltaConsumingService.start(context.applicationContext)
    }
}
