/*
 * A ConstraintLayout that becomes clickable as soon as it is built, so it takes taps and press
 * states without needing a clickable attribute in layout XML.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One order-type choice (icon and title) in the order-type dialog; its selected state passes to
 * its children so they can draw the picked look from state lists.
 */
class OrderTypeViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        isClickable = true
    }
}
