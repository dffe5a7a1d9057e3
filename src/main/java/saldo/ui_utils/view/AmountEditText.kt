/*
 * Provides an amount input that keeps a parsed Money value and switches its text between an
 * editable number while focused and a currency-formatted string when not. While focused, each text
 * change is parsed back into the current price and reported to the price listener. Callers
 * normally call installFormats first to set the decimal character, formatter and symbol. setPrice
 * and setAmount then push values in while the field is not being edited.
 */
package saldo.ui_utils.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GravityCompat

import java.text.DecimalFormat

import saldo.ui_utils.R
import saldo.ui_utils.entities.Amount
import saldo.ui_utils.entities.Money
import saldo.ui_utils.entities.Money.Companion.ZERO
import saldo.ui_utils.extensions.roundToDecimals
import saldo.ui_utils.extensions.showKeyboard
import saldo.ui_utils.extensions.toMoney
import saldo.ui_utils.extensions.toPlainString

class AmountEditText : AppCompatEditText {

    interface OnFocusChangedCallback {
        fun onFocusChanged(hasFocus: Boolean)
    }

    private fun interface OnPriceChangedListener {
        fun onPriceChanged(price: Money)
    }

    private var onFocusChangedCallback: OnFocusChangedCallback? = null
    private var onPriceChangedListener: OnPriceChangedListener? = null
    /**
     * Applied as the character limit through a LengthFilter; change it only via setFilter so the
     * filter is rebuilt.
     */
    private var maxLength: Int = 12
    /**
     * Turned off only for the length of one setText call in setPrice or setAmount, so a
     * programmatic update can skip the price listener.
     */
    private var notifyCallbacks: Boolean = true
    /**
     * Holds the last parsed or pushed value; the focus listener redraws the text from it, in
     * either the editable or the display form.
     */
    private var currentPrice: Money = ZERO
    private var amountDecimal: Char = '.'
    /**
     * Default display form until installFormats replaces it: the symbol followed by dollars
     * rounded to two decimals.
     */
    private var formatPrice: (Money, String) -> String =
        { price, currencySymbol ->
            "$currencySymbol${price.dollars.roundToDecimals(2).toPlainString()}"
        }
    private var currencySymbol: String = "$"

