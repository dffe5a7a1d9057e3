/*
 * Helpers for views: a click listener that drops repeated taps, plus setters for visibility and
 * margins.
 */
package saldo.ui_utils.extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

/**
 * Default pause, in milliseconds, during which further taps on the same view are ignored.
 */
const val SAFE_CLICK_INTERVAL = 1000

/**
 * Sets a click listener that ignores taps arriving within [interval] ms of the last accepted one,
 * so a double tap does not run the action twice.
 */
fun View.setOnSafeClickListener(interval: Int = SAFE_CLICK_INTERVAL, onSafeClick: (View) -> Unit) {
    // Each listener keeps its own last time in this closure.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // The first tap always passes. With 1000 ms, taps at 5000 and 5600 run the action once and
        // a tap at 6000 runs it again, because ignored taps never move lastClickTime.
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        onSafeClick(view)
    }
}

/**
 * VISIBLE when true, GONE when false.
 */
fun View.visible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Sets the given margins in pixels; a null side keeps its current margin.
 */
fun View.margin(start: Float? = null, top: Float? = null, end: Float? = null, bottom: Float? = null) {
    // Views whose params have no margins are left as they are; reassigning the params makes the
    // view lay out again.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it.toInt() }
    top?.let { params.topMargin = it.toInt() }
    end?.let { params.marginEnd = it.toInt() }
    bottom?.let { params.bottomMargin = it.toInt() }
    layoutParams = params
}
