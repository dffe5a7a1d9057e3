package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName

data class SUnreadMessagesCount(
    @SerializedName(value = "unreadMessagesCount")
    val unreadMessagesCount: Int = 0,

    @SerializedName(value = "chat")
    val chat: Int = 0
)
