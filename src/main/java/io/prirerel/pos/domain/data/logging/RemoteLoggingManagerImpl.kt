/*
 * Sends errors and messages to Sentry, tagging each one with the username and merchant id read
 * from SharedPrefs. logError puts the username and merchant id into the text it passes with the
 * exception. log puts the same details on a Sentry User attached to a new event. Each Sentry call
 * sits in a try block with an empty catch, so an Exception raised while logging does not reach the
 * caller.
 */
package io.prirerel.pos.domain.data.logging

import io.prirerel.pos.data.db.SharedPrefs
import io.sentry.core.Sentry
import io.sentry.core.SentryEvent
import io.sentry.core.protocol.Message
import io.sentry.core.protocol.User
import java.util.Calendar

class RemoteLoggingManagerImpl(private val sharedPrefs: SharedPrefs) : RemoteLoggingManager {

    override fun logError(error: Throwable, additionalInfo: String) {
        try {
            Sentry.captureException(error, "$additionalInfo; user: ${getUsername()}; mid: ${getMerchantId()}")
        } catch (e: Exception) {
        }
    }

    override fun log(data: String) {
        try {
            val event = SentryEvent()
            event.user = getUser()

            val message: Message = Message()
            // The text also carries the current time in epoch milliseconds.
            message.message = "$data; timestamp: ${Calendar.getInstance()?.timeInMillis}"
            event.message = message
            Sentry.captureEvent(event)
        } catch (e: Exception) {
        }
    }

    private fun getUser(): User {
        val user = User()
        user.username = getUsername()
        val mapOthers = HashMap<String, String>()
        // The merchant id is stored as a string under the key "mid".
        mapOthers["mid"] = getMerchantId().toString()
        user.others = mapOthers

        return user
    }

    private fun getUsername(): String =
            sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_USERNAME.name)

    private fun getMerchantId(): Long =
            sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_ID.name)
}
