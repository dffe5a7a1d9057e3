/*
 * Carries an event id, a validity value and a signature string read from JSON.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * validUntil is parsed as an Int and stays 0 when its key is absent.
 */
data class NNotifyTeamOnline(
    @SerializedName("event_id")
    val eventId: String = "",
    @SerializedName("valid_until")
    val validUntil: Int = 0,
    @SerializedName("signature")
    val signature: String = ""
)
