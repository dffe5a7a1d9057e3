/*
 * Wraps the Intercom SDK client so that its failures never reach callers: every SDK call sits in a
 * try block that swallows any Exception. Login and logout are deferred Completables run on the io
 * scheduler, while the tracking methods call the SDK synchronously through trackEvent.
 */
package io.prirerel.pos.data.api.intercom

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class IntercomManagerImpl : IntercomManager {
    override fun loginUser(email: String): Completable {
        // Nothing runs until subscription, and subscribeOn moves the SDK calls onto an io thread.
        return Completable.create { emitter ->
            try {
                val userAttributes = Registration.create().withEmail(email)
                Intercom.client().registerIdentifiedUser(userAttributes)
                Intercom.client().handlePushMessage()
            } catch (exception: Exception) {
                // Can be ignored
            }

            // Completes even when the SDK threw, so subscribers cannot tell whether registration
            // succeeded.
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    override fun logoutUser(): Completable {
        return Completable.create { emitter ->
            try {
                // Logged before logout(), while the user is still identified to the client.
                Intercom.client().logEvent(LOGGED_OUT)
                Intercom.client().logout()
            } catch (exception: Exception) {
                // Can be ignored
            }

            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    override fun trackWebAdminOpening() {
        trackEvent(WEBADMIN_OPENED)
    }

    override fun trackOrderSplittedEqually() {
        trackEvent(ORDER_SPLITTED_EQUALLY)
    }

    override fun trackTablesScreenOpening() {
        trackEvent(TABLES_SCREEN_OPENED)
    }

    override fun trackSplitOrderScreenOpening() {
        trackEvent(SPLIT_ORDER_SCREEN_OPENED)
    }

    /**
     * Runs on the caller's thread and drops any exception.
     */
    private fun trackEvent(event: String) {
        try {
            Intercom.client().logEvent(event)
        } catch (exception: Exception) {
            // Can be ignored
        }
    }
}
