/*
 * Limits numeric input to at most digitsBeforeZero integer digits, followed optionally by a dot or
 * comma and up to decimalPlacesNum decimals. Each edit is judged by the text it would produce.
 */
package saldo.ui_utils.view

import android.text.Spanned
import android.text.method.DigitsKeyListener
import java.util.regex.Pattern

class DigitsInputFilter(
    digitsBeforeZero: Int = 10,
    decimalPlacesNum: Int = 2
) : DigitsKeyListener() {

    /**
     * With the defaults 10 and 2, "1234567890,12" matches, while an eleventh integer digit or a
     * third decimal is rejected.
     */
    private val pattern = Pattern.compile("[0-9]{0,${digitsBeforeZero}}([.,][0-9]{0,${decimalPlacesNum}})?")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Splices the source text into the destination range to form the candidate text.
        val str = if (source != null && dest != null) {
            StringBuilder(dest)
                .replace(dstart, dend, source.toString())
                .toString()
        } else {
            dest?.toString() ?: source?.toString().orEmpty()
        }

        return if (!pattern.matcher(str).matches()) {
            ""
        } else {
            null
        }
    }

}
