/*
 * Button-like layout that inflates a bubble button view and sets its icon and title from the
 * BubbleButton XML attributes at construction. After that it holds no state and offers no setters.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.prirerel.pos.R

open class BubbleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val viewID: Int
        get() = R.layout.view_bubblebutton

    init {
        inflate(context, viewID, this)
        handleResources(context, attrs)
    }

    private fun handleResources(
        context: Context,
        attrs: AttributeSet?
    ) {
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BubbleButton
        )

        /**
         * Handle main button icon
         */
        val icon = ta.getResourceId(0, 0)
        // Zero means the icon attribute was not set. The safe call also skips this step if the
        // layout has no imageView.
        if (icon != 0) {
            findViewById<ImageView>(R.id.imageView)?.setImageResource(icon)
        }

        /**
         * Handle button title
         */
        val title = ta.getResourceId(1, 0)
        // The title at index 1 follows the same rule.
        if (title != 0) {
            findViewById<TextView>(R.id.titleView)?.setText(title)
        }
    }
}
