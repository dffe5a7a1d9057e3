/*
 * Draws three dots whose size is driven by one looping ValueAnimator. Each animator update stores
 * its value in phase and redraws, and onDraw turns phase into a scale for each dot. showAnimating
 * and showLoading start the animator, while showIdle, hide and detaching from the window cancel
 * it.
 */
package com.synevik.library.utils.views.indicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import kotlin.math.min
import kotlin.math.sin

/**
 * Three dots that pulse one after another while animating; idle, they stand still at full size.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    fun setIndicatorColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    /** Visible and pulsing. */
    fun showAnimating() {
        visibility = VISIBLE
        // The isStarted check keeps a repeated call from restarting the pulse from its beginning.
        if (!animator.isStarted) animator.start()
    }

    /** Visible and pulsing while something loads. */
    fun showLoading() = showAnimating()

    /** Visible, dots at rest. */
    fun showIdle() {
        animator.cancel()
        // Resetting phase and redrawing after the cancel makes onDraw take the not-running branch,
        // so all three dots show at full size.
        phase = 0f
        visibility = VISIBLE
        invalidate()
    }

    fun hide() {
        animator.cancel()
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // The view asks for 48 by 16 dp unless the parent's measure spec sets otherwise.
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / 3f
        // The 0.8 factor leaves a gap between neighbouring dots. Example: a 144×48 px view gives
        // cell 48 and radius min(48, 48) / 2 * 0.8 = 19.2.
        val maxRadius = min(cell, height.toFloat()) / 2f * 0.8f
        for (i in 0 until 3) {
            val scale = if (animator.isRunning) {
                // Each dot runs a third of a cycle behind the previous one, and its scale stays
                // between 0.4 and 1.0. Example: at phase 0, dot 0 gets 0.4 and dot 1 gets 0.4 +
                // 0.6 * sin(π/3) ≈ 0.92.
                0.4f + 0.6f * sin(Math.PI * ((phase + i / 3f) % 1f)).toFloat()
            } else 1f
            canvas.drawCircle(cell * i + cell / 2f, height / 2f, maxRadius * scale, paint)
        }
    }
}
