/*
 * Shows toasts by routing each message by its style, currently only DEFAULT, to a helper that
 * posts it onto the main thread.
 */
package io.prirerel.pos.domain.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ToastManagerImpl(private val context: Context) : ToastManager {

    override fun showMessage(
        message: String?,
        longVisibilityTiming: Boolean,
        style: ToastManager.MessageStyle
    ) {
        when (style) {
            ToastManager.MessageStyle.DEFAULT -> showDefaultToast(message, longVisibilityTiming)
        }
    }


    private fun showDefaultToast(message: String?, longVisibilityTiming: Boolean) {
        // Posting to the main looper lets callers on any thread show a toast, since Toast needs a
        // Looper thread; the toast appears after this method has returned.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                context,
                message,
                when (longVisibilityTiming) {
                    true -> Toast.LENGTH_LONG
                    false -> Toast.LENGTH_SHORT
                }
            ).show()
        }
    }
}
