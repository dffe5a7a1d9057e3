/*
 * An EditText for entering a percentage that keeps the parsed number in currentPercentage
 * alongside the shown text. While the field is focused, each text change is parsed into
 * currentPercentage and reported through the change and exceed callbacks. On focus the text
 * becomes the bare number, fully selected; on blur it is rewritten with a percent sign.
 * setPercentage writes only while unfocused, so it never overwrites what the user is typing.
 */
package saldo.ui_utils.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import java.text.DecimalFormat
import saldo.ui_utils.R
import saldo.ui_utils.extensions.roundToDecimals
import saldo.ui_utils.extensions.showKeyboard

class PercentageEditText : AppCompatEditText {

    companion object {
        private val percentageInputFilter = PercentageInputFilter
    }

    //region Private member variables/properties
    private var notifyCallbacks = true
    /**
     * No-op defaults let handlePercentage invoke these before setCallbacks is ever called.
     */
    private var percentageChangedLambda: (Double) -> Unit = {}
    private var percentageExceedLambda: () -> Unit = {}
    /**
     * Values above this only trigger percentageExceedLambda; input is never blocked by it.
     */
    private var percentageLimit = 100.toDouble()
    /**
     * The focus handler formats from this value rather than from the text.
     */
    internal var currentPercentage: Double = 0.toDouble()
    internal var onFocusChangedCallback: PriceEditText.OnFocusChangedCallback? = null
    //endregion

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttrs(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttrs(attrs)
        init()
    }

    private fun applyAttrs(attrs: AttributeSet) {
        // percentageFilter defaults to false, so the range filter is off unless the attribute
        // enables it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentageEditText)
        val percentageFilter = typedArray.getBoolean(R.styleable.PercentageEditText_percentageFilter, false)
        setPercentageFilter(percentageFilter)
        typedArray.recycle()
    }

    //region Configuration methods
    fun setPercentageFilter(enabled: Boolean) {
        // Replaces the whole filters array, so any filter set earlier is removed; disabling leaves
        // no filters at all.
        filters = if (enabled) arrayOf(percentageInputFilter) else arrayOf()
    }

    private fun init() {
        // Restricts keyboard input to digits and dots; convertToPercentage still tolerates commas
        // and other characters in the text.
        keyListener = DigitsKeyListener.getInstance("0123456789.")

        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The bare-number text written on focus gain runs while focused, so it is reparsed
                // and reported to the callbacks too; the rewrite with a percent sign on blur is
                // not.
                if (isFocused) {
                    handlePercentage(s)
                }
            }
        })

        onFocusChangeListener =
            OnFocusChangeListener { _v: View?, hasFocus: Boolean ->
                onFocusChangedCallback?.onFocusChanged(hasFocus)
                if (hasFocus) {
                    showKeyboard()
                    // The text swap and selectAll are posted to run after this focus callback
                    // returns.
                    post {
                        setText(formatPercentageNumber(currentPercentage))
                        selectAll()
                    }
                } else {
                    // e.g. 12.5 becomes "12.5%" and 7.0 becomes "7%".
                    setText(formatPercentage(currentPercentage))
                }

            }

        hint = context.getString(R.string.text_zero)
    }
    //endregion

    //region Public methods/Click events

    fun setOnFocusChangedCallback(onFocusChanged: (Boolean) -> Unit) {
        // Wraps the lambda in PriceEditText's callback interface, replacing any earlier callback.
        onFocusChangedCallback = object : PriceEditText.OnFocusChangedCallback {
            override fun onFocusChanged(hasFocus: Boolean) {
                onFocusChanged.invoke(hasFocus)
            }

        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    fun setCallbacks(
        onPercentageChanged: (Double) -> Unit = {},
        onPercentageExceed: () -> Unit = {}
    ) {
        this.percentageChangedLambda = onPercentageChanged
        this.percentageExceedLambda = onPercentageExceed
    }

    fun setLimit(percentageLimit: Double) {
        // Zero is accepted; only negative limits throw.
        if (percentageLimit < 0) throw IllegalArgumentException("percentageLimit must be a positive")
        this.percentageLimit = percentageLimit
    }

    fun setPercentage(percentage: Double?, notifyCallbacks: Boolean = true) {
        // The call is ignored while focused, for null and for NaN, leaving both currentPercentage
        // and the text unchanged.
        if (!isFocused && percentage != null && !percentage.isNaN()) {
            this.notifyCallbacks = notifyCallbacks
            currentPercentage = percentage.roundToDecimals(2)
            setText(formatPercentage(currentPercentage))
            this.notifyCallbacks = true
        }
    }

    //endregion

    //region Private methods/Click events
    private fun handlePercentage(s: CharSequence?) {
        // Null text gives 0 directly; empty text also ends at 0.0 through convertToPercentage.
        currentPercentage = if (s != null) convertToPercentage(s.toString()) else 0.toDouble()
        if (notifyCallbacks) {
            // The exceed callback fires first, and the change callback then always follows with
            // the same value, even when it is over the limit.
            if (currentPercentage > percentageLimit) {
                percentageExceedLambda.invoke()
            }
            percentageChangedLambda.invoke(currentPercentage)
        }
    }

    private fun convertToPercentage(text: String): Double {
        val percentageString = text.filter { it.isDigit() || it == '.' || it == ',' }
        val doubleString = percentageString.replace(',', '.')
        return doubleString.toDoubleOrNull()?.roundToDecimals(2) ?: 0.0
    }

    /**
     * The pattern keeps at most two fraction digits and at least one integer digit, e.g. 0.5 gives
     * "0.5" and 33.333 gives "33.33". DecimalFormat uses the default locale's decimal separator;
     * if that is a comma, convertToPercentage maps it back to a dot.
     */
    internal fun formatPercentage(percentage: Double) = DecimalFormat("##0.##").format(percentage) + "%"
    internal fun formatPercentageNumber(percentage: Double) = DecimalFormat("##0.##").format(percentage)
    //endregion
}
