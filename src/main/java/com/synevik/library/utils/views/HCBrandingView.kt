/*
 * A small centred text view showing the "powered by" string. setTheme must be called to colour it
 * from the theme's message-area background.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.synevik.util.ColorUtils2
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme

/**
 * The "powered by" line under the SDK's screens, drawn in the colours of the message area.
 */
class HCBrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        textSize = 11f
        setText(R.string.hc_powered_by)
    }

    fun setTheme(theme: HCTheme) {
        val background = ContextCompat.getColor(context, theme.messageArea.backgroundColor)
        setBackgroundColor(background)
        // The text takes the contrast colour of that background at alpha 140 of 255, about 55%
        // opacity, so it reads as muted on light and dark backgrounds alike.
        setTextColor(ColorUtils.setAlphaComponent(ColorUtils2.getContrastColor(background), 140))
    }
}
