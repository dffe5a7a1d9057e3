package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.messages.NMessage

data class MessagesSocketDeleted(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("chat")
    val chat: Int = 0,

    @SerializedName("lastMessage")
    private val lastMessage: NMessage? = null
)
