/*
 * Opens and closes the soft keyboard through InputMethodManager; each call does nothing when that
 * service is unavailable.
 */
package saldo.ui_utils.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

private val Context.inputMethodManager: InputMethodManager?
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    context.inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The JvmName keeps this apart from View.showKeyboard, which compiles to the same static
 * showKeyboard(View) signature.
 */
@JvmName("showKeyboardFor")
fun showKeyboard(view: View) = view.showKeyboard()

/**
 * Opens the soft keyboard for whatever view has focus.
 */
fun Context.showKeyboard() {
    // This toggles rather than shows, so a keyboard that is already open is closed.
    @Suppress("DEPRECATION")
    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun hideKeyboard(view: View) {
    view.context.inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}
