/*
 * Draws only the progress arc, with no track: setProgress clamps its input to 0..100 and redraws,
 * and onDraw sweeps that share of a full circle.
 */
package com.synevik.library.utils.views.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/** A ring filled clockwise from the top by the progress, 0 to 100. */
class HCCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val bounds = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun setForegroundStrokeColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke width keeps the whole line inside the view's bounds.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // Example: progress 25 sweeps 90 degrees clockwise from -90 (12 o'clock) to 3 o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint)
    }
}
