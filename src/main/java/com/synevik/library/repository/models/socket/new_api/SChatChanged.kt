package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

data class SChatChanged(
    @SerializedName(value = "lastMessageAt")
    val lastMessageAt: TimeData = TimeData(),

    @SerializedName(value = "id")
    val id: Int = -1,

    @SerializedName(value = "agent")
    val agent: Int? = null,

    @SerializedName(value = "lastMessageText")
    private val lastMessageText: String? = null,

    @SerializedName(value = "lastMessageId")
    private val lastMessageId: Int? = null,

    @SerializedName(value = "lastCommunicatedAgentId")
    private val lastCommunicatedAgentId: Int? = null,

    @SerializedName(value = "status")
    val status: Int? = null
)
