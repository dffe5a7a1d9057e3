package com.synevik.library.utils.views.toolbar.avatar_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * The green online dot drawn over an avatar: a filled circle inside a ring whose color matches
 * what lies behind, so the dot looks cut out of the avatar.
 */
class HCOnlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setColors(Color.WHITE, 0, Color.parseColor("#5ad782"))
    }

    /** A strokeColor of 0 falls back to defaultStrokeColor. */
    fun setColors(@ColorInt defaultStrokeColor: Int, @ColorInt strokeColor: Int, @ColorInt onlineColor: Int) {
        ringPaint.color = if (strokeColor != 0) strokeColor else defaultStrokeColor
        dotPaint.color = onlineColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, ringPaint)
        canvas.drawCircle(cx, cy, radius * 0.7f, dotPaint)
    }
}
