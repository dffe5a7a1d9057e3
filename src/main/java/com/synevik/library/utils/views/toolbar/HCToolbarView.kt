/*
 * Builds a horizontal toolbar in code: the four children are created as properties, then added
 * left to right in init, so the addView order fixes the layout. applyTheme colours the bar from
 * the theme's toolbar area and tints every icon with one contrast colour. The setters each change
 * the visibility, state or click handling of a single child. The more button starts hidden, and
 * applyTheme only tints its icon and never replaces it.
 */
package com.synevik.library.utils.views.toolbar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.synevik.util.ColorUtils2
import app.synevik.util.dpToPx
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme

/**
 * Top bar of the SDK's screens: back button, title, an optional "more" button and the close
 * button, coloured by the theme's toolbar area.
 */
class HCToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val homeButton = createButton(R.drawable.ic_hc_arrow_back)
    private val title = AppCompatTextView(context).apply {
        // Zero width with weight 1 makes the title take all the space the fixed 48dp buttons
        // leave, so a long title is cut off at the end and the close button stays on screen.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textSize = 18f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setPadding(context.dpToPx(8), 0, context.dpToPx(8), 0)
    }
    /**
     * Hidden as GONE, so until it is shown it takes no room and the title widens into its slot.
     */
    private val moreButton = createButton(R.drawable.ic_hc_share).apply { isVisible = false }
    private val closeButton = createButton(R.drawable.ic_hc_close)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The 48dp buttons are centred vertically within this 56dp minimum.
        minimumHeight = context.dpToPx(56)
        addView(homeButton)
        addView(title)
        addView(moreButton)
        addView(closeButton)
    }

    private fun createButton(icon: Int) = AppCompatImageButton(context).apply {
        val size = context.dpToPx(48)
        layoutParams = LayoutParams(size, size)
        setBackgroundResource(android.R.color.transparent)
        setImageResource(icon)
    }

    /** Background, icons and title take the toolbar area's colours; the title reads on them. */
    fun applyTheme(theme: HCTheme) {
        val toolbar = theme.toolbarArea
        val background = ContextCompat.getColor(context, toolbar.backgroundColor)
        setBackgroundColor(background)
        // One colour, chosen against the background, serves the title and all three icons.
        val foreground = ColorUtils2.getContrastColor(background)
        title.setTextColor(foreground)
        homeButton.setImageResource(toolbar.backButtonDrawableRes)
        closeButton.setImageResource(toolbar.closeButtonDrawableRes)
        listOf(homeButton, moreButton, closeButton).forEach { it.setColorFilter(foreground) }
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setHomeButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's slot, unlike the more button's GONE, so the title does not
        // shift left when the back button hides.
        homeButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setHomeButtonListener(listener: (View) -> Unit) {
        homeButton.setOnClickListener(listener)
    }

    fun setCloseButtonListener(listener: (View) -> Unit) {
        closeButton.setOnClickListener(listener)
    }

    fun setMoreButtonVisible(visible: Boolean) {
        moreButton.isVisible = visible
    }

    fun setMoreButtonEnabled(enabled: Boolean) {
        moreButton.isEnabled = enabled
        // Half alpha is the only visible sign of the disabled state; the icon itself is not
        // changed.
        moreButton.alpha = if (enabled) 1f else 0.5f
    }

    fun setMoreButtonListener(listener: (View) -> Unit) {
        moreButton.setOnClickListener(listener)
    }
}
