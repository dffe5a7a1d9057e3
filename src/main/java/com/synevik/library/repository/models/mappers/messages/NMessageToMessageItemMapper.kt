package com.synevik.library.repository.models.mappers.messages

import app.synevik.util.formatTime
import com.gapps.library.utils.isVideoUrl
import app.sorting.MessageContent
import app.sorting.MessageItem
import app.chat.message.MessageTextBuilder
import com.synevik.library.repository.models.remote.messages.NMessage

internal class NMessageToMessageItemMapper : AbstractMessageMapper() {

    /**
     * Each call builds a fresh content mapper keyed by the message's from value, so no parse state
     * is shared between messages.
     */
    suspend fun map(message: NMessage): MessageItem {
        return NContentItemToMessageContentMapper(message.from).parse(message)
    }

    private suspend fun NContentItemToMessageContentMapper.parse(message: NMessage): MessageItem {
        val item = MessageItem()
        item.uuid = message.cid.orEmpty()
        item.timestamp = message.createdAt.toTimestamp()
        item.agentId = message.agent
        item.hidden = !message.accessibleByCustomers
        item.messageId = message.id
        item.subject = message.subject
        val sender = if (message.isTechMessage()) "tech" else message.from

        // Structured content is mapped as is; otherwise the first available text variant is split into parts
        item.contents.addAll(
            message.content?.let { mapItems(it) } ?: parseTextContent(
                item,
                message.markdownText ?: message.text ?: message.htmlText ?: message.emailText ?: "",
                sender
            )
        )

        // Uses the plain text field only, even when the parts above came from markdown, HTML or
        // email text; it counts as text only when more than one part was built.
        item.source = MessageTextBuilder.TextBuilder(message.text?.trimIndent()).apply {
            setRole(sender)
            setTextOnly(item.contents.size > 1)
        }.build()

        // File parts are appended after the text or content parts, so attachments always follow
        // the message body; files that createAttachment rejects are dropped.
        item.attachments = message.files?.mapNotNull {
            createAttachment(
                item.body,
                it.originalFilename,
                it.cdnName,
                it.resourceType,
                it.extension,
                it.size
            )
        }?.also { item.contents.addAll(mapAttachmentsToContent(it)) }

        item.role = MessageItem.MessageSender.fromRole(message.from)
        item.tech = message.techDataInfo?.let { MessageItem.MessageTechData(it) }
        item.draft = message.text.isVideoUrl()
        item.sentAt = item.timestamp.formatTime()
        item.edited = message.edited
        item.read = message.read
        item.seen = message.isEmailMessage()

        // A private message is marked private before any broadcast kind is looked at.
        item.origin =
            createMessageTrigger(
                message.broadcast?.id,
                isPrivate = message.isPrivateMessage(),
                isBroadcast = message.isBroadcastMessage(),
                isProactive = message.isTriggerMessage(),
                isTargeted = message.isTargetedAutoMessage(),
                isManualChat = message.isChatManualMessage(),
                isManualEmail = message.isEmailManualMessage(),
                isSentByEmailReply = message.isEmailMessage(),
                isUnseenResent = message.isResentIfUnseen()
            )

        // Article messages show only the attached article preview
        if (message.isKnowledgeBaseMessage()) {
            // Clearing here discards the text and file parts built above.
            item.contents.clear()
            item.contents.add(MessageContent.ArticlePart(MessageItem.Article(message.attachmentsData?.id ?: 0, message.attachmentsData?.title, message.attachmentsData?.preview)))
        }

        return item
    }

}
