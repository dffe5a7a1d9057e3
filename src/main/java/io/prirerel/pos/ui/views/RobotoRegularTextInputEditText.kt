/*
 * TextInputEditText that defaults to the Material editTextStyle attribute and replaces its
 * typeface with the regular asset font in init, after the Material superclass has finished its own
 * setup.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Input field for a TextInputLayout, drawn in the app's regular font
 * (assets/fonts/roboto_regular.ttf).
 */
class RobotoRegularTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_regular.ttf")
    }
}
