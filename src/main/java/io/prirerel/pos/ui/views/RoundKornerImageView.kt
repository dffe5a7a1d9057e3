/*
 * An image view that clips its drawing to a rounded rectangle the size of the view, with the
 * corner radius taken from a dimension resource.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.prirerel.pos.R

class RoundKornerImageView : AppCompatImageView {
    private val radius: Float = resources.getDimensionPixelSize(R.dimen.products_item_corner_radius).toFloat()
    private var path: Path? = null
    private var rect: RectF? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Every constructor calls this, so path is non-null by the time onDraw runs.
     */
    private fun init() {
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        path!!.addRoundRect(rect!!, radius, radius, Path.Direction.CW)
        // The clip is applied before super.onDraw so the image is painted only inside the rounded
        // shape.
        canvas.clipPath(path!!)
        super.onDraw(canvas)
    }
}
