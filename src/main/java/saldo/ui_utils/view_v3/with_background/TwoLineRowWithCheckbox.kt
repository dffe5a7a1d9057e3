/*
 * Two-line v3 row with a checkbox that a tap anywhere on the row toggles, and a value line that is
 * hidden when it has neither text nor hint. A tap on the clickable view flips the checkbox and
 * then calls the stored listener. Setting the value or hint later rechecks visibility from what
 * the value view currently shows.
 */
package saldo.ui_utils.view_v3.with_background

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import saldo.ui_utils.R
import saldo.ui_utils.extensions.setOnSafeClickListener
import kotlin.text.isNullOrBlank

class TwoLineRowWithCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRow(context, attrs, defStyleAttr) {

    /**
     * This listener is called only from the row tap handler, not from setCheckedSwitch, so setting
     * the state in code does not notify it.
     */
    private var onCheckChangedListener: CompoundButton.OnCheckedChangeListener? = null

    override fun getViewId(attributes: TypedArray) = R.layout.v3_view_two_line_checkbox

    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        findViewById<View>(R.id.clickableView).setOnSafeClickListener {
            val checkboxView = findViewById<CheckBox>(R.id.checkboxView)
            val newCheckState = !checkboxView.isChecked
            checkboxView.isChecked = newCheckState
            // The listener gets the checkbox view and the state it was just set to.
            onCheckChangedListener?.onCheckedChanged(checkboxView, newCheckState)
        }
        // At setup, the XML value and hint decide visibility: if either one is non-blank, the
        // value view stays visible.
        handleValueVisibility(
            value = attributes.getString(R.styleable.BaseRowsLayout_value),
            valueHint = attributes.getString(R.styleable.BaseRowsLayout_valueHint)
        )
    }

    /**
     * Rechecks visibility from the value view's current text and hint, after a base setter has
     * updated them.
     */
    private fun handleValueVisibility() {
        val valueView = findViewById<AppCompatTextView>(R.id.valueView)
        handleValueVisibility(
            value = valueView.text.toString(),
            valueHint = valueView.hint.toString()
        )
    }

    private fun handleValueVisibility(value: String?, valueHint: String?) {
        val valueView = findViewById<AppCompatTextView>(R.id.valueView)
        if (value.isNullOrBlank() && valueHint.isNullOrBlank()) {
            valueView.visibility = View.GONE
        } else {
            valueView.visibility = View.VISIBLE
        }
    }

    /**
     * Changes only the checkbox state; the stored listener is not called.
     */
    fun setCheckedSwitch(checked: Boolean) {
        findViewById<CheckBox>(R.id.checkboxView).isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckChangedListener = listener
    }

    override fun setValue(text: String?) {
        // The base setter runs first so the visibility check sees the new text. For example,
        // setting a blank value while a non-blank hint is present keeps the value view visible.
        super.setValue(text)
        handleValueVisibility()
    }

    override fun setHintValue(text: String?) {
        super.setHintValue(text)
        handleValueVisibility()
    }
}
