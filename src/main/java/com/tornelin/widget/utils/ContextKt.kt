/*
 * Context helpers that convert dp to whole pixels and resolve a color from a theme attribute.
 */
package com.tornelin.widget.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.Px

@Px
internal fun Context.convertDpToPixel(dp: Int): Int {
    // Multiplying first keeps integer precision. For example, 4 dp at 480 dpi gives 4*480/160 =
    // 12; the result truncates toward zero.
    return dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Context.colorAttribute(@AttrRes colorRes: Int): Int {
    // If the attribute does not resolve, the fresh TypedValue's data stays 0.
    return TypedValue()
        .apply { theme.resolveAttribute(colorRes, this, true) }
        .data
}
