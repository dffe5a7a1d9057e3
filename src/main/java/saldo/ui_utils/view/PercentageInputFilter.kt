/*
 * An InputFilter that previews the text an edit would produce and rejects the edit when the result
 * lies outside 0 to 100 or has four or more decimal places.
 */
package saldo.ui_utils.view

import android.text.InputFilter
import android.text.Spanned
import java.math.BigDecimal

internal object PercentageInputFilter : InputFilter {

    override fun filter(
        text: CharSequence,
        start: Int,
        end: Int,
        destText: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        return try {
            val newDestText = StringBuilder(destText)
            // Applies the incoming replacement to a copy of the current text, so the result can be
            // tested before the edit is accepted.
            newDestText.replace(destStart, destEnd, text.subSequence(start, end).toString())
            val destDouble = newDestText.toString().toDouble()
            val scale = BigDecimal.valueOf(destDouble).scale()
            // An empty string drops the edit and null accepts it, e.g. "100.5" and "1.2345" are
            // rejected while "1.234" passes.
            if (
                destDouble !in 0.0..100.0
                || scale >= 4
            ) ""
            else null
        } catch (e: NumberFormatException) {
            // A result that doesn't parse, such as empty text after a delete or a lone dot, is let
            // through by returning the source text.
            text
        }
    }
}
