/*
 * Reads a colour from the context's theme.
 */
package saldo.ui_utils.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Resolves a colour attribute of the current theme, whether it holds a colour or a colour
 * resource.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    // A reference to a colour resource leaves its id in resourceId, and getColor resolves it; an
    // inline colour has id 0 and its value sits in data.
    return if (typedValue.resourceId != 0) ContextCompat.getColor(this, typedValue.resourceId) else typedValue.data
}
