/*
 * Holds the email and chat auto-message counts that Gson reads from their snake_case JSON keys.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * A count stays 0 when its key is missing.
 */
data class Counters(
    @SerializedName("email_auto_messages_counter")
    val emailAutoMessagesCounter: Int = 0,
    @SerializedName("chat_auto_messages_counter")
    val chatAutoMessagesCounter: Int = 0
)
