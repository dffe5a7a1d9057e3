package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName

/** An organization setting the socket announces as changed (chat enabled, team online). */
data class SSettings(
    @SerializedName(value = "value", alternate = ["teamOnline", "chatEnabled"])
    val value: Boolean? = null
) {
    /** The new value; a missing one reads as off. */
    fun isOn(): Boolean = value ?: false
}
