/*
 * Declares remote logging of errors with optional context, and of plain messages.
 */
package io.prirerel.pos.domain.data.logging

interface RemoteLoggingManager {

    fun logError(error: Throwable, additionalInfo: String = "")
    fun log(data: String)
}
