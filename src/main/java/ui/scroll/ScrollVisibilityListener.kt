/*
 * Reports show (true) or hide (false) from accumulated vertical scroll distance. Whenever position
 * 0 is the first visible item, it reports false.
 */
package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(
    private val threshold: Float,
    private val onVisibilityChanged: ((Boolean) -> Unit)? = null
) : RecyclerView.OnScrollListener() {

    private var scrolledDistance = 0f

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager must be a LinearLayoutManager or a subclass, or the cast throws.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            onVisibilityChanged?.invoke(false)
        } else if (dy > 0) {
            // With threshold 50, dy 30 then 30 gives 60, which reports true and resets to 0.
            scrolledDistance += dy
            if (scrolledDistance > threshold) {
                scrolledDistance = 0f
                onVisibilityChanged?.invoke(true)
            }
        } else {
            // Upward steps subtract from the same total, so +40 then -30 leaves 10 and reports
            // nothing.
            scrolledDistance += dy
            if (scrolledDistance < -threshold) {
                onVisibilityChanged?.invoke(false)
                scrolledDistance = 0f
            }
        }
    }

}
