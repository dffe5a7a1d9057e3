/*
 * A linear layout with a primary and a secondary text view, each exposing its text and hint as a
 * string property. These properties are filled from XML attributes during construction. Setting
 * either text rebuilds the row's content description from both lines, using a line's hint when its
 * text is blank. The getters look views up by id and yield null when a view is absent, while the
 * setters write through the synthetic view references.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.view_two_line_row_simple.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.visible

class TwoLineRowSimple @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_two_line_row_simple, this)
        // Assigning through the properties rather than the views runs their setters, so the
        // content description is built here too. An absent attribute gives null, which clears that
        // line.
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineRowSimple).apply {
            text = getString(R.styleable.TwoLineRowSimple_text)
            hint = getString(R.styleable.TwoLineRowSimple_hint)
            secondaryText = getString(R.styleable.TwoLineRowSimple_secondaryText)
            secondaryHint = getString(R.styleable.TwoLineRowSimple_secondaryHint)
            recycle()
        }
    }

    /**
     * There is no backing field: the value lives in the view, and the getter turns its
     * CharSequence into a String.
     */
    var text: String?
        get() = findViewById<AppCompatTextView>(R.id.tvPrimaryText)?.text?.toString()
        set(value) {
            tvPrimaryText.text = value
            setAccessibilityText()
        }

    var hint: String?
        get() = findViewById<AppCompatTextView>(R.id.tvPrimaryText)?.hint?.toString()
        set(value) {
            tvPrimaryText.hint = value
        }

    var secondaryText: String?
        get() = findViewById<AppCompatTextView>(R.id.tvSecondaryText)?.text?.toString()
        set(value) {
            tvSecondaryText.text = value
            setAccessibilityText()
        }

    var secondaryHint: String?
        get() = findViewById<AppCompatTextView>(R.id.tvSecondaryText)?.hint?.toString()
        set(value) {
            tvSecondaryText.hint = value
        }

    var secondaryVisible: Boolean
        get() = tvSecondaryText.isVisible
        set(value) {
            tvSecondaryText.visible(value)
        }

    // Content description uses the text of each line, or its hint when the text is blank
    private fun setAccessibilityText() {
        // Only the two text setters call this, so changing a hint alone leaves the description as
        // it was. For example, a blank text with hint "Amount" and secondaryText "12.50" gives
        // "Amount 12.50".
        val primaryValue = if (!text.isNullOrBlank()) text else hint
        val secondaryValue = if (!secondaryText.isNullOrBlank()) secondaryText else secondaryHint
        contentDescription = "$primaryValue $secondaryValue"
    }

}
