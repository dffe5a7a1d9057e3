/*
 * Small EditText and TextView helpers for input limits, cursor placement and error colouring, with
 * the colours coming from getThemeColor.
 */
package saldo.ui_utils.extensions

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import saldo.ui_utils.R

/**
 * Adds a length filter to the filters already set.
 */
fun EditText.limitLength(maxLength: Int) {
    // Any earlier LengthFilter is dropped first, so calling this twice keeps only the latest
    // limit, and the other filters stay in order.
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() +
        InputFilter.LengthFilter(maxLength)
}

fun EditText.moveCursorToTheEnd() {
    setSelection(text?.length ?: 0)
}

/**
 * Shows the text in the theme's error colour; clearError brings back the primary text colour.
 */
fun TextView.showError() {
    setTextColor(context.getThemeColor(R.attr.appRedColor))
}

fun TextView.clearError() {
    setTextColor(context.getThemeColor(R.attr.appTextColorPrimary))
}
