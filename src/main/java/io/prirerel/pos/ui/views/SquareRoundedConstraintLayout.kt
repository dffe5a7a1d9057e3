/*
 * A square constraint layout that clips its drawing to a rounded rectangle, using the same corner
 * radius dimension as RoundKornerImageView.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import io.prirerel.pos.R

open class SquareRoundedConstraintLayout : SquareConstraintLayout {
    private val radius: Float = resources.getDimensionPixelSize(R.dimen.products_item_corner_radius).toFloat()
    private var path: Path? = null
    private var rect: RectF? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Creates path and rect only on the first onDraw, so the rect holds the width and height the
     * view had at that moment.
     */
    private fun init() {
        if (path == null) {
            path = Path()
        }
        if (rect == null) {
            rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        }
    }

    override fun onDraw(canvas: Canvas?) {
        init()
        path!!.addRoundRect(rect!!, radius, radius, Path.Direction.CW)
        // With a null canvas nothing is clipped, and super.onDraw still receives it.
        canvas?.clipPath(path!!)
        super.onDraw(canvas)
    }
}