    constructor(context: Context) : super(context) {
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Parsing runs only while focused, so text set by setPrice or setAmount on an
                // unfocused field never overwrites currentPrice.
                if (isFocused) handlePrice(s)
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        })

        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            onFocusChangedCallback?.onFocusChanged(hasFocus)
            if (hasFocus) {
                showKeyboard()
                // Posted so the reformat and selectAll run after focus handling finishes. For
                // example, 1234.5 becomes "1,234.50" in a locale using '.', then '.' becomes
                // amountDecimal. The field is focused here, so this setText also re-parses the
                // text and notifies the listener.
                post {
                    setText(
                        DecimalFormat("###,##0.00")
                            .format(currentPrice.dollars)
                            .replace('.', amountDecimal)
                    )
                    selectAll()
                }
            } else
                setText(formatPrice(currentPrice, currencySymbol))
        }
        hint = this.context.getString(R.string.text_zero)
        gravity = GravityCompat.START or Gravity.CENTER_VERTICAL
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
    /**
     * Same listener and default setup as the one-argument constructor, used when inflating from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isFocused) handlePrice(s)
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        })
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            onFocusChangedCallback?.onFocusChanged(hasFocus)
            if (hasFocus) {
                showKeyboard()
                post {
                    setText(
                        DecimalFormat("###,##0.00")
                                .format(currentPrice.dollars)
                                .replace('.', amountDecimal)
                    )
                    selectAll()
                }
            }
            else setText(formatPrice(currentPrice, currencySymbol))
        }
        hint = this.context.getString(R.string.text_zero)
        gravity = GravityCompat.START or Gravity.CENTER_VERTICAL
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
    /**
     * Same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isFocused) handlePrice(s)
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        })
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            onFocusChangedCallback?.onFocusChanged(hasFocus)
            if (hasFocus) {
                showKeyboard()
                post {
                    setText(
                        DecimalFormat("###,##0.00")
                                .format(currentPrice.dollars)
                                .replace('.', amountDecimal)
                    )
                    selectAll()
                }
            }
            else setText(formatPrice(currentPrice, currencySymbol))
        }
        hint = this.context.getString(R.string.text_zero)
        gravity = GravityCompat.START or Gravity.CENTER_VERTICAL
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

    }

    fun setOnPriceChangedListener(onPriceChanged: (Money) -> Unit) {
        onPriceChangedListener = OnPriceChangedListener(onPriceChanged)
    }

    fun setOnFocusChangedCallback(onFocusChanged: (Boolean) -> Unit) {
        onFocusChangedCallback = object : OnFocusChangedCallback {
            override fun onFocusChanged(hasFocus: Boolean) {
                onFocusChanged.invoke(hasFocus)
            }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    /**
     * The key listener accepts only digits and the chosen decimal character; setPrice then redraws
     * the text with the new formatter unless the field currently has focus.
     */
    fun installFormats(amountDecimal: Char, formatPrice: (Money, String) -> String, currencySymbol: String) {
        this.amountDecimal = amountDecimal
        this.formatPrice = formatPrice
        this.currencySymbol = currencySymbol
        keyListener = DigitsKeyListener.getInstance("0123456789$amountDecimal")
        setPrice(Money())
    }

    fun setPrice(price: Money?, notifyCallbacks: Boolean = true, isFocusable: Boolean = true) {
        // With the default isFocusable, a value pushed while the user is editing is dropped, so
        // typing is never overwritten; passing false forces the update.
        if (isFocusable && isFocused) return
        // Matters only when forced while focused: then setText triggers handlePrice, and false
        // stops that from reaching the price listener.
        this.notifyCallbacks = notifyCallbacks
        currentPrice = price ?: ZERO
        setText(formatPrice(currentPrice, currencySymbol))
        this.notifyCallbacks = true
    }

    fun setAmount(amount: Amount?, notifyCallbacks: Boolean = true, isFocusable: Boolean = true) {
        if (isFocusable && isFocused) return
        this.notifyCallbacks = notifyCallbacks
        currentPrice = amount?.value ?: ZERO
        // A symbol taken from the amount stays in effect for later setPrice calls and focus-loss
        // redraws.
        amount?.currency?.symbol?.let { currencySymbol = it }
        setText(formatPrice(currentPrice, currencySymbol))
        this.notifyCallbacks = true
    }

    private fun handlePrice(string: CharSequence?) {
        // Text that does not parse, such as an empty field, counts as ZERO rather than leaving the
        // previous price.
        val price: Money = string?.toString()?.convertToPrice() ?: ZERO
        currentPrice = price
        if (notifyCallbacks) onPriceChangedListener?.onPriceChanged(price)
    }

    // Treats ',' as '.', and keeps only the last '.' as the decimal separator
    private fun String.convertToPrice(): Money? {
        // Example: "$1,234.56" keeps "1,234.56", becomes "1.234.56", the last dot at index 5
        // survives, giving "1234.56" and 1234.56. "12,5" gives 12.5, and "" gives null.
        val amount: Double = this
            .filter { it.isDigit() || it == '.' || it == ',' }
            .replace(',', '.')
            .let { string ->
                val lastDotIndex = string.lastIndexOf('.')
                string.filterIndexed { index, c -> c.isDigit() || (index == lastDotIndex && c == '.') }
            }
            .toDoubleOrNull()
            ?: return null

        return amount?.toMoney()
    }

    fun setFilter(length: Int) {
        maxLength = length
        // Replaces the whole filters array, so this length filter is the only one left afterwards.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}
