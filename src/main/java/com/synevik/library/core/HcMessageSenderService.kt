/*
 * Sends a reply typed into a notification's inline reply field. An intent with action
 * "hc_action_reply" carries the reply text and the chat id. The text goes to
 * ServiceClient.sendMessage. The chat is then marked read through ApiRepository in a coroutine
 * launched on the sender. Finally the notification with the same id is cancelled. Dependencies
 * come from the Koin container returned by ConfigLoader.getKoin2().
 */
package com.synevik.library.core

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.RemoteInput

import kotlinx.coroutines.launch

import app.settings.ConfigLoader
import app.synevik.util.ContextUtils
import util.log.DebugLog
import app.messages.ServiceClient
import remoteapi.ApiRepository

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class HcMessageSenderService : Service(),
    KoinComponent {

    companion object

    /**
     * The lazy inject delegates below read this container on first use, so it must be ready before
     * a reply arrives.
     */
    override fun getKoin(): Koin {
        return ConfigLoader.getKoin2()
    }

    private val sender: ServiceClient by inject()
    private val store: ApiRepository by inject()

    /**
     * Binding is not supported; the service only handles started intents.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.action == "hc_action_reply") {
            RemoteInput.getResultsFromIntent(intent)?.apply {
                // If the reply bundle or its text is missing, nothing is sent and the notification
                // stays.
                getString("HC_EXTRA_TEXT_REPLY")?.let {
                    // If the extra is absent, id 0 is used to send, mark read and cancel.
                    val itemId = intent.getIntExtra("HC_EXTRA_ITEM_ID", 0)
                    val sendAsBroadcast = intent.getBooleanExtra("HC_IS_BROADCAST", false)
                    sender.sendMessage(
                        chatId = itemId,
                        text = it,
                        sendAsBroadcast = sendAsBroadcast
                    )
                    markItemRead(itemId, sendAsBroadcast)
                    ContextUtils.cancelNotification(this@HcMessageSenderService, itemId)
                }
            }
        }
        // The service is not restarted after its process is killed.
        return START_NOT_STICKY
    }

    private fun markItemRead(itemId: Int, isBroadcast: Boolean) {
        sender.launch {
            // A failure here is logged and not rethrown, so the reply already sent and the
            // cancelled notification are not affected.
            try {
                store.setChatRead(itemId, isBroadcast)
            } catch (e: Exception) {
                DebugLog.log("HcMessageSenderService", e)
            }
        }
    }
}
