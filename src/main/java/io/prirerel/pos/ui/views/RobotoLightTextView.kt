/*
 * Reads the light font from assets each time a view is built, since createFromAsset is called in
 * init with no cache, then sets it over any typeface given in XML.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view drawn in the app's light font (assets/fonts/roboto_light.ttf).
 */
class RobotoLightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_light.ttf")
    }
}
