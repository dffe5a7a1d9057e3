/*
 * Tells a callback whether a RecyclerView counts as scrolled down. It sums vertical scroll deltas,
 * so small movements don't flip the state. Being at the top always reports false.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollThresholdListener(
    private val threshold: Float,
    private val callback: ((isScrolledDown: Boolean) -> Unit)? = null,
) : RecyclerView.OnScrollListener() {

    private var accScroll = 0f
    private var isScrolledDown = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws ClassCastException if the list uses any other layout manager.
        val lm = recyclerView.layoutManager as LinearLayoutManager
        // When the first item is visible, false is reported on every scroll event, and the running
        // total is left unchanged.
        if (lm.findFirstVisibleItemPosition() == 0) {
            isScrolledDown = false
            callback?.invoke(false)
        } else if (dy > 0) {
            // For example, with threshold 100, deltas of 40, 40 and 30 sum to 110. That reports
            // true and resets the sum to 0.
            accScroll += dy.toFloat()
            if (accScroll > threshold) {
                accScroll = 0f
                isScrolledDown = true
                callback?.invoke(true)
            }
        } else {
            // Upward deltas first cancel any leftover downward total, so the sum must fall below
            // -threshold before false is reported.
            accScroll += dy.toFloat()
            if (accScroll < -threshold) {
                isScrolledDown = false
                callback?.invoke(false)
                accScroll = 0f
            }
        }
    }

    companion object
}
