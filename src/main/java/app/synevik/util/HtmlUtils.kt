/*
 * Builds chat strings: it fills numbered placeholders without losing the spans of the inserted
 * text, and gives scheme-less urls a default scheme.
 */
package app.synevik.util

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes

/**
 * Text helpers for strings shown in the chat.
 */
object HtmlUtils {
    /**
     * Matches "%1$s"-style placeholders. Group 1 holds the number.
     */
    private val placeholder = Regex("%(\\d+)\\\$s")

    /**
     * The string resource with its %1$s, %2$s ... placeholders replaced by args, keeping the
     * spans (fonts, colors) the args carry.
     */
    fun formatString(context: Context, @StringRes res: Int, vararg args: CharSequence): CharSequence {
        // Copies the template piece by piece, appending the matching arg in place of each
        // placeholder. For "Hi %1$s!" with arg "Anna" the result is "Hi Anna!".
        val template = context.getString(res)
        val out = SpannableStringBuilder()
        var last = 0
        for (match in placeholder.findAll(template)) {
            out.append(template, last, match.range.first)
            // Placeholders are 1-based, so %2$s reads args[1]. A number past the args, or %0$s
            // (index -1), inserts nothing through getOrNull.
            val index = match.groupValues[1].toInt() - 1
            out.append(args.getOrNull(index) ?: "")
            last = match.range.last + 1
        }
        // Appends the text after the last placeholder. With no placeholders this copies the whole
        // template.
        out.append(template, last, template.length)
        return out
    }

    /** A url an ACTION_VIEW intent can open: one without a scheme gets "http://". */
    fun prepareUrl(url: String): String {
        val trimmed = url.trim()
        return if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:").containsMatchIn(trimmed)) trimmed else "http://$trimmed"
    }
}
