/*
 * Rejects any edit that would leave text other than digits, optionally followed by a dot and up to
 * decimalPlacesNum decimals. Returning null keeps the edit, and an empty string discards it.
 */
package saldo.ui_utils.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(decimalPlacesNum: Int = 2) : InputFilter {

    /**
     * With the default 2, "12.34", "12." and "" match, but "12.345" and "1,5" do not.
     */
    private val pattern = Pattern.compile("[0-9]*(\\.[0-9]{0,${decimalPlacesNum}})?")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Input is checked as the text that would result from replacing the edited range.
        val text = dest?.toString().orEmpty()
        val str = text.substring(0, dstart) + (source?.subSequence(start, end) ?: "") + text.substring(dend)
        return if (!pattern.matcher(str).matches()) {
            ""
        } else {
            null
        }
    }
}
