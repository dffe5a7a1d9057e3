package app.synevik.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Color arithmetic on resolved ARGB values.
 */
object ColorUtils2 {
    /** True when black text reads better than white on the color. */
    fun isLight(@ColorInt color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5

    /** Black or white, whichever stands out on the color. */
    @ColorInt
    fun getContrastColor(@ColorInt color: Int): Int = if (isLight(color)) Color.BLACK else Color.WHITE

    /** Dark text on light backgrounds and white text on dark ones. */
    @ColorInt
    fun getTextColor(@ColorInt backgroundColor: Int): Int =
        if (isLight(backgroundColor)) Color.parseColor("#DE000000") else Color.WHITE

    /** The color with its alpha multiplied by factor (0..1). */
    @ColorInt
    fun adjustAlpha(@ColorInt color: Int, factor: Float): Int =
        ColorUtils.setAlphaComponent(color, (Color.alpha(color) * factor).toInt().coerceIn(0, 255))

    /** An accent on the background: the background darkened when light, lightened when dark. */
    @ColorInt
    fun getAccentColor(@ColorInt backgroundColor: Int): Int =
        ColorUtils.blendARGB(backgroundColor, getContrastColor(backgroundColor), 0.1f)

    /** "#RRGGBB" or "#AARRGGBB"; the leading '#' may be missing. */
    @ColorInt
    fun parseColor(value: String): Int = Color.parseColor(if (value.startsWith("#")) value else "#$value")
}
