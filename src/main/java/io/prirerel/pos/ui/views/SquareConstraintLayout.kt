/*
 * Constraint layout that measures itself with its width spec in both directions, so its height
 * follows the width it is offered.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Constraint layout whose height follows its width, so menu tiles stay square.
 */
open class SquareConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed as the height spec, so an EXACTLY 200 px width also gives a 200
        // px height spec and the parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
