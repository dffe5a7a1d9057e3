/*
 * Creates PushNotificationManagerImpl with the application context, which outlives any activity.
 * androidApplication() fails unless Koin was started with an Android context.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.prirerel.pos.domain.notifications.PushNotificationManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal object PushNotificationManagerDefinition {

    val definition: Definition<PushNotificationManager> = {
        PushNotificationManagerImpl(androidApplication().applicationContext)
    }
}
