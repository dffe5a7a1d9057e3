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
    suspend fun map(n: NMessage): MessageItem {
        return NContentItemToMessageContentMapper(n.from).parse(n)
    }

    private suspend fun NContentItemToMessageContentMapper.parse(n: NMessage): MessageItem {
        val item = MessageItem()
        item.uuid = n.cid.orEmpty()
        item.timestamp = n.createdAt.toTimestamp()
        item.agentId = n.agent
        item.hidden = !n.accessibleByCustomers
        item.messageId = n.id
        item.subject = n.subject
        val sender = if (n.isTechMessage()) "tech" else n.from

        // Structured content is mapped as is; otherwise the first available text variant is split into parts
        item.contents.addAll(
            n.content?.let { mapItems(it) } ?: parseTextContent(
                item,
                n.markdownText ?: n.text ?: n.htmlText ?: n.emailText ?: "",
                sender
            )
        )

        // Uses the plain text field only, even when the parts above came from markdown, HTML or
        // email text; it counts as text only when more than one part was built.
        item.source = MessageTextBuilder.TextBuilder(n.text?.trimIndent()).apply {
            setRole(sender)
            setTextOnly(item.contents.size > 1)
        }.build()

        // File parts are appended after the text or content parts, so attachments always follow
        // the message body; files that createAttachment rejects are dropped.
        item.attachments = n.files?.mapNotNull {
            createAttachment(
                item.body,
                it.originalFilename,
                it.cdnName,
                it.resourceType,
                it.extension,
                it.size
            )
        }?.also { item.contents.addAll(mapAttachmentsToContent(it)) }

        item.role = MessageItem.MessageSender.fromRole(n.from)
        item.tech = n.techDataInfo?.let { MessageItem.MessageTechData(it) }
        item.draft = n.text.isVideoUrl()
        item.sentAt = item.timestamp.formatTime()
        item.edited = n.edited
        item.read = n.read
        item.seen = n.isEmailMessage()

        // A private message is marked private before any broadcast kind is looked at.
        item.origin =
            createMessageTrigger(
                n.broadcast?.id,
                isPrivate = n.isPrivateMessage(),
                isBroadcast = n.isBroadcastMessage(),
                isProactive = n.isTriggerMessage(),
                isTargeted = n.isTargetedAutoMessage(),
                isManualChat = n.isChatManualMessage(),
                isManualEmail = n.isEmailManualMessage(),
                isSentByEmailReply = n.isEmailMessage(),
                isUnseenResent = n.isResentIfUnseen()
            )

        // Article messages show only the attached article preview
        if (n.isKnowledgeBaseMessage()) {
            // Clearing here discards the text and file parts built above.
            item.contents.clear()
            item.contents.add(MessageContent.ArticlePart(MessageItem.Article(n.attachmentsData?.id ?: 0, n.attachmentsData?.title, n.attachmentsData?.preview)))
        }

        return item
    }

}
