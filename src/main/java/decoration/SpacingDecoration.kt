/*
 * Sets each item's offsets from a SpacingProvider queried by adapter position, with one flag per
 * side; a false flag leaves that side of outRect as it was passed in.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val provider: SpacingProvider,
    private val topEnabled: Boolean = true,
    private val bottomEnabled: Boolean = true,
    private val leftEnabled: Boolean = true,
    private val rightEnabled: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Every method has a default: left and right fall back to getStartSpacing, bottom to
     * getEndSpacing and top to 0, so overriding getStartSpacing alone spaces both sides.
     */
    interface SpacingProvider {

        fun getStartSpacing(position: Int): Int = 0

        fun getEndSpacing(position: Int): Int = 0

        fun getRightOffset(position: Int): Int = getStartSpacing(position)

        fun getLeftOffset(position: Int): Int = getStartSpacing(position)

        fun getTopOffset(position: Int): Int = 0

        fun getBottomOffset(position: Int): Int = getEndSpacing(position)

    }

    fun isTopEnabled() = topEnabled

    fun isBottomEnabled() = bottomEnabled

    fun isLeftEnabled() = leftEnabled

    fun isRightEnabled() = rightEnabled

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // During removal animations this can be RecyclerView.NO_POSITION, which is passed to the
        // provider unchanged.
        val position = parent.getChildAdapterPosition(view)
        if (isTopEnabled())
            outRect.top = provider.getTopOffset(position)
        if (isBottomEnabled())
            outRect.bottom = provider.getBottomOffset(position)
        if (isLeftEnabled())
            outRect.left = provider.getLeftOffset(position)
        if (isRightEnabled())
            outRect.right = provider.getRightOffset(position)
    }

}
