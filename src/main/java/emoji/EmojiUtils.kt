/*
 * Holds a fixed shortcode table and a code point range check. isEmojiOnly walks the text by code
 * point, and sourceOf and isKnown look names up in the table.
 */
package emoji

import android.content.Context

/**
 * Emoji helpers of the chat's message renderer.
 */
object EmojiUtils {
    private var appContext: Context? = null

    /** Called once by SyneVik.initService. */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** True when the text is not blank and holds only emoji (and the joiners and selectors that build them). */
    fun isEmojiOnly(text: CharSequence?): Boolean {
        // Null, empty and whitespace-only text is rejected here, so a run of spaces never counts
        // as emoji.
        if (text.isNullOrBlank()) return false
        var i = 0
        while (i < text.length) {
            // Reading whole code points keeps both halves of a surrogate pair together; charCount
            // then steps over one or two chars.
            val cp = Character.codePointAt(text, i)
            // Whitespace passes, so several emoji separated by spaces still count as emoji-only.
            if (!isEmojiCodePoint(cp) && !Character.isWhitespace(cp)) return false
            i += Character.charCount(cp)
        }
        return true
    }

    /** Shortcodes (":smile:" without the colons) the renderer turns into emoji. */
    private val shortcodes = mapOf(
        "smile" to "\uD83D\uDE04", "smiley" to "\uD83D\uDE03", "grinning" to "\uD83D\uDE00",
        "wink" to "\uD83D\uDE09", "blush" to "\uD83D\uDE0A", "heart" to "\u2764\uFE0F",
        "thumbsup" to "\uD83D\uDC4D", "+1" to "\uD83D\uDC4D", "thumbs-up" to "\uD83D\uDC4D",
        "thumbsdown" to "\uD83D\uDC4E", "-1" to "\uD83D\uDC4E", "thumbs-down" to "\uD83D\uDC4E",
        "ok_hand" to "\uD83D\uDC4C", "clap" to "\uD83D\uDC4F", "pray" to "\uD83D\uDE4F",
        "cry" to "\uD83D\uDE22", "joy" to "\uD83D\uDE02", "laughing" to "\uD83D\uDE06",
        "thinking" to "\uD83E\uDD14", "tada" to "\uD83C\uDF89", "fire" to "\uD83D\uDD25",
        "white_check_mark" to "\u2705", "x" to "\u274C", "warning" to "\u26A0\uFE0F",
        "wave" to "\uD83D\uDC4B", "slightly_smiling_face" to "\uD83D\uDE42"
    )

    /**
     * Keys match exactly: case counts, and the colons must already be stripped.
     */
    fun isKnown(code: String): Boolean = shortcodes.containsKey(code)

    /** The emoji of a known shortcode; null for an unknown one. */
    fun sourceOf(code: String): EmojiSource? = shortcodes[code]?.let { EmojiSource(it) }

    /**
     * The ranges are inclusive, and any code point inside one counts, whether or not it is
     * assigned.
     */
    private fun isEmojiCodePoint(cp: Int): Boolean =
        cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
            cp == 0x200D || cp in 0xFE00..0xFE0F || cp in 0x1F1E6..0x1F1FF || cp in 0xE0020..0xE007F
}
