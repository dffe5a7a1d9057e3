/*
 * Carries a user status change decoded by Gson; isOnline turns the nullable online flag into a
 * plain Boolean, so a missing or null value reads as offline.
 */
package com.synevik.library.repository.models.socket.new_api.onliner

import com.google.gson.annotations.SerializedName

data class SUserChanged(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("online")
    val online: Boolean? = null,
    @SerializedName("blocked")
    val isBlocked: Boolean? = null,
    @SerializedName("unsubscribed")
    val isUnsubscribed: Boolean? = null
) {
    val isOnline: Boolean get() = online == true
}
