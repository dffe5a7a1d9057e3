/*
 * Converts a tree of NContentItem blocks into a flat list of MessageContent parts. Top-level items
 * go through mapBlock, which picks a branch by content type. A block with inline children has them
 * rendered to one markdown string of formatted text, code spans and links, which embed extraction
 * then splits into parts using the role given at construction. Blockquotes recurse into mapBlock,
 * and blocks that map to null are dropped by mapItems.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.remote.messages.NContentItem
import app.chat.message.MessageTextBuilder.MessageTextFormat
import app.sorting.ContentType
import app.sorting.MessageContent
import app.sorting.MessageItem
import app.sorting.TextBlockType

class NContentItemToMessageContentMapper(private val role: String) {

    /**
     * Returns null when the item has no children. Each child's type is looked up through
     * TextBlockType, and the rendered children are joined with no separator between them.
     */
    private fun mapChildren(item: NContentItem): List<MessageContent>? {
        val children = item.children ?: return null
        val builder = StringBuilder()
        children.forEach { child ->
            when (TextBlockType.fromTypeName(child.type)) {
                TextBlockType.TEXT -> {
                    var text = child.text.orEmpty()
                    text = applyFormatting(text, child.format)
                    builder.append(text)
                }
                TextBlockType.CODE -> {
                    builder.append(wrapCode(child.code, child.inline))
                }
                TextBlockType.LINK -> {
                    builder.append(formatLink(child.href, child.children))
                }
            }
        }
        return MessageTextFormat.extractEmbeds(
            builder.toString(),
            role
        )
    }


    /**
     * Text and code blocks without a value give an empty list. Images, blockquotes and
     * knowledge-base blocks missing their field give null instead. mapItems treats both the same
     * way, adding nothing.
     */
    private fun mapBlock(item: NContentItem): List<MessageContent>? {
        return when (ContentType.fromTypeName(item.type)) {
            ContentType.TEXT -> item.text?.let {
                listOf(MessageContent.MarkdownPart(it))
            } ?: emptyList()
            ContentType.CODE -> item.code?.let { listOf(MessageContent.CodePart(it)) } ?: emptyList()
            ContentType.IMAGE -> item.src?.let { listOf(MessageContent.MediaPart(it)) }
            ContentType.BLOCK -> mapChildren(item)
            // Nested blocks that map to null are skipped, and all nested parts go inside a single
            // quote part. An empty children list still yields one empty quote.
            ContentType.BLOCKQUOTE -> item.children?.mapNotNull { nested ->
                mapBlock(nested)
            }?.flatten()?.let {
                listOf(MessageContent.QuotePart(it))
            }
            ContentType.KNOWLEDGE_BASE -> item.id?.let {
                listOf(
                    MessageContent.ArticlePart(
                        MessageItem.Article(it.toInt())
                    )
                )
            }
            ContentType.NONE -> null
        }
    }

    /**
     * Inline code gets single backticks. Anything else, including a null inline flag, gets triple
     * backticks with no newlines, so x becomes ```x```.
     */
    private fun wrapCode(code: String?, inline: Boolean?): String? {
        return code?.let {
            if (inline == true) {
                "`$it`"
            } else "```$it```"
        }
    }

    /**
     * A missing href gives an empty string, dropping the link text too. Otherwise the first
     * child's text is the label, falling back to the href, so href h with no children gives
     * [h](h).
     */
    private fun formatLink(href: String?, list: List<NContentItem>?): String? {
        if (href == null) return ""
        val text = list?.firstOrNull()?.text ?: href
        return "[$text]($href)"
    }

    /**
     * Each character of formats adds one marker pair, applied in order, so the first character
     * ends up innermost; unknown characters are ignored. Example: "  hi " with formats "bi"
     * becomes "**hi**", then "***hi***", and finally "  ***hi*** " once the outer whitespace is
     * put back.
     */
    private fun applyFormatting(text: String, formats: String?): String {
        if (formats == null || formats.isBlank()) return text
        // Surrounding whitespace is kept outside of the markdown markers
        val leadingSpaceLength = text.indexOfFirst { !it.isWhitespace() }
        // For text that is all whitespace, the leading and trailing parts stay empty and trim
        // gives an empty string. So " " with format "b" becomes "****" and loses its space.
        val lastNonSpaceIndex = if (leadingSpaceLength != -1) {
            text.indexOfLast { !it.isWhitespace() }
        } else {
            0
        }
        val leadingSpace = if (leadingSpaceLength != -1) {
            text.substring(0, leadingSpaceLength)
        } else {
            ""
        }
        val trailingSpace = if (leadingSpaceLength != -1) {
            text.substring(lastNonSpaceIndex + 1, text.length)
        } else {
            ""
        }
        val targetString = StringBuilder(text.trim())
        formats.forEach { format ->
            when(format) {
                'b' -> {
                    targetString.insert(0, "**")
                    targetString.append("**")
                }
                's' -> {
                    targetString.insert(0, "~~")
                    targetString.append("~~")
                }
                'i' -> {
                    targetString.insert(0, "*")
                    targetString.append("*")
                }
            }
        }
        targetString.insert(0, leadingSpace)
        targetString.append(trailingSpace)
        return targetString.toString()
    }

    /**
     * Blocks that map to null are skipped. The parts of the remaining blocks are concatenated in
     * input order.
     */
    suspend fun mapItems(list: List<NContentItem>): List<MessageContent> {
        return list.mapNotNull {
            mapBlock(it)
        }.flatten()
    }
}
