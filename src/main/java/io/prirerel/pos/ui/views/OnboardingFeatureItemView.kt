/*
 * Onboarding checklist row with an icon, title, subtitle and trailing arrow, filled from XML
 * attributes and restyled by setFeatureStatus. The icon from the attributes is kept in iconRes so
 * that Active and Inactive can restore it after Completed has replaced it with a check. Each
 * status routine sets the icon alpha, both text colors and the arrow, so statuses can be applied
 * in any order.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.prirerel.pos.R

class OnboardingFeatureItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This stays null when no icon attribute was given. In that case status changes never restore
     * an icon, and a check shown by Completed stays.
     */
    private var iconRes: Int? = null

    init {
        inflate(context, R.layout.view_featureonboarding_item, this)

        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.OnboardingFeatureItemView
        )

        /**
         * Handle icon
         */
        val iconRes = ta.getResourceId(1, 0)
        // Styleable indexes are 0 for the title, 1 for the icon and 2 for the message. A zero id
        // or null text means unset, and the layout default stays.
        if (iconRes != 0) {
            this.iconRes = iconRes
            findViewById<ImageView>(R.id.imageView).setImageResource(iconRes)
        }

        /**
         * Handle message
         */
        ta.getText(2)?.let { text ->
            findViewById<RobotoRegularTextView>(R.id.subtitleView).text = text
        }

        /**
         * Handle title
         */
        ta.getText(0)?.let { text ->
            findViewById<RobotoRegularTextView>(R.id.titleView).text = text
        }
    }

    /*
    Public methods
     */

    fun setFeatureStatus(featureStatus: FeatureStatus) {
        when (featureStatus) {
            FeatureStatus.Completed -> setupCompletedStatus()
            FeatureStatus.Active -> setupActiveStatus()
            FeatureStatus.Inactive -> setupInactiveStatus()
        }
    }

    /*
    Private methods
     */

    private fun setupCompletedStatus() {
        findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_check_accent)
        findViewById<ImageView>(R.id.imageView).alpha = 1.0f
        findViewById<RobotoRegularTextView>(R.id.titleView).setTextColor(ContextCompat.getColor(context, R.color.text_disabled_color))
        findViewById<RobotoRegularTextView>(R.id.subtitleView).setTextColor(ContextCompat.getColor(context, R.color.text_disabled_color))
        // INVISIBLE hides the arrow but keeps its space in the layout.
        findViewById<ImageView>(R.id.arrowView).visibility = View.INVISIBLE
    }

    private fun setupActiveStatus() {
        iconRes?.let {
            findViewById<ImageView>(R.id.imageView).setImageResource(it)
        }

        // Alpha is reset to full because Inactive leaves it at 0.5.
        findViewById<ImageView>(R.id.imageView).alpha = 1.0f
        findViewById<RobotoRegularTextView>(R.id.titleView).setTextColor(ContextCompat.getColor(context, R.color.text_color))
        findViewById<RobotoRegularTextView>(R.id.subtitleView).setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary))

        findViewById<ImageView>(R.id.arrowView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.arrowView).setImageResource(R.drawable.ic_chevron_right)
    }

    private fun setupInactiveStatus() {
        iconRes?.let {
            findViewById<ImageView>(R.id.imageView).setImageResource(it)
        }

        // Inactive dims the icon to half opacity. Unlike Completed, it keeps the arrow visible but
        // shows the disabled chevron.
        findViewById<ImageView>(R.id.imageView).alpha = 0.5f
        findViewById<RobotoRegularTextView>(R.id.titleView).setTextColor(ContextCompat.getColor(context, R.color.text_disabled_color))
        findViewById<RobotoRegularTextView>(R.id.subtitleView).setTextColor(ContextCompat.getColor(context, R.color.text_disabled_color))
        findViewById<ImageView>(R.id.arrowView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.arrowView).setImageResource(R.drawable.ic_chevron_right_disabled)
    }
}
