/*
 * Thin wrapper over Android Log where every call, debug ones included, is dropped unless
 * ConfigLoader.isAllowErrorLogging is true.
 */
package util.log

import android.util.Log
import app.settings.ConfigLoader

object DebugLog {
fun debug(tag: String, message: Any) {
    if (ConfigLoader.isAllowErrorLogging) {
        Log.d(tag, message.toString())
    }
}

fun error(tag: String, message: Any) {
    if (ConfigLoader.isAllowErrorLogging) {
        Log.e(tag, message.toString())
    }
}

fun logException(tag: String, exception: Exception) {
    if (ConfigLoader.isAllowErrorLogging) {
        // Passes an empty message so the log shows only the tag and the stack trace.
        Log.e(tag, "", exception)
    }
}

/** Same as debug. */
fun log(tag: String, message: Any) = debug(tag, message)
}
