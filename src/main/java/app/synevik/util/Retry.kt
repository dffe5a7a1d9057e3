/*
 * Runs a suspending block up to times attempts. Exceptions from the early attempts are logged and
 * followed by a growing delay capped at maxDelay. The last attempt runs outside try, so its
 * exception reaches the caller, and times of 1 or less makes exactly one attempt.
 */
package app.synevik.util

import android.util.Log
import kotlinx.coroutines.delay

suspend fun <T> retryWithBackoff(
    times: Int = 20,
    initialDelay: Long = 500, // 0.5 second
    maxDelay: Long = 1000, // 1 second
    factor: Double = 2.0,
    block: suspend () -> T
): T {

    Log.d("retryIO", "-> $times")
    var currentDelay = initialDelay
    for (t in 0 until (times - 1)) {
        Log.d("retryIO", "-----> $t")
        try {
            return block()
        } catch (e: Exception) {
            Log.d("retryIO", "-----> ${e.message}")
            e.printStackTrace()
        }
        delay(currentDelay)
        Log.d("retryIO", "-----> delay 1: $currentDelay")
        // With the defaults, the waits are 500 ms, then 1000 ms, then 1000 ms for every later
        // retry because of the cap.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        Log.d("retryIO", "-----> delay 2: $currentDelay")
    }
    Log.d("retryIO", "-----> end")
    return block() // last attempt
}
