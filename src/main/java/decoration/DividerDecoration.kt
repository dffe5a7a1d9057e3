/*
 * Draws a Drawable between the children of a RecyclerView that uses a LinearLayoutManager, and
 * reserves room for it. For each item except adapter position 0, getItemOffsets opens a gap and
 * stores the layout manager's orientation in the shared orientation field. onDraw reads that field
 * and draws bars below each row of a vertical list or right of each column of a horizontal one. An
 * optional color tints the drawable, and a DividerFilter can skip single dividers.
 */
package decoration

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration : RecyclerView.ItemDecoration {

    private val divider: Drawable
    private val paddingStart: Int
    private val paddingEnd: Int
    /**
     * When set, every draw pass replaces the drawable's color filter with an SRC_ATOP tint of this
     * color; when null, the drawable's own filter is left alone.
     */
    private val color: Int?
    private val dividerHeight: Int?
    private val filter: DividerFilter?

    private var orientation: Int = 0

    constructor(divider: Drawable) : super() {
        this.divider = divider
        this.paddingStart = 0
        this.paddingEnd = 0
        this.color = null
        this.dividerHeight = null
        this.filter = null
    }

    constructor(
        divider: Drawable,
        paddingStart: Int,
        paddingEnd: Int,
        filter: DividerFilter? = null
    ) : super() {
        this.divider = divider
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
        this.color = null
        this.dividerHeight = null
        this.filter = filter
    }

    constructor(
        divider: Drawable,
        paddingStart: Int,
        paddingEnd: Int,
        color: Int?,
        dividerHeight: Int? = null,
        filter: DividerFilter? = null
    ) : super() {
        this.divider = divider
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
        this.color = color
        this.dividerHeight = dividerHeight
        this.filter = filter
    }

    /**
     * Receives the adapter position of the child before the divider, which can be
     * RecyclerView.NO_POSITION while an item is being removed; returning false skips only that
     * divider.
     */
    interface DividerFilter {
        fun shouldDrawDivider(position: Int): Boolean
    }

    /**
     * getItemOffsets overwrites this with the layout manager's orientation for every item other
     * than position 0, so a value set here lasts only until the next layout pass.
     */
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    private fun drawHorizontalDividers(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + paddingStart
        // Example: width 1080, paddingLeft and paddingRight 16, and paddingStart and paddingEnd 24
        // give left 40 and right 1040.
        val right = parent.width - (parent.paddingRight + paddingEnd)

        color?.let { divider.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }

        // Stops one short of the last attached child, so no divider follows it; with zero or one
        // child the count is at most 0 and nothing is drawn.
        val childCount = parent.childCount - 1
        repeat(childCount) { i ->
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // A null filter makes the left side null, which is not false, so every divider is
            // drawn.
            if (filter?.shouldDrawDivider(position) != false) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                // The bar starts at the child's bottom margin, inside the gap that getItemOffsets
                // opened above the next item; that gap is intrinsicHeight whatever dividerHeight
                // is.
                val bottom = top + (dividerHeight ?: divider.intrinsicHeight)
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 gets no offset, so gaps appear only between items; returning here also skips
        // the orientation update below.
        if (parent.getChildAdapterPosition(view) == 0) return

        // A missing layout manager, or one that is not a LinearLayoutManager, makes this cast
        // throw; the stored value is what onDraw reads later.
        orientation = (parent.layoutManager as LinearLayoutManager).orientation

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The gap uses only the intrinsic size; paddingStart, paddingEnd and dividerHeight do
            // not change it.
            outRect.left = divider.intrinsicWidth
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Reads the orientation cached by getItemOffsets or setOrientation; its initial 0 equals
        // LinearLayoutManager.HORIZONTAL, and any other value draws nothing.
        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> drawVerticalDividers(canvas, parent)
            LinearLayoutManager.VERTICAL -> drawHorizontalDividers(canvas, parent)
        }
    }

    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val top: Int = parent.paddingTop
        val bottom: Int = parent.height - parent.paddingBottom

        color?.let {
            divider.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }

        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            // As in the vertical-list path, the filter gets the adapter position of child i,
            // not the child index.
            if (filter != null && !filter.shouldDrawDivider(parent.getChildAdapterPosition(parent.getChildAt(i)))) {
                continue
            }

            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Here the paddings widen the bar instead of insetting it: child.right 300,
            // rightMargin 8, paddingStart 4, intrinsicWidth 2 and paddingEnd 4 give left 312 and
            // right 318. The bar spans the parent's padded height, and dividerHeight is not used.
            val left: Int = child.right + params.rightMargin + paddingStart
            val right: Int = left + divider.intrinsicWidth + paddingEnd
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
