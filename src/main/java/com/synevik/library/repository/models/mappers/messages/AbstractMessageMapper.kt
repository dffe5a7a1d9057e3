/*
 * Shared helpers for message mappers. They turn raw file fields into attachment records with
 * download urls, pick one trigger label from a set of delivery flags, split message text into
 * content parts, and turn attachments into image or file content parts. The helpers keep no state
 * of their own and only write to the MessageItem or attachment they build or receive. Subclasses
 * call parseTextContent before createAttachment, because parseTextContent writes the message body,
 * which the image url lookup then reads. Attachment content parts are added after the text parts.
 */
package com.synevik.library.repository.models.mappers.messages

import app.attachment.FileInfo
import app.chat.message.MessageTextBuilder
import app.chat.message.MessageTextBuilder.MessageTextFormat
import app.sorting.MessageContent
import app.sorting.MessageItem
import app.avatar.AvatarPlaceholder

internal abstract class AbstractMessageMapper {

    /**
     * Returns null unless a resource type is given together with at least one of the original
     * filename or the cdn name. For example, a file with only an extension and a size yields no
     * attachment. The display name prefers the original filename over the cdn name, and the
     * extension from fileInfo wins over the extension passed in.
     */
    fun createAttachment(
        body: String?,
        originalFilename: String?,
        cdnName: String?,
        resourceType: String?,
        extension: String?,
        size: Long?,
        fileInfo: FileInfo? = null
    ): MessageItem.MessageFile? {
        if ((cdnName != null || originalFilename != null) && resourceType != null) {
            val filename: String? = originalFilename ?: cdnName
            val attachment = MessageItem.MessageFile(
                filename,
                fileInfo?.extension ?: extension,
                size,
                fileInfo,
                resourceType
            )
            // Images get their url from fileInfo, the body or the cdn name. Other kinds get a
            // download url only when a cdn name exists; otherwise downloadUrl is left as the
            // constructor set it.
            if (attachment.kind == MessageItem.MessageFile.FileKind.IMAGE) {
                if (fileInfo != null) {
                    // When fileInfo is present, no download url is assigned here, so the image
                    // carries only its fileInfo.
                    attachment.fileInfo = fileInfo
                } else {
                    // An svg body is checked before the cdn name. So a body ending in .svg, with a
                    // cdn name but no original filename, gives the body itself as the url and not
                    // a cdn-built one.
                    val url = when {
                        body != null && body.endsWith(".svg") -> {
                            // Without an original filename the body itself is used as the url
                            if (originalFilename != null) {
                                AvatarPlaceholder.buildUrl(4, cdnName, originalFilename)
                            } else {
                                body
                            }
                        }

                        cdnName != null -> {
                            AvatarPlaceholder.buildUrl(2, cdnName)
                        }

                        else -> {
                            // With neither an svg body nor a cdn name, the url is searched for
                            // inside the body text. That is why callers pass the message body even
                            // for file messages.
                            MessageTextBuilder.TextBuilder.findImageUrl(body)
                        }
                    }
                    attachment.downloadUrl = url
                }
            } else {
                cdnName?.let {
                    val url = AvatarPlaceholder.buildUrl(2, cdnName)
                    attachment.downloadUrl = url
                }
            }
            return attachment
        }
        return null
    }

    /**
     * Maps delivery flags to at most one BroadcastData in a fixed priority: private first, then
     * the broadcast kinds, then unseen-resent, then sent by email reply. Returns null when nothing
     * matches, and passes code through unchanged even when it is null. Example: isBroadcast false
     * with isProactive true skips the broadcast branch, so proactive is ignored and only the last
     * two flags are checked.
     */
    fun createMessageTrigger(
        code: Int?,
        isPrivate: Boolean,
        isBroadcast: Boolean,
        isProactive: Boolean,
        isTargeted: Boolean,
        isManualChat: Boolean,
        isManualEmail: Boolean,
        isSentByEmailReply: Boolean,
        isUnseenResent: Boolean,
    ): MessageItem.BroadcastData? {
        return when {
            isPrivate -> {
                MessageItem.BroadcastData(
                    code,
                    MessageItem.BroadcastData.BroadcastTarget.PRIVATE
                )
            }

            // A broadcast without a known kind falls through to the remaining checks
            isBroadcast && (isProactive || isTargeted || isManualChat || isManualEmail) -> {
                when {
                    // Among broadcast kinds the first true flag wins: proactive, then targeted,
                    // then manual chat, then manual email. Example: isTargeted and isManualEmail
                    // both true gives TARGETED.
                    isProactive -> {
                        MessageItem.BroadcastData(
                            code,
                            MessageItem.BroadcastData.BroadcastTarget.PROACTIVE
                        )
                    }

                    isTargeted -> {
                        MessageItem.BroadcastData(
                            code,
                            MessageItem.BroadcastData.BroadcastTarget.TARGETED
                        )
                    }

                    isManualChat -> {
                        MessageItem.BroadcastData(
                            code,
                            MessageItem.BroadcastData.BroadcastTarget.MANUAL_CHAT
                        )
                    }

                    isManualEmail -> {
                        MessageItem.BroadcastData(
                            code,
                            MessageItem.BroadcastData.BroadcastTarget.MANUAL_EMAIL
                        )
                    }

                    else -> null
                }
            }

            else -> {
                // Unseen-resent outranks sent by email reply when both are set, and this branch is
                // also reached by a private-free message whose isBroadcast flag is false.
                when {
                    isUnseenResent -> {
                        MessageItem.BroadcastData(
                            code,
                            MessageItem.BroadcastData.BroadcastTarget.UNSEEN_RESENT
                        )
                    }

                    isSentByEmailReply -> {
                        MessageItem.BroadcastData(
                            code,
                            MessageItem.BroadcastData.BroadcastTarget.SENT_BY_EMAIL_REPLY
                        )
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * Writes the raw text into the message body as a side effect, and turns a null result from
     * embed extraction into an empty list.
     */
    fun parseTextContent(
        currentMessage: MessageItem,
        text: String,
        role: String
    ): List<MessageContent> {
        currentMessage.body = text
        return MessageTextFormat.extractEmbeds(text, role).orEmpty()
    }

    /**
     * Keeps the order of the files. Images become media parts built from their download url and
     * fileInfo; every other kind becomes a file part that wraps the whole attachment.
     */
    fun mapAttachmentsToContent(files: List<MessageItem.MessageFile>): List<MessageContent> {
        return files.map { file ->
            when (file.kind) {
                MessageItem.MessageFile.FileKind.IMAGE -> {
                    MessageContent.MediaPart(file.downloadUrl, file.fileInfo)
                }

                else -> {
                    MessageContent.FilePart(file)
                }
            }
        }
    }
}
