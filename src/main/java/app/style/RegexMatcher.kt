/*
 * Splits message text into typed parts: match and withDefault build an ordered rule list and
 * default type without changing this matcher, and resolve walks the text finding the leftmost
 * match of any rule, emitting the text before it and then the match. With a bold rule and a
 * default type, "a **b** c" gives the parts "a", "**b**" and "c".
 */
package app.style

import app.sorting.MessageContent
import app.sorting.MessageViewType
import java.util.regex.Pattern

/**
 * Cuts a text into parts by patterns: each match becomes a part of its pattern's type, the text
 * between matches a part of the default type. Every call returns a new matcher and leaves this one
 * unchanged.
 */
class RegexMatcher private constructor(
    private val rules: List<Pair<Pattern, MessageViewType>>,
    private val default: MessageViewType?
) {
    constructor() : this(emptyList(), null)

    fun match(pattern: Pattern, type: MessageViewType) = RegexMatcher(rules + (pattern to type), default)

    fun withDefault(type: MessageViewType) = RegexMatcher(rules, type)

    /**
     * Matches are taken leftmost first; where two start at the same place the earlier rule wins,
     * and a match overlapping one already taken is skipped. Blank text between matches is dropped,
     * and without a default type so is all unmatched text.
     */
    fun resolve(text: String): List<MessageContent> {
        val parts = mutableListOf<MessageContent>()
        var position = 0
        while (position < text.length) {
            var best: Pair<java.util.regex.Matcher, MessageViewType>? = null
            for ((pattern, type) in rules) {
                val matcher = pattern.matcher(text)
                // find(position) resets the matcher and searches from position; the strict < keeps
                // the earlier rule when two matches start together.
                if (matcher.find(position) && (best == null || matcher.start() < best.first.start())) {
                    best = matcher to type
                }
            }
            // No rule matches from here, so the loop stops and the remainder is handled after it.
            val (matcher, type) = best ?: break
            addText(parts, text.substring(position, matcher.start()))
            parts += toPart(matcher, type)
            // An empty match still moves on, so the scan always ends.
            position = maxOf(matcher.end(), matcher.start() + 1)
        }
        if (position < text.length) addText(parts, text.substring(position))
        return parts
    }

    private fun addText(parts: MutableList<MessageContent>, value: String) {
        if (default != null && value.isNotBlank()) parts += toText(value.trim(), default)
    }

    private fun toText(value: String, type: MessageViewType): MessageContent =
        if (type.isImage() || type.isVideo()) MessageContent.MediaPart(value) else MessageContent.TextPart(value)

    /** Image patterns capture the bare url in group 1; other patterns give their whole match. */
    private fun toPart(matcher: java.util.regex.Matcher, type: MessageViewType): MessageContent {
        // For an image pattern whose group 1 took part, only that capture becomes the part;
        // otherwise the whole match does.
        val value = if (type.isImage() && matcher.groupCount() >= 1 && matcher.group(1) != null) {
            matcher.group(1)
        } else matcher.group()
        return toText(value, type)
    }
}
