/*
 * Inflates a summary box holding title and subtitle text views. The subtitle can come from the
 * SummaryBox attribute at index 0 or later from setSubtitle, while the title is set only through
 * setTitle.
 */
package io.prirerel.pos.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoRegularTextView

class SummaryBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_summarybox, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SummaryBox)

        // subtitle text
        val subtitleRes = typedArray.getResourceId(0, 0)
        // A missing attribute yields 0, which leaves the layout's subtitle text in place.
        if (subtitleRes != 0) {
            findViewById<RobotoRegularTextView>(R.id.subtitleView).setText(subtitleRes)
        }

        typedArray.recycle()
    }

    fun setTitle(title: String) {
        findViewById<RobotoRegularTextView>(R.id.titleView).text = title
    }

    fun setSubtitle(subtitle: String) {
        findViewById<RobotoRegularTextView>(R.id.subtitleView).text = subtitle
    }
}
