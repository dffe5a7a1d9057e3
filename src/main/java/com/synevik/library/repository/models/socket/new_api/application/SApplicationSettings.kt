/*
 * Maps an application-settings JSON object through Gson, where several keys land on renamed
 * properties, such as whiteLabel on brandingDisabled; an absent key leaves its property null, not
 * false.
 */
package com.synevik.library.repository.models.socket.new_api.application

import com.google.gson.annotations.SerializedName

data class SApplicationSettings(
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("allowFileAttachment")
    val allowFileAttachment: Boolean? = null,
    @SerializedName("androidWaitingMessage")
    val waitingMessage: Boolean? = null,
    @SerializedName("disableEndChatOption")
    val endChatDisabled: Boolean? = null,
    @SerializedName("whiteLabel")
    val brandingDisabled: Boolean? = null
)
