/*
 * Models the typed pieces a message body is split into, as a closed set of part classes. QuotePart
 * nests other parts, so content can form a tree. MessageItem.mergeWith handles FilePart parts
 * separately from all other parts.
 */
package app.sorting

import app.attachment.FileInfo

sealed class MessageContent {
    class ArticlePart(val article: MessageItem.Article) : MessageContent()

    class QuotePart(val items: List<MessageContent>? = null) : MessageContent()

    class CodePart(
        val value: String = ""
    ) : MessageContent()

    class FilePart(
        val file: MessageItem.MessageFile
    ) : MessageContent()

    class MediaPart(
        val url: String? = null,
        val media: FileInfo? = null
    ) : MessageContent()

    class LocationPart(
        val location: MessageItem.GeoLocation
    ) : MessageContent()

    class MarkdownPart(
        val value: String = ""
    ) : MessageContent()

    class TextPart(
        val url: String
    ) : MessageContent()
}
