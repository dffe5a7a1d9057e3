/*
 * Two-line v3 row with a SwitchButton that is toggled by tapping anywhere on the clickable view;
 * the tap flips the switch and then calls the stored listener. The value line's visibility is
 * decided once, at setup, from the XML value and hint. Later changes to the value or hint do not
 * show or hide it.
 */
package saldo.ui_utils.view_v3.with_background

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.suke.widget.SwitchButton
import saldo.ui_utils.R
import saldo.ui_utils.extensions.setOnSafeClickListener
import kotlin.text.isNullOrBlank

open class TwoLineRowWithSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRow(context, attrs, defStyleAttr) {

    /**
     * This listener is invoked only from the row tap, with the new state. setCheckedSwitch changes
     * the switch without calling it.
     */
    private var onCheckChangedListener: SwitchButton.OnCheckedChangeListener? = null

    override fun getViewId(attributes: TypedArray) = R.layout.v3_view_two_line_switch

    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        findViewById<View>(R.id.clickableView).setOnSafeClickListener {
            val switchView = findViewById<SwitchButton>(R.id.switchView)
            val newCheckState = !switchView.isChecked
            switchView.isChecked = newCheckState
            onCheckChangedListener?.onCheckedChanged(switchView, newCheckState)
        }
        handleValueVisibility(attributes)
    }

    /**
     * The value view is hidden only when both value and hint are null or blank. For example, an
     * absent value with a non-blank hint keeps it visible.
     */
    private fun handleValueVisibility(attributes: TypedArray) {
        val value = attributes.getString(R.styleable.BaseRowsLayout_value)
        val valueHint = attributes.getString(R.styleable.BaseRowsLayout_valueHint)
        val valueView = findViewById<AppCompatTextView>(R.id.valueView)
        if (value.isNullOrBlank() && valueHint.isNullOrBlank()) {
            valueView.visibility = View.GONE
        } else {
            valueView.visibility = View.VISIBLE
        }
    }

    fun setCheckedSwitch(checked: Boolean) {
        findViewById<SwitchButton>(R.id.switchView).isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: SwitchButton.OnCheckedChangeListener) {
        onCheckChangedListener = listener
    }
}
