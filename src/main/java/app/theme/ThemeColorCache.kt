/*
 * Converts the colors of an HCTheme through the context and keeps them in a map keyed by dotted
 * names, so later lookups are plain map reads. applyTheme writes one entry per key each time it
 * runs. Most entries hold the converted theme value. The main-color text and icon entries hold the
 * ColorUtils2.getContrastColor result of the converted main color. getColor reads entries back by
 * the same key strings.
 */
package app.theme

import android.content.Context
import com.synevik.library.core.options.design.HCTheme
import app.synevik.util.ColorUtils2
import app.synevik.util.ContextUtils

class ThemeColorCache(
    private val context: Context
) {

    /**
     * Keys are never removed, so a later applyTheme only overwrites the same keys; a key that was
     * never written reads as 0.
     */
    private val colors = LinkedHashMap<String, Int>()

    fun applyTheme(theme: HCTheme) {
        putColor("mainColor", theme.mainColor)
        // Both the text and the icon entries are derived from the main color, not from any
        // separate theme field of those names.
        putAdjustedColor("chatArea.mainColorPrimaryTextColor", theme.mainColor)
        putAdjustedColor("chatArea.mainColorPrimaryIconColor", theme.mainColor)
        
        val chatArea = theme.chatArea
        putColor("chatArea.systemMessageColor", chatArea.systemMessageColor)
        putColor("chatArea.timeTextColor", chatArea.timeTextColor)
        putColor("chatArea.outcomingBubbleColor", chatArea.outcomingBubbleColor)
        putColor("chatArea.incomingBubbleColor", chatArea.incomingBubbleColor)
        putColor("chatArea.authorNameColor", chatArea.authorNameColor)
        putColor("chatArea.progressViewsColor", chatArea.progressViewsColor)
        putColor("chatArea.incomingBubbleLinkColor", chatArea.incomingBubbleLinkColor)
        putColor("chatArea.incomingBubbleTextColor", chatArea.incomingBubbleTextColor)
        putColor("chatArea.incomingMarkdownCodeTextColor", chatArea.incomingMarkdownCodeTextColor)
        putColor("chatArea.incomingMarkdownCodeBackgroundColor", chatArea.incomingMarkdownCodeBackgroundColor)
        putColor("chatArea.incomingBlockQuoteColor", chatArea.incomingBlockQuoteColor)
        putColor("chatArea.outcomingBubbleTextColor", chatArea.outcomingBubbleTextColor)
        putColor("chatArea.outcomingBubbleLinkColor", chatArea.outcomingBubbleLinkColor)
        putColor("chatArea.outcomingMarkdownCodeTextColor", chatArea.outcomingMarkdownCodeTextColor)
        putColor("chatArea.outcomingMarkdownCodeBackgroundColor", chatArea.outcomingMarkdownCodeBackgroundColor)
        putColor("chatArea.outcomingBlockQuoteColor", chatArea.outcomingBlockQuoteColor)
        putColor("chatArea.outcomingFileTextColor", chatArea.outcomingFileTextColor)
        putColor("chatArea.incomingFileTextColor", chatArea.incomingFileTextColor)
        putColor("chatArea.incomingFileBackgroundColor", chatArea.incomingFileBackgroundColor)
        putColor("chatArea.outcomingFileBackgroundColor", chatArea.outcomingFileBackgroundColor)
        putColor("chatArea.outcomingFileIconColor", chatArea.outcomingFileIconColor)
        putColor("chatArea.incomingFileIconColor", chatArea.incomingFileIconColor)
        putColor("chatArea.attachmentIconsColor", chatArea.attachmentIconsColor)

        theme.toolbarArea
    }

    private fun putColor(
        key: String,
        color: Int
    ) {
        // Stores the result of ContextUtils.getColor on the theme value, not the raw value itself.
        colors[key] = ContextUtils.getColor(context, color)
    }

    private fun putAdjustedColor(
        key: String,
        color: Int
    ) {
        colors[key] = ColorUtils2.getContrastColor(ContextUtils.getColor(context, color))
    }

    /**
     * 0 for an unknown key is, as an ARGB int, fully transparent.
     */
    fun getColor(key: String): Int = colors[key] ?: 0
}
