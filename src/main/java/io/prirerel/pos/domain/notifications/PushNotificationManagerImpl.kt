/*
 * Builds and posts Android status-bar notifications whose tap behaviour the caller chooses. Each
 * call to showSimpleTextNotification first ensures the notification channel exists on API 26 and
 * later. It then fills a NotificationCompat builder, attaches the tap behaviour through
 * applyOnClickAction, and posts the notification under an ID derived from the title.
 */
package io.prirerel.pos.domain.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.main.MainActivity as PhoneMainActivity
import io.prirerel.pos.ui.presentation_tablet.main.MainActivity as TabletMainActivity

class PushNotificationManagerImpl(private val context: Context) : PushNotificationManager {
    /**
     * Shared by the builder and the channel; once Android has created a channel with this ID, its
     * importance and sound stay as first created, so later changes in createChannel do not reach
     * devices where it already exists.
     */
    private val CHANNEL_ID: String = "orty1001"
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun showSimpleTextNotification(
        title: String?,
        body: String?,
        onClickAction: PushNotificationManager.OnClickAction,
        soundNotification: Boolean
    ) {
        // Notification channels exist only from API 26, and creating a channel that already exists
        // does not fail, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentText(body)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_orty_notification)
            .setColor(ContextCompat.getColor(context, R.color.mtrl_btn_transparent_bg_color))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .apply {
                // From API 26 the channel's sound governs instead, so this builder setting is only
                // honoured on older Android versions.
                if (soundNotification) setSound(Uri.parse("android.resource://${context.packageName}/${R.raw.orty_order_notification}"))
            }
        applyOnClickAction(notification, onClickAction)
        // Notifications with equal titles share an ID, so a second "New order" replaces the first
        // instead of adding another; a null title always uses ID 1.
        notificationManager.notify(title?.hashCode() ?: 1, notification.build())
    }

    private fun createChannel() {
        val alarmSoundUri =
            Uri.parse("android.resource://${context.packageName}/${R.raw.orty_order_notification}")
        val name: CharSequence = "${getBrandName()}_channel"
        val description = "${getBrandName()} notifications"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
        mChannel.description = description
        mChannel.setSound(
            alarmSoundUri,
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun getBrandName() = context.getString(R.string.brand_name)

    private fun applyOnClickAction(
        notification: NotificationCompat.Builder,
        requiredAction: PushNotificationManager.OnClickAction
    ) {
        when (requiredAction) {
            PushNotificationManager.OnClickAction.OPEN_SETTINGS -> openSettingsPendingIntent(
                notification
            )
            PushNotificationManager.OnClickAction.OPEN_IN_PROGRESS_ORDERS -> openOrdersInProgressIntent(
                notification
            )
            // CLOSE sets no content intent, and only this branch makes the notification dismiss
            // itself when tapped.
            PushNotificationManager.OnClickAction.CLOSE -> notification.setAutoCancel(true)
        }
    }

    private fun openSettingsPendingIntent(notification: NotificationCompat.Builder) {
        val intent = Intent(Settings.ACTION_DATE_SETTINGS)
        notification
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
    }

    private fun openOrdersInProgressIntent(
        notification: NotificationCompat.Builder
    ) {
        val intent: Intent =
            if (context.isTablet()) {
                Intent(context, TabletMainActivity::class.java).apply {
                    putExtra(TabletMainActivity.OPEN_ORDERS_IN_PROGRESS, true)
                }
            } else {
                Intent(context, PhoneMainActivity::class.java).apply {
                    putExtra(PhoneMainActivity.OPEN_ORDERS_IN_PROGRESS, true)
                }
            }
        Log.d(
            "asldkjalksjdklasd",
            "hasExtra: ${intent.hasExtra(TabletMainActivity.OPEN_ORDERS_IN_PROGRESS)}"
        )
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK; the
        // pair discards the existing task so the main activity starts fresh with the extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // PendingIntents are matched on the intent's action and component but not its extras, so
        // FLAG_CANCEL_CURRENT replaces any earlier one with request code 0 and the new extra is
        // delivered; FLAG_IMMUTABLE is required from API 31.
        notification.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }
}
