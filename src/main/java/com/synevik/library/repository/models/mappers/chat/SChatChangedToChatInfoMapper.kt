package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.socket.new_api.SChatChanged

import app.chat5.ChatInfo

internal class SChatChangedToChatInfoMapper {

    suspend fun map(changed: SChatChanged): ChatInfo {
        return ChatInfo(
            id = changed.id,
            lastMessageAt = changed.lastMessageAt.toTimestamp(),
            status = changed.status,
            isArchived = changed.status == 5,
            agents = changed.agent?.let { mutableSetOf(it) } ?: mutableSetOf()
        )
    }
}
