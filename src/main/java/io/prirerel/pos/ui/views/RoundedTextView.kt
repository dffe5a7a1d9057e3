/*
 * Text view that loads the bold font asset on every construction and uses the rounded accent
 * drawable unless it already has a background.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.prirerel.pos.R

/**
 * Bold-font text button on the app's rounded accent background (drawable buttonv2_accent).
 */
class RoundedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_bold.ttf")
        // This runs after super has applied attrs, so a background set in the layout or style
        // wins.
        if (background == null) setBackgroundResource(R.drawable.buttonv2_accent)
    }
}
