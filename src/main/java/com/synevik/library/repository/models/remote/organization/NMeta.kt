/*
 * Groups two notification setting objects found under snake_case keys, each parsed into its own
 * type.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Both fields become freshly built default instances when their keys are missing.
 */
data class NMeta(
    @SerializedName("notify_team_online")
    val notifyTeamOnline: NNotifyTeamOnline = NNotifyTeamOnline(),
    @SerializedName("notify_chat_enabled")
    val notifyChatEnabled: NotifyChatEnabled = NotifyChatEnabled()
)
