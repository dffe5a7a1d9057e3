/*
 * Draws a round avatar over an image view. onDraw takes the largest square that fits inside the
 * padding, anchored at the top-left padding corner. With no image it builds an AvatarDrawable for
 * that square from the stored placeholder settings; otherwise it clips the view's own image
 * drawing to the circle inside that square. Every setter stores its value and invalidates, so the
 * next draw picks it up.
 */
package com.tornelin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

/**
 * Round image view: shows its image clipped to a circle, or the placeholder text on the
 * placeholder background while it has no image.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @ColorInt private var textColor = Color.WHITE
    @ColorInt private var placeholderColor = Color.GRAY
    private var placeholderText = ""
    private var volumetric: AvatarDrawable.Volumetric? = null
    private var typeface: Typeface? = null
    private val clip = Path()

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        invalidate()
    }

    fun setBackgroundPlaceholderColor(@ColorInt color: Int) {
        placeholderColor = color
        invalidate()
    }

    fun setPlaceholderText(text: String) {
        placeholderText = text
        invalidate()
    }

    fun setVolumetricType(volumetric: AvatarDrawable.Volumetric) {
        this.volumetric = volumetric
        invalidate()
    }

    fun setTextTypeface(typeface: Typeface?) {
        this.typeface = typeface
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // When the padding is larger than the view there is no square, and nothing is drawn.
        if (size <= 0) return
        if (drawable == null) {
            // A new drawable is built on every draw. Its text is one third of the square, e.g.
            // 30px for 90px, so the drawable's automatic text size is never used here.
            AvatarDrawable.Builder()
                .size(size)
                .backgroundColor(placeholderColor)
                .apply { volumetric?.let { volumetric(it) } }
                .setPlaceholder(
                    AvatarDrawable.Placeholder.Builder()
                        .size(size / 3f)
                        .text(placeholderText)
                        .color(textColor)
                        .typeface(typeface)
                        .build()
                )
                .build()
                .apply { setBounds(paddingLeft, paddingTop, paddingLeft + size, paddingTop + size) }
                .draw(canvas)
        } else {
            // Reset first, or circles from earlier draws would add to the clip.
            clip.reset()
            clip.addCircle(paddingLeft + size / 2f, paddingTop + size / 2f, size / 2f, Path.Direction.CW)
            val save = canvas.save()
            canvas.clipPath(clip)
            super.onDraw(canvas)
            canvas.restoreToCount(save)
        }
    }
}
