/*
 * Turns a text field's edits into two callback streams: typing started or stopped, and whether the
 * text holds anything besides whitespace. onTextChanged cancels the pending idle check, and
 * afterTextChanged then reposts it. As a result, the stop signal comes only once idleMillis pass
 * with no edit, while a long burst re-announces typing.
 */
package app.style

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
    private val idleMillis: Long = 1000,
    private val burstMillis: Long = 2000,
    private val listener: TextChangeListener
) : TextWatcher {

    private var hasText = false
    private var typing = false
    private var lastChangeTime = 0L
    private var burstStartTime = 0L

    init {
        listener.onHasTextChanged(false)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The 500 ms slack lets the check pass even if the task runs slightly before idleMillis has
     * elapsed since the last edit.
     */
    private val idleTask = Runnable {
        if (System.currentTimeMillis() > lastChangeTime + idleMillis - 500
        ) {
            typing = false
            listener.onTypingChanged(false)
        }
    }

    fun cancelPending() = handler.removeCallbacksAndMessages(null)

    override fun afterTextChanged(editable: Editable) {
        // An edit that leaves the field empty does not announce typing, though typing is still set
        // true below.
        if (editable.toString().isNotEmpty() &&
            !typing) {
            listener.onTypingChanged(true)
        }
        if (!typing) {
            burstStartTime = System.currentTimeMillis()
        }
        // In a continuous burst, typing is re-announced about every burstMillis minus 500 ms. With
        // the default 2000, an edit 1600 ms after the burst start fires onTypingChanged(true) and
        // restarts the burst clock.
        if (System.currentTimeMillis() > burstStartTime + burstMillis - 500) {
            burstStartTime = System.currentTimeMillis()
            listener.onTypingChanged(true)
        }
        typing = true
        lastChangeTime = System.currentTimeMillis()
        handler.postDelayed(idleTask, idleMillis)

        // Because isBlank is used, whitespace-only text counts as no text; the callback fires only
        // when this state flips.
        when {
            editable.isBlank() && hasText -> {
                hasText = false
                listener.onHasTextChanged(false)
            }
            !editable.isBlank() && !hasText -> {
                hasText = true
                listener.onHasTextChanged(true)
            }
            else -> Unit
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        handler.removeCallbacks(idleTask)
    }

    interface TextChangeListener {
        fun onTypingChanged(typing: Boolean)
        fun onHasTextChanged(hasText: Boolean)
    }

    companion object {

    }
}
