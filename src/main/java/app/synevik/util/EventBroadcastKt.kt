/*
 * Wraps SyneVik state and event values into broadcast intents that receivers can react to. Each
 * function returns silently when called on a null Context. Event intents are limited to the app's
 * own package, and their data maps are copied into a HashMap extra.
 */
package app.synevik.util

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.synevik.library.core.SyneVik
import java.util.HashMap

fun Context?.sendState(state: SyneVik.State) {
    val context = this ?: return

    val intent = Intent().apply {
        action = "HC_STATE"
        putExtra("HC_STATE_TYPE", state)
    }
    context.sendBroadcast(intent)
}

/**
 * Pairs become a map through toMap, so a repeated key keeps its last value; no screen type is
 * sent.
 */
fun Context?.sendEvent(eventType: SyneVik.Event, vararg data: Pair<String, String>) {
    val context = this ?: return

    context.sendEvent(eventType, null, data.toMap())
}

fun Context?.sendEvent(
    eventType: SyneVik.Event,
    screenType: SyneVik.Screen? = null,
    data: Map<String, String>? = null
) {
    val context = this ?: return

    val intent = Intent().apply {
        action = "HC_EVENTS"
        setPackage(context.packageName)
        putExtra("HC_EVENT_TYPE", eventType)
        screenType?.let {
            putExtra("HC_SCREEN_TYPE", it)
        }
        data?.let {
            // Copying into HashMap gives putExtra a Serializable value, which a plain Map is not.
            putExtra("HC_EVENT_DATA", HashMap(it))
        }
    }
    context.sendBroadcast(intent)
}

fun Context?.sendEvent(eventType: SyneVik.Event, data: Map<String, Parcelable>?) {
    val context = this ?: return

    val intent = Intent().apply {
        action = "HC_EVENTS"
        setPackage(context.packageName)
        putExtra("HC_EVENT_TYPE", eventType)
        data?.let {
            putExtra("HC_EVENT_DATA", HashMap(it))
        }
    }
    context.sendBroadcast(intent)
}
