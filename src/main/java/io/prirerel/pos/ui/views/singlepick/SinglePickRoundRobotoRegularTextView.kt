/*
 * A text view with a fixed background drawable whose text color follows its selected state. It is
 * white when selected and uses text_color otherwise. Each constructor sets the same background.
 */
package io.prirerel.pos.ui.views.singlepick

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoRegularTextView

class SinglePickRoundRobotoRegularTextView : RobotoRegularTextView {
    private val backgroundResId = R.drawable.bg_singlepick_textview
    /**
     * Both colors are read from the context once, when the view is created.
     */
    private val selectedTextColor = ContextCompat.getColor(context, R.color.material_white)
    private val originalTextColor = ContextCompat.getColor(context, R.color.text_color)

    constructor(context: Context?) : super(context) {
        setBackgroundResource(backgroundResId)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(backgroundResId)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setBackgroundResource(backgroundResId)
    }

    /**
     * The container sets isSelected, which runs this override. The color only changes when
     * setSelected is called, so until then the view keeps the base class's text color.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTextColor(if (selected) selectedTextColor else originalTextColor)
    }
}
