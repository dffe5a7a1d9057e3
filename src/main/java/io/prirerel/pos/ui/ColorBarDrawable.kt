/*
 * draw divides the width of the bounds evenly among the colours and paints each bar with one
 * shared Paint, so setAlpha and setColorFilter affect every bar at once.
 */
package io.prirerel.pos.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with side-by-side bars of equal width, one per colour, left to right.
 */
class ColorBarDrawable(private val colors: IntArray) : Drawable() {

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        if (colors.isEmpty()) return
        // An empty array has already returned, which avoids a division by zero. The float width
        // fills the bounds: 100 px and 3 colours give 33.33 px bars starting at 0, 33.33 and
        // 66.67.
        val barWidth = bounds.width().toFloat() / colors.size
        colors.forEachIndexed { index, color ->
            paint.color = color
            val left = bounds.left + index * barWidth
            canvas.drawRect(left, bounds.top.toFloat(), left + barWidth, bounds.bottom.toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
