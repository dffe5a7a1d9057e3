/*
 * A list row whose tap flips a switch and reports the new state. setupView gives the clickable
 * view a safe click listener. Each tap reads the switch, inverts the value, writes it back, and
 * then passes the switch and the new value to the stored listener. setCheckedSwitch sets the
 * switch but never calls that stored listener, so only taps on the clickable view notify it.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import saldo.ui_utils.R
import saldo.ui_utils.extensions.setOnSafeClickListener

class OneLineRowWithSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

    //region Override methods
    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)

        findViewById<View>(R.id.clickableView).setOnSafeClickListener {
            // The new value is the inverse of the current state, e.g. unchecked becomes true. The
            // listener gets the SwitchCompat and that same value, and the call is skipped if no
            // listener is registered.
            val isChecked = !findViewById<SwitchCompat>(R.id.switchView).isChecked
            findViewById<SwitchCompat>(R.id.switchView).isChecked = isChecked
            onCheckChangedListener?.onCheckedChanged(findViewById(R.id.switchView), isChecked)
        }
    }
    //endregion

    //region Public methods/Click events
    override fun getViewId(attributes: TypedArray): Int = R.layout.view_one_line_row_with_switch

    /**
     * Reuses the base styleable array, while OneLineRowWithValue supplies its own.
     */
    override fun getAttributesRes(): IntArray = R.styleable.BaseRowsLayout
    //endregion

    //region Event listeners
    private var onCheckChangedListener: CompoundButton.OnCheckedChangeListener? = null

    fun setCheckedSwitch(checked: Boolean) {
        findViewById<SwitchCompat>(R.id.switchView).isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckChangedListener = listener
    }
    //endregion
}
