/*
 * TypedArray readers that return null instead of a default when a color or font attribute is
 * absent.
 */
package com.tornelin.widget.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.ColorInt

import androidx.core.content.res.ResourcesCompat

// Integer.MAX_VALUE serves as the marker for a missing color attribute.
@ColorInt
internal fun TypedArray.getColorOrNull(index: Int): Int? {
    return getColor(index, Integer.MAX_VALUE).let {
        // A color that really equals Integer.MAX_VALUE (0x7FFFFFFF) also comes back as null.
        if (it == Integer.MAX_VALUE) null else it
    }
}

internal fun TypedArray.getTypefaceOrNull(context: Context, index: Int): Typeface? {
    return getResourceId(index, 0).let {
        // A resource id of 0 means the attribute is unset. Otherwise the font is loaded
        // synchronously.
        if (it != 0) ResourcesCompat.getFont(context, it) else null
    }
}
