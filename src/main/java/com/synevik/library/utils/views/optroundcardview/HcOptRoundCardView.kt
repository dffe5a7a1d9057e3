/*
 * Draws its background as a GradientDrawable it owns. corners records which corners are rounded,
 * and applyCorners writes the radius or zero for each one into the drawable. Changing radius or
 * calling showCorners reapplies the corners, and clipToOutline clips children to the rounded
 * shape.
 */
package com.synevik.library.utils.views.optroundcardview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt

/**
 * A card whose corners are rounded one by one, so stacked cards can form one rounded block
 * (first card: top corners, inner cards: none, last card: bottom corners).
 */
open class HcOptRoundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable().apply { setColor(Color.WHITE) }
    /**
     * The order is top-left, top-right, bottom-left, bottom-right, the same order showCorners
     * takes.
     */
    private var corners = booleanArrayOf(true, true, true, true)

    /** Radius of the rounded corners, in pixels. */
    var radius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            applyCorners()
        }

    init {
        background = shape
        clipToOutline = true
        applyCorners()
    }

    fun setCardBackgroundColor(@ColorInt color: Int) {
        shape.setColor(color)
    }

    fun showCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        corners = booleanArrayOf(topLeft, topRight, bottomLeft, bottomRight)
        applyCorners()
    }

    private fun applyCorners() {
        fun r(index: Int) = if (corners[index]) radius else 0f
        // cornerRadii takes x/y pairs clockwise from top-left, so bottom-right (index 3) comes
        // before bottom-left (index 2). Example: styleAsLast with radius 8 gives 0,0,0,0,8,8,8,8.
        shape.cornerRadii = floatArrayOf(r(0), r(0), r(1), r(1), r(3), r(3), r(2), r(2))
    }

    fun styleAsFirst() = showCorners(true, true, false, false)

    fun styleAsInner() = showCorners(false, false, false, false)

    fun styleAsLast() = showCorners(false, false, true, true)
}
