package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.messages.NContentItem
import com.synevik.library.repository.models.remote.messages.NFile

data class MessageSocketEdit(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("read")
    val isRead: Boolean = false,

    @SerializedName("updatedAt")
    val updatedAt: String = "",

    @SerializedName("chat")
    val chat: Int = 0,

    @SerializedName("edited")
    val isEdited: Boolean = false,

    @SerializedName("customerName")
    val customerName: String = "",

    @SerializedName("content")
    val content: List<NContentItem>? = null,

    @SerializedName("file")
    val files: List<NFile>? = null
) {
    // Blank text values are reported as null
    @SerializedName("emailText")
    var emailText: String? = null
        private set
        get() = field.takeUnless { it.isNullOrBlank() }

    @SerializedName("htmlText")
    var htmlText: String? = null
        private set
        get() = field.takeUnless { it.isNullOrBlank() }

    @SerializedName("markdownText")
    var markdownText: String? = null
        private set
        get() = field.takeUnless { it.isNullOrBlank() }

    @SerializedName("text")
    var text: String? = ""
        private set
        get() = field.takeUnless { it.isNullOrBlank() }
}
