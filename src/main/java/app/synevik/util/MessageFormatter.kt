/*
 * Builds the one-line preview of a message part. Text-like parts return their own field. A quote
 * previews its first item recursively. File, media and location parts pass through withIcon, which
 * puts a tinted 16dp image span in front of a label.
 */
package app.synevik.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.sorting.MessageContent
import com.synevik.library.R

/**
 * One-line previews of a message part, as the chats list shows the last message. Attachments
 * get an icon tinted with the given color in front of their label.
 */
object MessageFormatter {

    /**
     * Returns content.url for TextPart. An ArticlePart falls back from title to url to "". A quote
     * with no items gives "".
     */
    fun formatContent(context: Context, content: MessageContent, @ColorInt iconColor: Int): CharSequence =
        when (content) {
            is MessageContent.MarkdownPart -> content.value
            is MessageContent.TextPart -> content.url
            is MessageContent.CodePart -> content.value
            is MessageContent.QuotePart ->
                content.items?.firstOrNull()?.let { formatContent(context, it, iconColor) } ?: ""
            is MessageContent.ArticlePart -> content.article.title ?: content.article.url ?: ""
            is MessageContent.FilePart -> withIcon(
                context, R.drawable.ic_hc_attach_file, iconColor,
                content.file.name ?: context.getString(R.string.hc_menu_item_file)
            )
            is MessageContent.MediaPart -> withIcon(
                context, R.drawable.ic_hc_image, iconColor, context.getString(R.string.hc_menu_item_photo)
            )
            is MessageContent.LocationPart -> withIcon(
                context, R.drawable.ic_hc_place, iconColor, context.getString(R.string.hc_chat_list_location)
            )
        }

    /**
     * Falls back to the bare label when the drawable resource can't be loaded.
     */
    private fun withIcon(context: Context, @DrawableRes icon: Int, @ColorInt color: Int, label: String): CharSequence {
        // mutate() lets this copy take the tint without changing other drawables loaded from the
        // same resource.
        val drawable = ContextCompat.getDrawable(context, icon)?.mutate() ?: return label
        // The bounds must be set because ImageSpan draws the drawable at its bounds. The icon is
        // 16dp wide, for example 44px at density 2.75.
        val size = context.pxFromDp(16f)
        drawable.setBounds(0, 0, size, size)
        DrawableCompat.setTint(drawable, color)
        return SpannableStringBuilder(" ").apply {
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ").append(label)
        }
    }
}
