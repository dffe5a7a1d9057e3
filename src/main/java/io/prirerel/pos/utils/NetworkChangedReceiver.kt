/*
 * Checks connectivity on every broadcast it receives and calls onNetworkOn or onNetworkOff.
 * Subclasses supply both callbacks.
 */
package io.prirerel.pos.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import timber.log.Timber

abstract class NetworkChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (isOnline(context)) {
            Timber.d("onNetworkOn")
            onNetworkOn()
        } else {
            Timber.d("onNetworkOff")
            onNetworkOff()
        }
    }

    private fun isOnline(context: Context?): Boolean {
        try {
            // With a null context, the cast of null to ConnectivityManager throws. The catch below
            // then reports offline.
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no active network, and that also counts as
            // offline.
            val netInfo = cm.activeNetworkInfo
            return netInfo != null && netInfo.isConnected
        } catch (e: Exception) {
            return false
        }

    }

    abstract fun onNetworkOn()

    abstract fun onNetworkOff()
}
