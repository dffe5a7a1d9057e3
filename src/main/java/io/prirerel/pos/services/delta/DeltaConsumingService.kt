/*
 * Runs a long-lived service that keeps a DeltaConsumingPresenter alive and watches network
 * connectivity. On Android O and later it also stays in the foreground with an ongoing
 * notification. Callers use start and stop in the companion. The service promotes itself to the
 * foreground in both onCreate and onStartCommand and forwards each start command to the presenter.
 * It ends when the presenter calls closeView, which removes the notification and stops the
 * service. A flag shared in the companion links start, stop and the foreground promotion.
 */
package io.prirerel.pos.services.delta

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.delta.NetworkStateBroadcastReceiver
import io.prirerel.pos.services.base.BaseService
import io.prirerel.pos.services.delta.callbacks.NetworkConnectivityChangeCallback

class DeltaConsumingService : BaseService<DeltaConsumingView, DeltaConsumingPresenter>(), DeltaConsumingView {

    companion object {
        /**
         * Process-wide flag that stop checks. It is false while an O+ foreground start has been
         * requested but startForeground has not yet run, and true otherwise.
         */
        var notificationForForegroundStartIsShownIfNeeded: Boolean = true

        fun start(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Cleared before startForegroundService so that stop is ignored until
                // handleForegroundStart has called startForeground, which the platform expects of
                // a service started this way.
                notificationForForegroundStartIsShownIfNeeded = false
                context.startForegroundService(Intent(context, DeltaConsumingService::class.java))
            } else {
                notificationForForegroundStartIsShownIfNeeded = true
                context.startService(Intent(context, DeltaConsumingService::class.java))
            }
        }

        fun stop(context: Context) {
            // When the flag is false the call does nothing, and it is not retried later.
            if (notificationForForegroundStartIsShownIfNeeded) {
                context.stopService(Intent(context, DeltaConsumingService::class.java))
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: DeltaConsumingPresenter

    /**
     * The same id posts the foreground notification and later cancels it in closeView.
     */
    private val foregroundNotificationId: Int = 101
    private val networkStateBroadcastReceiver = NetworkStateBroadcastReceiver()
    private val networkConnectivityChangeCallback = NetworkConnectivityChangeCallback(this)

    override fun findPresenter(): DeltaConsumingPresenter = presenter

    override fun onCreate() {
        super.onCreate()
        handleForegroundStart()
        registerNetworkStateChange()
        registerNewOrderPushChecking()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNetworkStateChange()
        unregisterNewOrderPushChecking()
    }

    private fun registerNewOrderPushChecking() {
    }

    private fun unregisterNewOrderPushChecking() {
    }

    private fun registerNetworkStateChange() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkStateBroadcastReceiver, intentFilter)
        // The default network callback exists only from API 24, so older devices rely on the
        // broadcast receiver alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(
                networkConnectivityChangeCallback
            )
        }
    }

    private fun unregisterNetworkStateChange() {
        unregisterReceiver(networkStateBroadcastReceiver)
        // Uses the same version check as registration, so the callback is unregistered only where
        // it was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(networkConnectivityChangeCallback)
        }
    }

    /**
     * Does nothing below O, where the service runs without a notification. It may run twice for
     * one start, from onCreate and then onStartCommand, and each time it reuses the same channel
     * id and notification id.
     */
    private fun handleForegroundStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "testid"
            val channel = NotificationChannel(
                channelId,
                "${brandName()} Delta",
                NotificationManager.IMPORTANCE_NONE
            )
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            val foregroundNotification = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.ic_orty_notification)
                .build()
            startForeground(foregroundNotificationId, foregroundNotification)
            // Marks the foreground start as complete, so stop can now stop the service.
            notificationForForegroundStartIsShownIfNeeded = true
        }
    }

    private fun brandName(): String {
        return getString(R.string.brand_name)
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, in which case the
     * intent arrives as null; the intent is not read here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleForegroundStart()
        presenter.onStartCommandReceived()
        return START_STICKY
    }

    /**
     * Called by the presenter through the view interface. It cancels the foreground notification
     * before stopSelf ends the service.
     */
    override fun closeView() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(foregroundNotificationId)
        stopSelf()
    }
}
