/*
 * Step indicator built from dot views, whose selected state shows progress.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import io.prirerel.pos.R

class DotsProgressView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_dots_progress, this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.DotsProgressView)

        // The dot count comes from styleable index 0 and defaults to one. Zero or a negative value
        // adds no dots.
        val items = ta.getInt(0, 1)
        if (items > 0) {
            for (i in 0 until items) {
                findViewById<LinearLayout>(R.id.viewGroup).addView(getDotView())
            }
        }
    }

    private fun getDotView(): View {
        val inflater = LayoutInflater.from(context)

        // The parent supplies layout params only; the init loop attaches the dot.
        return inflater.inflate(R.layout.view_dots_progress_dot, findViewById<LinearLayout>(R.id.viewGroup), false)
    }

    fun setPickedDot(index: Int) {
        val viewGroup = findViewById<LinearLayout>(R.id.viewGroup)
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            // Selection fills up to and including index. With four dots and index 1, dots 0 and 1
            // are selected. A negative index clears all dots.
            child.isSelected = i <= index
        }
    }
}
