/*
 * Reads data.unreadChatsCount from the response; if either level is missing, the count defaults to
 * zero.
 */
package com.synevik.library.repository.models.remote.chats.unread

import com.google.gson.annotations.SerializedName

data class HUnreadChatsCount(@SerializedName("data") val data: Data = Data()) {
    data class Data(@SerializedName("unreadChatsCount") val unreadChatsCount: Int = 0)
}
