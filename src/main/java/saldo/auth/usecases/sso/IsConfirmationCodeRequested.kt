/*
 * Reports whether a confirmation code was requested recently, going by the stored request time.
 */
package saldo.auth.usecases.sso

import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import saldo.auth.local.data.StorageFactory

object IsConfirmationCodeRequested {

    private val localStorage by lazy { StorageFactory.localStorage }

    operator fun invoke(): Boolean {
        val localDateTime = localStorage.getLocalDateTime("sso_confirm_code_request_time")
        // Minutes are counted whole, so a request made 29 min 59 s ago gives 29 and still counts
        // as recent.
        localDateTime?.let { local ->
            val diff = Minutes.minutesBetween(local, LocalDateTime.now()).minutes
            // Confirmation code was requested less than 30 minutes ago
            return diff < 30
        }
        // If no request time is stored, no code is pending.
        return false
    }
}
