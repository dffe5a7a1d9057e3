/*
 * Keeps a money amount in an EditText that switches between two displays. While focused, it shows
 * a plain decimal for editing. When focus leaves, it shows the installed BaseFormatPrice text with
 * the currency symbol. Typed text is parsed into currentPrice and reported to the price listener,
 * and setPrice pushes values in from outside. The focus switch only happens after
 * installPriceFormat, and installAmountFormat should come before both it and the first focus.
 */
package saldo.ui_utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import saldo.ui_utils.R
import saldo.ui_utils.entities.AmountFormat
import saldo.ui_utils.entities.Money
import saldo.ui_utils.extensions.showKeyboard
import saldo.ui_utils.extensions.toMoney
import saldo.ui_utils.formatter.BaseFormatPrice

@SuppressLint("ClickableViewAccessibility")
class PriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * This is built on first use from amountFormat, so a later installAmountFormat does not change
     * the separators after the field has been focused once. The pattern always gives two
     * fractional digits, for example 12.5 becomes "12.50".
     */
    private val decimalFormat by lazy {
        DecimalFormat(
            "#.00",
            DecimalFormatSymbols(
                Locale.getDefault()
            ).also {
                it.decimalSeparator = amountFormat.decimal
                it.groupingSeparator = amountFormat.group
            }
        )
    }

    private var currency: Currency? = null
    private var formatPrice: BaseFormatPrice? = null
    private var amountFormat: AmountFormat = AmountFormat('.', ' ')
    private var currentPrice: Money = Money.ZERO
    private var onPriceChangedListener: OnPriceChangedListener? = null
    private var onFocusChangedCallback: OnFocusChangedCallback? = null
    private var notifyCallbacks: Boolean = true

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only edits made while focused are parsed. Formatted text set on focus loss, or
                // by setPrice on an unfocused field, never reaches handlePrice.
                if (isFocused) {
                    handlePrice(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Consuming the long click stops the default text-selection action from starting on a long
        // press.
        setOnLongClickListener { return@setOnLongClickListener true }
        setOnFocusChangeListener { _, hasFocus ->
            onFocusChangedCallback?.onFocusChanged(hasFocus)
            // Without an installed formatter, the field keeps its current text across focus
            // changes.
            if (formatPrice != null) {
                if (hasFocus) {
                    filters = arrayOf(DigitsInputFilter())
                    showKeyboard(this)
                    // In editing mode the raw decimal replaces the formatted text, and a zero
                    // price shows an empty field.
                    val price: CharSequence = if (currentPrice != Money.ZERO) {
                        decimalFormat.format(currentPrice.dollars)
                    } else {
                        ""
                    }
                    // The field is already focused here, so this setText is parsed back into
                    // currentPrice and may notify the listener.
                    setText(price)
                    // Selecting everything lets the first keystroke overwrite the shown amount.
                    selectAll()
                } else {
                    // Filters are cleared first so the formatted text, with its currency symbol,
                    // is not rejected by DigitsInputFilter.
                    filters = emptyArray()
                    val price: CharSequence = if (currentPrice != Money.ZERO) {
                        formatPrice?.format(currentPrice, currency?.symbol) ?: ""
                    } else {
                        ""
                    }
                    setText(price)
                }
            }
        }
    }

    fun getPrice(): Money = currentPrice


    // Callbacks for Price and Focus
    fun setOnPriceChangedListener(onPriceChanged: (newPrice: Money) -> Unit) {
        onPriceChangedListener = object : OnPriceChangedListener {
            override fun onPriceChanged(newPrice: Money) {
                onPriceChanged.invoke(newPrice)
            }
        }
    }

    fun setOnFocusChangedCallback(onFocusChanged: (hasFocus: Boolean) -> Unit) {
        onFocusChangedCallback = object : OnFocusChangedCallback {
            override fun onFocusChanged(hasFocus: Boolean) {
                onFocusChanged.invoke(hasFocus)
            }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    fun installAmountFormat(amountFormat: AmountFormat) {
        this.amountFormat = amountFormat
    }

    fun installPriceFormat(
        price: Money? = Money.ZERO,
        formatPrice: BaseFormatPrice,
    ) {
        this.formatPrice = formatPrice
        // This reads amountFormat now, so installAmountFormat must be called first for a comma
        // decimal to be typeable.
        keyListener = DigitsKeyListener.getInstance("0123456789${amountFormat.decimal}")
        hint = formatPrice.format(priceToDisplay = Money.ZERO)
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    fun setPrice(
        price: Money?,
        notifyCallbacks: Boolean = true,
        isFocusable: Boolean = true,
    ) {
        // While the user is editing, the call is ignored so their typing is not overwritten.
        // Passing isFocusable = false forces the update even then.
        val isActuallyFocused = if (isFocusable) isFocused else false
        if (isActuallyFocused) {
            return
        }

        // This matters only when forcing an update on a focused field. The setText below then runs
        // handlePrice, and this flag decides whether the listener hears it before being reset to
        // true.
        this.notifyCallbacks = notifyCallbacks
        currentPrice = price ?: Money.ZERO
        if (formatPrice != null) {
            // A zero price clears the text, matching the empty display used for zero elsewhere.
            if (currentPrice != Money.ZERO) {
                setText(formatPrice?.format(
                    priceToDisplay = currentPrice,
                    currency?.symbol
                ))
            } else {
                setText("")
            }
            this.notifyCallbacks = true
        }
    }

    private fun handlePrice(price: CharSequence?) {
        // Null text, empty text and text that does not parse all count as Money.ZERO.
        currentPrice = price?.toString()?.convertToPrice() ?: Money.ZERO
        if (notifyCallbacks) {
            onPriceChangedListener?.onPriceChanged(currentPrice)
        }
    }

    /**
     * Keeps digits and both separators, turns commas into dots and keeps only the last dot. For
     * example, "1 234,56" becomes "1234.56" and "1,234.56" becomes "1.234.56" and then "1234.56".
     * Text without digits yields null.
     */
    private fun String.convertToPrice(): Money? {
        val trim = filter {
            it.isDigit() || it == '.' || it == ','
        }.replace(',', '.')
        val dotIndex = trim.indexOfLast { it == '.' }
        return trim.filterIndexed { index, c -> c.isDigit() || (index == dotIndex && c == '.') }
            .toDoubleOrNull()?.toMoney()
    }

    interface OnFocusChangedCallback {
        fun onFocusChanged(hasFocus: Boolean)
    }

    private interface OnPriceChangedListener {
        fun onPriceChanged(price: Money)
    }

}
