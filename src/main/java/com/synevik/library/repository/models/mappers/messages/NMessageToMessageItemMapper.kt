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
        item.cid = n.cid.orEmpty()
        item.createdAt = n.createdAt.toTimestamp()
        item.agent = n.agent
        item.internal = !n.accessibleByCustomers
        item.id = n.id
        item.subject = n.subject
        val sender = if (n.isTechMessage) "tech" else n.from

        // Structured content is mapped as is; otherwise the first available text variant is split into parts
        item.items.addAll(
            n.content?.let { mapContents(it) } ?: buildTextParts(
                item,
                n.markdownText ?: n.text ?: n.htmlText ?: n.emailText ?: "",
                sender
            )
        )

        // Uses the plain text field only, even when the parts above came from markdown, HTML or
        // email text; it is marked first in group only when more than one part was built.
        item.text = MessageTextBuilder.format(n.text?.trimIndent()) {
            setSender(sender)
            setFirstInGroup(item.items.size > 1)
        }

        // File parts are appended after the text or content parts, so attachments always follow
        // the message body; files that createFileItem rejects are dropped.
        item.files = n.files?.mapNotNull {
            createFileItem(
                item.fileKey,
                it.originalFilename,
                it.cdnName,
                it.resourceType,
                it.extension,
                it.size
            )
        }?.also { item.items.addAll(it.mapFileItems()) }

        item.sender = MessageItem.MessageSender.from(n.from)
        item.techData = n.techDataInfo?.let { MessageItem.MessageTechData(it) }
        item.video = n.text.isVideoUrl()
        item.createdText = item.timestamp.formatTime()
        item.edited = n.edited
        item.read = n.read
        item.emailMessage = n.isEmailMessage

        // The reminder flag reads isAwaitingReply and sender, so sender must be assigned before
        // this call.
        item.broadcastItem =
            mapBroadcast(
                n.broadcast?.id,
                needsChatMessageReminder = item.isAwaitingReply && !item.sender.isBot,
                isBroadcastMessage = n.isBroadcastMessage,
                isTriggerMessage = n.isTriggerMessage,
                isTargetedAutoTrigger = n.isTargetedAutoMessage,
                isChatManual = n.isChatManualMessage,
                isEmailManual = n.isEmailManualMessage,
                isEmailMessage = n.isEmailMessage,
                isMessageOutdated = n.isResentIfUnseen
            )

        // Article messages show only the attached article preview
        if (item.sender.isArticle) {
            // Clearing here discards the text and file parts built above; a missing attachment
            // still yields an article part, with id 0.
            item.items.clear()
            item.items.add(MessageContent.ArticlePart(MessageItem.Article(n.attachmentsData?.id ?: 0, n.attachmentsData?.title, n.attachmentsData?.preview)))
        }

        return item
    }

}
