/*
 * Builds a ChatInfo for each server chat, using the chat repository only to check for a stored
 * draft and the message mapper for the last message. map is suspend and queries the repository for
 * every chat, so mapping a list makes one draft lookup per chat.
 */
package com.synevik.library.repository.models.mappers.chat

import app.chat5.AgentItem
import app.chat5.ChatInfo
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import draft.ChatRepository

/**
 * One chat from the server as the chats list shows it. A chat with a stored draft is stamped with
 * the later of its last message and now, so it sorts among the recent ones.
 */
internal class NChatDataToChatInfoMapper(
    private val repository: ChatRepository,
    private val messageItemMapper: NMessageToMessageItemMapper = NMessageToMessageItemMapper()
) {

    /**
     * Nullable server fields get defaults: no agents gives an empty mutable set, and no customer
     * gives a default AgentItem. hasUnread is true for any positive unread count, and status 5 is
     * read as archived.
     */
    suspend fun map(chat: NChatData): ChatInfo {
        // Missing times become 0, except closedAt, which stays null.
        val lastMessageAt = chat.lastMessageAt?.toTimestamp() ?: 0
        // A blank or whitespace-only draft counts as no draft.
        val hasDraft = !repository.loadDraftMessage(chat.id).isNullOrBlank()
        // With the last message at 1_000 ms and now at 5_000 ms, the timestamp is 5_000 with a
        // draft and 1_000 without. A chat with no messages but a draft gets the current time.
        return ChatInfo(
            chatId = chat.id,
            timestamp = if (hasDraft) maxOf(lastMessageAt, System.currentTimeMillis()) else lastMessageAt,
            assigneeId = chat.agent,
            createdAt = chat.createdAt?.toTimestamp() ?: 0,
            updatedAt = chat.updatedAt?.toTimestamp() ?: 0,
            lastMessageItem = chat.lastMessage?.let { messageItemMapper.map(it) },
            customer = chat.customer?.let { AgentItem(it) } ?: AgentItem(),
            agentId = chat.agent,
            closedAt = chat.closedAt?.toTimestamp(),
            priority = chat.priority,
            archived = chat.status == 5,
            communicatedAgents = chat.agents.orEmpty().toMutableSet(),
            subject = chat.subject,
            unreadCount = chat.unreadMessages,
            hasUnread = chat.unreadMessages > 0,
            rating = chat.rating,
            status = chat.status
        )
    }
}
