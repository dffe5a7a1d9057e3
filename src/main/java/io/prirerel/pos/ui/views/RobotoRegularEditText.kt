/*
 * Editable field whose default style attribute is editTextStyle, so it keeps the platform's edit
 * text look, with the regular font set from assets once construction finishes.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text drawn in the app's regular font (assets/fonts/roboto_regular.ttf).
 */
class RobotoRegularEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_regular.ttf")
    }
}
