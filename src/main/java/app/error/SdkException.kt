/*
 * Open, message-only error that extends Throwable directly, so handlers that catch Exception skip
 * it.
 */
package app.error

open class SdkException(message: String) : Throwable(message)
