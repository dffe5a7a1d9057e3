package saldo.ui_utils.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(decimalPlacesNum: Int = 2) : InputFilter {

    private val pattern = Pattern.compile("[0-9]*(\\.[0-9]{0,${decimalPlacesNum}})?")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Input is checked as if appended to the end, whatever the cursor position, so edits in
        // the middle may be judged wrongly.
        val str = dest.toString() + source
        // Returning "" rejects the input; null accepts it unchanged.
        return if (!pattern.matcher(str).matches()) {
            ""
        } else {
            null
        }
    }
}
