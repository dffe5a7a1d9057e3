/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. A message that
 * SyneVikExt.isSyneVikMessage accepts is wrapped in HCPushDataModel and shown through
 * ContextUtils.showPush. Any other message goes out as an ON_FIREBASE_NOTIFICATION event.
 */
package com.synevik.library.core

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.repository.models.push.HCPushDataModel

import app.synevik.util.ContextUtils
import app.synevik.util.sendEvent
import util.log.DebugLog

@SuppressLint("Registered")
internal open class HCFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Any exception from checking, showing or forwarding the push is printed and swallowed, so
        // a bad message cannot crash the service.
        try {
            // Pushes not recognised as SyneVik messages are forwarded as an event carrying the
            // raw RemoteMessage.
            if (SyneVikExt.isSyneVikMessage(remoteMessage)) {
                DebugLog.log("HCDLog", "got push: ${remoteMessage.data}")
                ContextUtils.showPush(
                    this,
                    HCPushDataModel(remoteMessage)
                )
            } else {
                sendEvent(
                    this,
                    SyneVik.Event.ON_FIREBASE_NOTIFICATION,
                    mapOf("REMOTE_MESSAGE" to remoteMessage)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is not passed on here; the current SyneVik.user is only submitted again.
        SyneVik.updateUser(SyneVik.user)
    }
}
