/*
 * Container that inflates a fixed layout and lets callers set the title text from a string
 * resource. If the title view is absent, the call does nothing.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import io.prirerel.pos.R

open class GAuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_gauth, this)
    }

    fun setButtonTitle(@StringRes resId: Int) {
        findViewById<TextView>(R.id.gAuthTitleView)?.setText(resId)
    }
}
