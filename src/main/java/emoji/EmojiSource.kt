/*
 * Wraps one shortcode's emoji text; asText returns it unchanged, possibly null.
 */
package emoji

/** What an emoji shortcode stands for: its text form, when it has one. */
class EmojiSource(private val text: String?) {
    fun asText(): String? = text
}
