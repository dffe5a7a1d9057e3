/*
 * Builds a chat info summary from a single remote message, which supplies the chat id, the
 * timestamp, the last message item and the set of agents involved.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.messages.NMessage

import app.chat5.ChatInfo

internal class NMessageToChatInfoMapper(
    private val messageItemMapper: NMessageToMessageItemMapper = NMessageToMessageItemMapper()
) {

    suspend fun map(message: NMessage): ChatInfo {
        // Fall back to the broadcast chat when no regular chat is set
        val chatId = if (message.chat == 0) message.broadcastChat else message.chat
        // The agents set holds only the message's agent when one is present, and is otherwise an
        // empty mutable set.
        return ChatInfo(
            chatId = chatId,
            timestamp = message.createdAt.toTimestamp(),
            lastMessageItem = messageItemMapper.map(message),
            communicatedAgents = message.agent?.let { mutableSetOf(it) } ?: mutableSetOf()
        )
    }
}
