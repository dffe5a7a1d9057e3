/*
 * Edits a non-negative whole number and keeps it in currentValue. While the view is focused, each
 * text change is parsed into currentValue and passed to the listener set by
 * setOnLongChangedListener. When focus changes, the text is rewritten from currentValue, so empty
 * or partial input shows as the parsed number. setLong changes the value from code only while the
 * view is unfocused. The optional focus callback is told of each focus change before the text is
 * rewritten.
 */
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
import saldo.ui_utils.R
import saldo.ui_utils.extensions.showKeyboard

class LongEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var maxLength = 10
    private var onFocusChangedCallback: PriceEditText.OnFocusChangedCallback? = null
    private var onLongChangedListener: OnLongChangedListener? = null
    /**
     * Holds the last value that was typed or set, and the focus listener formats the text from it.
     */
    private var currentValue: Long = 0L
    private var notifyCallbacks = true

    init {

        // Set up the custom filter
        keyListener = DigitsKeyListener.getInstance("0123456789")
        // Only the length is limited here, because the key listener already allows digits only, so
        // neither a sign nor a separator gets in.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) = Unit

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Text that is set while the view is unfocused, as by setLong, is not parsed and
                // never reaches the listener.
                if (isFocused) {
                    handleLong(charSequence)
                }
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
        onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            onFocusChangedCallback?.onFocusChanged(hasFocus)
            if (hasFocus) {
                showKeyboard()
                // Posting moves the rewrite and select-all to a later pass of the UI thread's
                // queue. If the view is still focused then, setText runs handleLong and the
                // listener gets the same value again.
                post {
                    currentValueToText()
                    selectAll()
                }
            } else {
                currentValueToText()
            }
        }
        hint = context.getString(R.string.text_zero_long)
    }

    fun setOnFocusChangedCallback(onFocusChanged: (isFocused: Boolean) -> Unit) {
        this.onFocusChangedCallback = object : PriceEditText.OnFocusChangedCallback {
            override fun onFocusChanged(isFocused: Boolean) {
                onFocusChanged.invoke(isFocused)
            }
        }
    }

    fun setOnLongChangedListener(onLongChanged: (value: Long) -> Unit) {
        this.onLongChangedListener = object : OnLongChangedListener {
            override fun onLongChanged(value: Long) {
                onLongChanged.invoke(value)
            }
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
    }

    fun setLong(value: Long, notify: Boolean = true) {
        // Skipped while the view is focused so that code cannot overwrite what the user is typing.
        if (isFocused)
            return
        else {
            // No notification is sent because handleLong only runs while focused. The flag is
            // restored to true so that later typing still reaches the listener.
            notifyCallbacks = notify
            currentValue = value
            currentValueToText()
            notifyCallbacks = true
        }
    }

    private fun currentValueToText() {
        // The pattern has no grouping separator and a Long has no fraction, so 1234 prints as
        // "1234".
        val format = DecimalFormat("######.##")
        val text = format.format(currentValue)
        setText(text)
    }

    private fun handleLong(charSequence: CharSequence?) {
        val value = charSequence?.toString()?.convertToLong() ?: 0L
        currentValue = value
        if (notifyCallbacks)
            onLongChangedListener?.onLongChanged(value)
    }

    // Call this method to update the length filter
    fun setFilter(maxLength: Int) {
        this.maxLength = maxLength
        // Set up the custom filter
        filters = arrayOf(
            InputFilter.LengthFilter(this.maxLength)
        )
    }

    private fun String.convertToLong(): Long {
        // Non-digits are dropped. Empty text gives 0, and so does a number above Long.MAX_VALUE,
        // such as "9223372036854775808", because toLongOrNull returns null.
        val text = this.filter { it.isDigit() }
        return text.toLongOrNull() ?: 0L
    }

    interface OnLongChangedListener {
        fun onLongChanged(value: Long)
    }

}
