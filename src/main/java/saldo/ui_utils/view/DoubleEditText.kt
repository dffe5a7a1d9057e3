package saldo.ui_utils.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import saldo.ui_utils.R
import saldo.ui_utils.extensions.roundToDecimals
import saldo.ui_utils.extensions.showKeyboard

class DoubleEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var decimalPlacesNum = 2
    private var maxLength = 10
    private var onFocusChangedCallback: PriceEditText.OnFocusChangedCallback? = null
    private var onDoubleChangedListener: OnDoubleChangedListener? = null
    private var currentValue = 0.0
    private var notifyCallbacks = true

    init {

        // Set up the custom filter
        keyListener = DigitsKeyListener.getInstance("0123456789.")
        filters = arrayOf(
            // Allow only digits and at most 2 decimal places
            DecimalDigitsInputFilter(decimalPlacesNum),
            // Restrict no more than 10 characters
            InputFilter.LengthFilter(maxLength)
        )
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) = Unit

            // Fires only while focused, so text set by setDouble or on focus changes does not
            // count as user input.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (isFocused)
                    handleDouble(charSequence)
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
        onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            onFocusChangedCallback?.onFocusChanged(hasFocus)
            if (hasFocus) {
                showKeyboard()
                // Posted so the text reset and selectAll run after the focus change has finished,
                // letting the new input replace the whole value.
                post {
                    currentValueToText()
                    selectAll()
                }
            } else {
                currentValueToText()
            }
        }
        hint = context.getString(R.string.text_zero)
    }

    fun setOnFocusChangedCallback(onFocusChanged: (isFocused: Boolean) -> Unit) {
        this.onFocusChangedCallback = object : PriceEditText.OnFocusChangedCallback {
            override fun onFocusChanged(isFocused: Boolean) {
                onFocusChanged.invoke(isFocused)
            }
        }
    }

    fun setOnDoubleChangedListener(onDoubleChanged: (value: Double) -> Unit) {
        this.onDoubleChangedListener = object : OnDoubleChangedListener {
            override fun onDoubleChanged(value: Double) {
                onDoubleChanged.invoke(value)
            }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    /**
     * Does nothing while focused, so a value pushed from outside never overwrites what the user is
     * typing. NaN and 0.0 are also ignored and leave the previous value shown.
     */
    fun setDouble(value: Double, notify: Boolean = true) {
        if (isFocused || value.isNaN() || value == 0.0)
            return
        else {
            // setText triggers onTextChanged, but handleDouble runs only while focused, which was
            // ruled out above. The flag is restored to true so later typing still notifies.
            notifyCallbacks = notify
            currentValue = value.roundToDecimals(decimalPlacesNum)
            currentValueToText()
            notifyCallbacks = true
        }
    }

    private fun currentValueToText() {
        // Prints at most two fraction digits with no grouping separator, e.g. 1234.5 becomes
        // "1234.5" and 3.0 becomes "3". The decimal separator is always a dot, whatever the
        // default locale.
        val format = DecimalFormat("######.##", DecimalFormatSymbols.getInstance(Locale.ROOT))
        val text = format.format(currentValue)
        setText(text)
    }

    private fun handleDouble(charSequence: CharSequence?) {
        val value = charSequence?.toString()?.convertToDouble() ?: 0.0
        currentValue = value
        if (notifyCallbacks)
            onDoubleChangedListener?.onDoubleChanged(value)
    }

    private fun String.convertToDouble(): Double {
        // Accepts a comma as well as a dot.
        // Text such as "." that does not parse yields 0.0.
        val text = this.filter { it.isDigit() || it == '.' || it == ',' }
        val textWithDot = text.replace(',', '.')
        // Always rounds to 2 places here, regardless of decimalPlacesNum.
        return textWithDot.toDoubleOrNull()?.roundToDecimals(2) ?: 0.0
    }

    // Call this method to update the decimal place filter
    fun setFilter(decimalPlaces: Int, maxLength: Int) {
        // Only affects text entered from now on. Text already in the field is not filtered again.
        decimalPlacesNum = decimalPlaces
        this.maxLength = maxLength
        // Set up the custom filter
        filters = arrayOf(
            DecimalDigitsInputFilter(decimalPlacesNum), InputFilter.LengthFilter(this.maxLength)
        )
    }

    interface OnDoubleChangedListener {
        fun onDoubleChanged(value: Double)
    }

}
