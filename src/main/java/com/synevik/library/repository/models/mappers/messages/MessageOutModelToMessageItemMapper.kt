/*
 * Builds a MessageItem from an outgoing Message2 in a fixed order. First the text becomes the body
 * and the content parts. Then the single optional file becomes an attachment and a content part.
 * Then the flags are set. Last, a knowledge-base message has its content replaced by one article
 * part. Text must be parsed before the attachment is built, because createAttachment reads the
 * body that parseTextContent sets.
 */
package com.synevik.library.repository.models.mappers.messages

import com.gapps.library.utils.isVideoUrl
import app.chat.message.MessageTextBuilder
import app.sorting.MessageContent
import app.sorting.MessageItem
import app.chat2.Message2
import app.synevik.util.formatTime

internal class MessageOutModelToMessageItemMapper : AbstractMessageMapper() {

    private suspend fun mapOutModel(message: Message2): MessageItem {
        val currentMessage = MessageItem()
        currentMessage.uuid = message.correlationId
        currentMessage.timestamp = message.timestamp
        currentMessage.agentId = message.position
        currentMessage.externalId = message.subject
        currentMessage.role = MessageItem.MessageSender.fromRole(message.from)

        // Takes the first non-null of markdown, plain, html and email text. If all of them are
        // null it uses an empty string, so parsing never receives null.
        val rawText = message.markdownText ?: message.text ?: message.htmlText ?: message.emailText ?: ""
        currentMessage.contents.addAll(parseTextContent(currentMessage, rawText, message.from))

        // The source is built from the plain text alone, not from rawText. setTextOnly gets true
        // only when parsing produced more than one content part.
        currentMessage.source = MessageTextBuilder.TextBuilder(message.text?.trimIndent())
            .apply {
                setRole(message.from)
                setTextOnly(currentMessage.contents.size > 1)
            }
            .build()

        // There is at most one attachment, since message.file is a single value. A file that
        // createAttachment rejects gives an empty list, and a missing file leaves attachments
        // null.
        currentMessage.attachments = message.file?.let {
            listOf(it)
                .mapNotNull { file ->
                    createAttachment(
                        currentMessage.body,
                        file.originalFilename,
                        file.cdnName,
                        file.resourceType,
                        file.extension,
                        file.size,
                        file.metadata
                    )
                }
                .toMutableList()
        }
        currentMessage.attachments?.let { attachments ->
            currentMessage.contents.addAll(mapAttachmentsToContent(attachments.filterNotNull()))
        }

        currentMessage.role = MessageItem.MessageSender.fromRole(message.from)
        currentMessage.tech = null
        // draft is set from whether the plain text is a video url.
        currentMessage.draft = message.text.isVideoUrl()
        currentMessage.sentAt = currentMessage.timestamp.formatTime()
        currentMessage.read = false
        currentMessage.hidden = false
        currentMessage.seen = message.isEmail

        currentMessage.ignoreDraft(true)
        // For a knowledge-base source, all earlier text and attachment parts are dropped. A
        // missing attachments object gives an article with id 0 and a null title and preview.
        if (currentMessage.source.isKnowledgeBase()) {
            currentMessage.contents.clear()
            currentMessage.contents.add(
                MessageContent.ArticlePart(
                    MessageItem.Article(
                        message.attachments?.id ?: 0,
                        message.attachments?.title,
                        message.attachments?.preview
                    )
                )
            )
        }
        return currentMessage
    }

    suspend fun map(message: Message2): MessageItem {
        return mapOutModel(message)
    }
}
