/*
 * Shows a selectable onboarding row with a title and a subtitle, both set from string resources.
 * Its layout is inflated in the init block, which runs at construction even though it is written
 * after the methods.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.activity_onboarding_twolines_singlepick.view.*

class OnboardingTwoLinesSinglepickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setTitle(@StringRes titleRes: Int) {
        titleView.setText(titleRes)
    }

    fun setSubtitle(@StringRes subtitleRes: Int) {
        subtitleView.setText(subtitleRes)
    }

    // Only the status icon follows the selection; unlike OnboardingSinglepickView, the background
    // is left unchanged.
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        statusView.setImageResource(if (selected) R.drawable.ic_check_solid else R.drawable.ic_singlepick_blank)
    }

    init {
        inflate(context, getViewID(), this)
    }

    @LayoutRes private fun getViewID() = R.layout.activity_onboarding_twolines_singlepick
}
