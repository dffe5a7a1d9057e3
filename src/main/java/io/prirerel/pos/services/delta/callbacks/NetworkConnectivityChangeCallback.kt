/*
 * Network callback that, each time a network becomes available, starts the delta-consuming service
 * and refreshes the shared internet availability flag.
 */
package io.prirerel.pos.services.delta.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import io.prirerel.pos.data.api.isNetworkOn
import io.prirerel.pos.domain.data.InternetAvailabilityHelper
import io.prirerel.pos.services.delta.DeltaConsumingService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkConnectivityChangeCallback(private val context: Context) :
    ConnectivityManager.NetworkCallback(), KoinComponent {

    /**
     * Resolved lazily from Koin, so the lookup happens on the first onAvailable call.
     */
    private val internetAvailabilityHelper: InternetAvailabilityHelper by inject()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d("deltastresstest", "NetworkConnectivityChangeCallback onAvailable")
        DeltaConsumingService.start(context.applicationContext)
        // The flag follows isNetworkOn at callback time instead of being forced to true.
        internetAvailabilityHelper.setConnectionAvailability(context.isNetworkOn())
    }

}
