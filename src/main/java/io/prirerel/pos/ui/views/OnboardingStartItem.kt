/*
 * Inflates an onboarding start item and fills its logo and name from XML attributes; setLogo can
 * change the logo later.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import io.prirerel.pos.R

open class OnboardingStartItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, getViewID(), this)

        // Index 0 of the styleable is read as the logo drawable and index 1 as the name text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnboardingStartItemView)
        val logoRes = typedArray.getResourceId(0, 0)
        // An id of 0 means the attribute was absent, so the layout's own image stays.
        logoRes.takeIf { logoRes != 0 }?.let { findViewById<ImageView>(R.id.logoView)?.setImageResource(it) }

        val text = typedArray.getText(1)
        text?.let { findViewById<TextView>(R.id.itemName)?.text = it }
    }

    fun setLogo(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.logoView)?.setImageResource(resId)
    }

    @LayoutRes private fun getViewID(): Int = R.layout.view_onboardingstart_item
}
