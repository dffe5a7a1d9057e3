/*
 * Maps a list of NMessage to a MessageBatch. One item mapper is shared across the list, and input
 * order is kept. The batch is marked closed based on the bodies of the mapped messages.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.remote.messages.NMessage
import app.sorting.MessageBatch
import app.sorting.MessageItem

internal class NMessageListToMessageItemsListMapper {

    suspend fun mapMessages(list: List<NMessage>): MessageBatch {
        val messageList = mutableListOf<MessageItem>()

        val mapper = NMessageToMessageItemMapper()

        list.forEach {
            messageList.add(mapper.map(it))
        }

        // A rating was requested but not yet given
        val isClosed = messageList.indexOfFirst {
            it.body == "request_rating"
        } >= 0 && messageList.indexOfFirst {
            it.body == "set_rating"
        } < 0

        return MessageBatch(messageList, isClosed)
    }
}
