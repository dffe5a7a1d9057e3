/*
 * Turns a socket chat-changed event into chat info, carrying over its id, last message time and
 * status.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.socket.new_api.SChatChanged

import app.chat5.ChatInfo

internal class SChatChangedToChatInfoMapper {

    suspend fun map(changed: SChatChanged): ChatInfo {
        // Archived is true only when the status is 5; the agents set holds the event's agent, or
        // is empty when there is none.
        return ChatInfo(
            chatId = changed.id,
            timestamp = changed.lastMessageAt.toTimestamp(),
            status = changed.status,
            archived = changed.status == 5,
            communicatedAgents = changed.agent?.let { mutableSetOf(it) } ?: mutableSetOf()
        )
    }
}
