package app.synevik.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** The color of a color resource. */
@ColorInt
fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

/** The color shaded 20% toward its contrast color, for borders drawn on that color. */
@ColorInt
fun adjustColor(@ColorInt color: Int): Int =
    ColorUtils.blendARGB(color, ColorUtils2.getContrastColor(color), 0.2f)

/** Black or white, whichever reads on this color. */
@ColorInt
fun Int.contrastColor(): Int = ColorUtils2.getContrastColor(this)

/** The color of a color resource, resolved through this context. */
@ColorInt
fun Context.resolveColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/** Text color that reads on this background color. */
@ColorInt
fun Int.textColorFor(): Int = ColorUtils2.getTextColor(this)

/** Icon color on this background color: its contrast color at 54%, as secondary icons are drawn. */
@ColorInt
fun Int.iconColorFor(): Int = ColorUtils2.adjustAlpha(ColorUtils2.getContrastColor(this), 0.54f)

/** This color with its alpha multiplied by factor (0..1). */
@ColorInt
infix fun Int.withAlpha(factor: Float): Int = ColorUtils2.adjustAlpha(this, factor)
