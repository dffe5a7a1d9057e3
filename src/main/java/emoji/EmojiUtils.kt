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
    fun isEmojiOnly(text: CharSequence): Boolean {
        if (text.isBlank()) return false
        var i = 0
        while (i < text.length) {
            val cp = Character.codePointAt(text, i)
            if (!isEmojiCodePoint(cp) && !Character.isWhitespace(cp)) return false
            i += Character.charCount(cp)
        }
        return true
    }

    private fun isEmojiCodePoint(cp: Int): Boolean =
        cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
            cp == 0x200D || cp in 0xFE00..0xFE0F || cp in 0x1F1E6..0x1F1FF || cp in 0xE0020..0xE007F
}
