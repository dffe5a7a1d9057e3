/*
 * Image view that measures normally and then forces its width to equal the measured height.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose width follows its measured height, so it stays square.
 */
class SquareByHeightImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after super, so measuredHeight is settled: a view measured 300 wide and 120
        // high ends up 120 by 120.
        setMeasuredDimension(measuredHeight, measuredHeight)
    }
}
