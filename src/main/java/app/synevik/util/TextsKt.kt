/*
 * Text helpers that format byte sizes for reading and render markdown into a TextView through
 * MarkdownParser. They also build bullet lines whose leading character is drawn as a tinted icon,
 * and read a raw style resource out as base64.
 */
package app.synevik.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.style.MarkdownConfig
import app.style.MarkdownParser
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

fun Long.formatBytes(si: Boolean = true): String {
    val unit = if (si) 1000 else 1024

    // Values below the unit, negatives included, print as whole bytes, for example 999 B.
    if (this < unit) return "$this B"

    // exp is the highest power of the unit that fits: 1500 with SI gives exp 1, prefix k and "1.5
    // kB", while 2048 in binary gives "2.0 KiB".
    val exp = (ln(toDouble()) / ln(unit.toDouble())).toInt()
    val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + (if (si) "" else "i")
    val value = toDouble() / unit.toDouble().pow(exp.toDouble())

    return String.format(Locale.ENGLISH, "%.1f %sB", value, pre)
}

fun TextView.setStyledText(
    theme: MarkdownConfig,
    text: String?
) {
    if (text == null) {
        this.text = text
        return
    }

    setText(context.buildStyledText(theme, text).render())

    // If rendering produces empty text, the raw string is shown instead.
    if (this.text.isNullOrEmpty()) {
        this.text = text
    }
}

internal fun Context.buildStyledText(
    theme: MarkdownConfig,
    text: String
): MarkdownParser {
    return MarkdownParser(
        this,
        theme,
        text
    )
}

internal fun Context.createBulletText(
    @DrawableRes iconRes: Int,
    @ColorInt iconColor: Int,
    text: String,
    size: Int = ContextUtils.dpToPx(this, 18)
): SpannableString {
    // The icon span covers the leading asterisk at index 0; if the drawable cannot be loaded, the
    // asterisk stays visible.
    val string = SpannableString("* $text")

    val icon = ResourcesCompat.getDrawable(resources, iconRes, null)
    icon?.run {
        setBounds(0, 0, size, size)
        setColorFilter(
            PorterDuffColorFilter(
                iconColor,
                PorterDuff.Mode.SRC_IN
            )
        )
        string.setSpan(
            ImageSpan(this, ImageSpan.ALIGN_BOTTOM),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return string
}

/** The knowledge-base article style sheet, base64-encoded for the page script to decode. */
fun android.view.View.readStyle(): String =
    resources.openRawResource(com.synevik.library.R.raw.hc_kb_article_style).use {
        // NO_WRAP keeps the encoded text on one line, and use closes the resource stream.
        android.util.Base64.encodeToString(it.readBytes(), android.util.Base64.NO_WRAP)
    }
