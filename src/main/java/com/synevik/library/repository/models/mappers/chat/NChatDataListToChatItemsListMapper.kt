/*
 * Maps remote chat records to chat info models one by one, keeping the input order.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData

import draft.ChatRepository

import app.chat5.ChatInfo

internal class NChatDataListToChatItemsListMapper(private val repository: ChatRepository) {

    suspend fun map(list: List<NChatData>): List<ChatInfo> {
        // A single mapper instance is built with the repository and reused for every element.
        val mapper = NChatDataToChatInfoMapper(repository)
        return list.map { mapper.map(it) }
    }
}
