/*
 * Wrapper for a list of chats under "data", empty by default.
 */
package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName

data class NChatsResponse(@SerializedName("data") val data: List<NChatData> = emptyList())
