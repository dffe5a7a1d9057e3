package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData

/**
 * One chat as the chats endpoints and the socket send it. Only the id is needed to build one
 * locally (a removed chat).
 */
data class NChatData(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("agent") val agent: Int? = null,
    @SerializedName("agents") val agents: List<Int>? = null,
    @SerializedName("customer") val customer: NCustomer? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("createdAt") val createdAt: TimeData? = null,
    @SerializedName("updatedAt") val updatedAt: TimeData? = null,
    @SerializedName("closedAt") val closedAt: TimeData? = null,
    @SerializedName("lastMessageAt") val lastMessageAt: TimeData? = null,
    @SerializedName("lastMessage") val lastMessage: NMessage? = null,
    @SerializedName("unreadMessages") val unreadMessages: Int = 0,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("rating") val rating: Int? = null
)
