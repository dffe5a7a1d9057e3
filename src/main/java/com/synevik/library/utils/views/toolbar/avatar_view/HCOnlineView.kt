/*
 * Draws an online indicator as three filled concentric circles, largest first, so each smaller
 * circle paints over the middle of the one before it. setColors swaps all three colours and
 * triggers a redraw.
 */
package com.synevik.library.utils.views.toolbar.avatar_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.min

/**
 * The online dot on an avatar: a filled circle inside a ring, with a thin outer stroke that
 * separates it from the avatar.
 */
class HCOnlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ringColor = Color.WHITE
    /**
     * Transparent by default, so the outer 1dp band shows whatever lies beneath until setColors
     * gives it a colour.
     */
    private var strokeColor = Color.TRANSPARENT
    private var fillColor = Color.parseColor("#5ad782")

    fun setColors(@ColorInt ringColor: Int, @ColorInt strokeColor: Int, @ColorInt fillColor: Int) {
        this.ringColor = ringColor
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The circles fit the shorter side. For a 20px view at density 2 the radii are 10, 8 and
        // 4px, which leaves a 1dp stroke band and a 2dp ring band.
        val radius = min(width, height) / 2f
        val density = resources.displayMetrics.density
        paint.color = strokeColor
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = ringColor
        canvas.drawCircle(cx, cy, radius - density, paint)
        paint.color = fillColor
        canvas.drawCircle(cx, cy, radius - 3 * density, paint)
    }
}
