package com.synevik.library.repository.models.socket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SocketTyping {

    @SerializedName("user")
    @Expose
    var user: TypingUser? = null
        private set
}
