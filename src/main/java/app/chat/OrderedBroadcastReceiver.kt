/*
 * Shows the notification for a push that reached the end of the ordered broadcast untaken, reading
 * title and text from the push data and opening the given back stack, or the app's launcher
 * activity, on tap. Each shown notification is also kept in the shared notifications array under
 * its id.
 */
package app.chat

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import com.synevik.library.R
import com.synevik.library.repository.models.push.HCPushDataModel

/**
 * The last receiver of the SDK's ordered push broadcast: when no earlier receiver took the push
 * (the result is still RESULT_OK), it shows the notification. The back-stack intents open when the
 * notification is tapped.
 */
class OrderedBroadcastReceiver(private val intents: List<Intent>?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (resultCode != Activity.RESULT_OK) return
        val push = intent.getSerializableExtra("data") as? HCPushDataModel ?: return
        val title = push.data["title"].orEmpty()
        val text = push.data["body"] ?: push.data["message"].orEmpty()
        // Keyed by chat when present, else by title, so a later push for the same chat replaces
        // the earlier notification and reuses its PendingIntent request code.
        val id = (push.data["chat"] ?: title).hashCode()
        val builder = NotificationCompat.Builder(context, "com.synevik.sdk.ANDROID.customer")
            .setSmallIcon(R.drawable.ic_hc_message_circle)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
        // Only a null list falls back to the launch intent; an empty list given to the constructor
        // leaves the notification without a tap action.
        val stack = intents ?: context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { listOf(it) }
        if (!stack.isNullOrEmpty()) {
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            builder.setContentIntent(PendingIntent.getActivities(context, id, stack.toTypedArray(), flags))
        }
        val notification = builder.build()
        notifications.put(id, notification)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
    }

    companion object {
        /** Notifications on screen, by id; cancelNotification removes them. */
        val notifications = SparseArray<android.app.Notification>()
    }
}
