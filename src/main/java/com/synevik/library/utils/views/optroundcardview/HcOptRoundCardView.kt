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

    private val radius = 8 * resources.displayMetrics.density
    private val shape = GradientDrawable().apply { setColor(Color.WHITE) }

    init {
        background = shape
        clipToOutline = true
        showCorners(true, true, true, true)
    }

    fun setCardBackgroundColor(@ColorInt color: Int) {
        shape.setColor(color)
    }

    fun showCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        fun r(on: Boolean) = if (on) radius else 0f
        shape.cornerRadii = floatArrayOf(
            r(topLeft), r(topLeft), r(topRight), r(topRight),
            r(bottomRight), r(bottomRight), r(bottomLeft), r(bottomLeft)
        )
    }

    fun styleAsFirst() = showCorners(true, true, false, false)

    fun styleAsInner() = showCorners(false, false, false, false)

    fun styleAsLast() = showCorners(false, false, true, true)
}
