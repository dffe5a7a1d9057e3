package io.prirerel.pos.ui.views.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

/**
 * On-screen amount keyboard: a row of fixed-amount shortcuts, digits, a decimal point, delete and
 * OK. Keys type into the bound input connection; digit and delete listeners, when set, take those
 * keys instead (the cash-amount facade formats the amount itself).
 */
class PaymentKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnButtonClickListener {
        fun onOkClicked()
        fun onFixedValueClicked(value: String?)
    }

    interface OnDeleteButtonClickListener {
        fun onDeleteClicked()
    }

    interface OnDigitButtonClickListener {
        fun onDigitClicked(digit: String)
    }

    private var inputConnection: InputConnection? = null
    private var onButtonClickListener: OnButtonClickListener? = null
    private var onDeleteButtonClickListener: OnDeleteButtonClickListener? = null
    private var onDigitButtonClickListener: OnDigitButtonClickListener? = null

    private val shortcutsRow = row()
    private val okButton: RobotoBoldTextView

    init {
        orientation = VERTICAL
        addView(shortcutsRow)
        SHORTCUT_VALUES.forEach { value ->
            shortcutsRow.addView(PaymentKeyboardShortcut(context).apply {
                this.value = value
                text = value
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(0, keyHeight(), 1f)
                setOnClickListener { onButtonClickListener?.onFixedValueClicked(this.value) }
            })
        }
        listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf(".", "0", DELETE))
            .forEach { keys ->
                val keysRow = row()
                keys.forEach { key -> keysRow.addView(key(key) { onKey(key) }) }
                addView(keysRow)
            }
        okButton = RobotoBoldTextView(context).apply {
            setText(android.R.string.ok)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.material_white))
            setBackgroundResource(R.drawable.buttonv2_accent)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, keyHeight())
            setOnClickListener { onButtonClickListener?.onOkClicked() }
        }
        addView(okButton)
    }

    fun setInputConnection(inputConnection: InputConnection?) {
        this.inputConnection = inputConnection
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        onButtonClickListener = listener
    }

    fun setOnDeleteButtonClickListener(listener: OnDeleteButtonClickListener?) {
        onDeleteButtonClickListener = listener
    }

    fun setOnDigitButtonClickListener(listener: OnDigitButtonClickListener?) {
        onDigitButtonClickListener = listener
    }

    fun setOkButtonVisibility(visible: Boolean) {
        okButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideShortcuts() {
        shortcutsRow.visibility = View.GONE
    }

    /**
     * Shortcut captions carry the currency symbol; the value each reports stays the plain amount.
     */
    fun setCurrencyForShortcuts(currency: String, currencySymbol: String) {
        for (i in 0 until shortcutsRow.childCount) {
            val shortcut = shortcutsRow.getChildAt(i) as PaymentKeyboardShortcut
            shortcut.text = "$currencySymbol${shortcut.value}"
        }
    }

    private fun onKey(key: String) {
        if (key == DELETE) {
            onDeleteButtonClickListener?.onDeleteClicked() ?: inputConnection?.let {
                it.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                it.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
        } else {
            onDigitButtonClickListener?.onDigitClicked(key) ?: inputConnection?.commitText(key, 1)
        }
    }

    private fun row() = LinearLayout(context).apply {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun key(caption: String, onClick: () -> Unit) = RobotoRegularTextView(context).apply {
        text = caption
        gravity = Gravity.CENTER
        textSize = 22f
        layoutParams = LayoutParams(0, keyHeight(), 1f)
        setOnClickListener { onClick() }
    }

    private fun keyHeight() = resources.getDimensionPixelSize(R.dimen.button_height)

    private companion object {
        const val DELETE = "\u232B"
        val SHORTCUT_VALUES = listOf("10", "20", "50", "100")
    }
}
