/*
 * Paints a circular avatar. draw clips the canvas to a circle inside the bounds, then either draws
 * the wrapped drawable into those bounds, or fills the circle with the background colour, adds the
 * optional shading and centres the placeholder text. Both classes are assembled through nested
 * builders with defaults, and their values never change after build. Alpha and colour filter reach
 * only this drawable's own paint, not the wrapped drawable.
 */
package com.tornelin.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Round avatar: the given drawable clipped to a circle, or, without one, the placeholder text
 * centred on the background colour.
 */
class AvatarDrawable private constructor(
    private val drawable: Drawable?,
    private val size: Int,
    @ColorInt private val backgroundColor: Int,
    private val volumetric: Volumetric?,
    private val placeholder: Placeholder?
) : Drawable() {

    /**
     * Which layer gets a light-to-shade gradient that makes it look rounded.
     */
    enum class Volumetric {
        /**
         * The only value; a null volumetric leaves the placeholder background flat.
         */
        PLACEHOLDER
    }

    class Placeholder private constructor(
        val size: Float,
        val text: String,
        @ColorInt val color: Int,
        val typeface: Typeface?
    ) {
        class Builder {
            private var size = 0f
            private var text = ""
            private var color = Color.WHITE
            private var typeface: Typeface? = null

            fun size(size: Float) = apply { this.size = size }
            fun text(text: String) = apply { this.text = text }
            fun color(@ColorInt color: Int) = apply { this.color = color }
            fun typeface(typeface: Typeface?) = apply { this.typeface = typeface }
            fun build() = Placeholder(size, text, color, typeface)
        }
    }

    class Builder {
        private var drawable: Drawable? = null
        private var size = 0
        private var backgroundColor = Color.GRAY
        private var volumetric: Volumetric? = null
        private var placeholder: Placeholder? = null

        fun drawable(drawable: Drawable?) = apply { this.drawable = drawable }
        fun size(size: Int) = apply { this.size = size }
        fun backgroundColor(@ColorInt color: Int) = apply { this.backgroundColor = color }
        fun volumetric(volumetric: Volumetric) = apply { this.volumetric = volumetric }
        fun setPlaceholder(placeholder: Placeholder) = apply { this.placeholder = placeholder }
        fun build() = AvatarDrawable(drawable, size, backgroundColor, volumetric, placeholder)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getIntrinsicWidth() = size

    override fun getIntrinsicHeight() = size

    override fun draw(canvas: Canvas) {
        // With no bounds set, the avatar is drawn at the origin at its intrinsic size, and the
        // builder's default size is 0.
        val bounds = if (bounds.isEmpty) android.graphics.Rect(0, 0, size, size) else bounds
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        // Restored by count at the end, so the circular clip does not outlast this call on a
        // shared canvas.
        val save = canvas.save()
        canvas.clipPath(Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) })
        if (drawable != null) {
            // This resizes the wrapped drawable itself to the avatar's bounds; its corners fall
            // outside the clip.
            drawable.bounds = bounds
            drawable.draw(canvas)
        } else {
            // Cleared first, because a shader left on the paint would replace the solid background
            // colour.
            paint.shader = null
            paint.color = backgroundColor
            canvas.drawCircle(cx, cy, radius, paint)
            if (volumetric == Volumetric.PLACEHOLDER) {
                // The light centre sits half a radius up and left of the middle and fades to a
                // faint shade over 1.5 radii. Both ends have alpha 60, so the background shows
                // through.
                paint.shader = RadialGradient(
                    cx - radius / 2, cy - radius / 2, radius * 1.5f,
                    Color.argb(60, 255, 255, 255), Color.argb(60, 0, 0, 0), Shader.TileMode.CLAMP
                )
                canvas.drawCircle(cx, cy, radius, paint)
                paint.shader = null
            }
            placeholder?.let { drawText(canvas, it, cx, cy, radius) }
        }
        canvas.restoreToCount(save)
    }

    private fun drawText(canvas: Canvas, placeholder: Placeholder, cx: Float, cy: Float, radius: Float) {
        paint.color = placeholder.color
        paint.typeface = placeholder.typeface
        paint.textAlign = Paint.Align.CENTER
        // A size of 0 or less means automatic sizing at two thirds of the radius, e.g. 20px for a
        // 30px radius.
        paint.textSize = if (placeholder.size > 0) placeholder.size else radius * 2 / 3
        // Ascent is negative, so this centres the glyph box on cy: an ascent of -15 and a descent
        // of 5 put the baseline 5px below the centre.
        val baseline = cy - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(placeholder.text, cx, baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent, because everything outside the circle stays transparent.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
