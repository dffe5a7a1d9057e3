/*
 * Shows a selectable onboarding row with a title, a status icon and a background, all from its own
 * inflated layout. setSelected swaps between the solid check and blank icons, and setSelectedStyle
 * gives a third, accent look.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.view_onboarding_singlepick.view.*

open class OnboardingSinglepickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_onboarding_singlepick, this)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        statusView.setImageResource(if (selected) R.drawable.ic_check_solid else R.drawable.ic_singlepick_blank)
        baseViewGroup.setBackgroundResource(R.drawable.bg_onboarding_singlepick)
    }

    fun setTitle(title: String) {
        textView.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(context.getString(titleRes))
    }

    fun setSelectedStyle() {
        // Assigning isSelected runs the setSelected override, which sets the blank icon and the
        // base background, so the accent images must be set after it.
        isSelected = false
        statusView.setImageResource(R.drawable.ic_check_accent)
        baseViewGroup.setBackgroundResource(R.drawable.bg_value_not_clicked)
    }
}
