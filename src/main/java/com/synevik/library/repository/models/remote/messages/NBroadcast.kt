/*
 * Gson model of a broadcast whose type and sendingType hold the integer codes declared in its
 * companion object.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

data class NBroadcast(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: Int = 0, // TYPE_*
    @SerializedName("sendingType") val sendingType: Int = 0, // SENDING_*
    @SerializedName("chat") val broadcastChat: Int = 0
) {
    /**
     * Codes to compare with type and sendingType; the default 0 matches none of them.
     */
    companion object {

        const val TYPE_CHAT = 1
        const val TYPE_EMAIL = 2
        const val TYPE_TRIGGER = 3

        const val SENDING_AUTO = 1
        const val SENDING_MANUAL = 2
    }
}
