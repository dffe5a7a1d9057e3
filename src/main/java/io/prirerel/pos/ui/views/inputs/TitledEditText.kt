package io.prirerel.pos.ui.views.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import io.prirerel.pos.ui.views.RobotoRegularEditText

/**
 * Text field of the enter-value dialog: a hint, the value shown when it opens, the text entered and
 * the input type the dialog picks.
 */
class TitledEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val input = RobotoRegularEditText(context)

    init {
        addView(input, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    var hintValue: String
        get() = input.hint?.toString() ?: ""
        set(hint) {
            input.hint = hint
        }

    var value: String
        get() = input.text.toString()
        set(text) {
            input.setText(text)
            input.setSelection(text.length)
        }

    val editText: String
        get() = input.text.toString()

    var inputType: Int
        get() = input.inputType
        set(type) {
            input.inputType = type
        }
}
