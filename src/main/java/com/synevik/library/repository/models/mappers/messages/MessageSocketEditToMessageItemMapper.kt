/*
 * Turns a socket edit event into a MessageItem marked as edited, carrying the edit's id and read
 * state. The edit's content blocks are mapped first, and its files follow as attachment content
 * parts after them.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import app.sorting.MessageItem

internal class MessageSocketEditToMessageItemMapper : AbstractMessageMapper() {

    suspend fun map(edit: MessageSocketEdit): MessageItem {
        // A new content mapper is created for each call and built with an empty role string.
        return this.mapSocketEdit(NContentItemToMessageContentMapper(""), edit)
    }

    private suspend fun mapSocketEdit(
        contentItemMapper: NContentItemToMessageContentMapper,
        edit: MessageSocketEdit
    ): MessageItem {
        val currentMessage = MessageItem()
        currentMessage.uuid = edit.id
        currentMessage.read = edit.isRead
        currentMessage.edited = true
        edit.content?.let {
            currentMessage.contents.addAll(contentItemMapper.mapItems(it))
        }
        // Files are passed without fileInfo, and this mapper never sets body before building
        // attachments. Files that createAttachment rejects are dropped, and a null file list
        // leaves attachments null.
        currentMessage.attachments = edit.files?.mapNotNull { file ->
            createAttachment(
                currentMessage.body,
                file.originalFilename,
                file.cdnName,
                file.resourceType,
                file.extension,
                file.size
            )
        }?.toMutableList()
        currentMessage.attachments?.let { attachments ->
            currentMessage.contents.addAll(mapAttachmentsToContent(attachments))
        }
        return currentMessage
    }
}
