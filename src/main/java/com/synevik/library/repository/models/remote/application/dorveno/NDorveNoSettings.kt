/*
 * Gson model of the DorveNo settings block: an enable flag plus a list of per-attribute items.
 */
package com.synevik.library.repository.models.remote.application.dorveno

import com.google.gson.annotations.SerializedName

data class NDorveNoSettings(
    @SerializedName("is_enabled")
    val isEnabled: Boolean = false,
    @SerializedName("settings")
    val settings: List<NDorveNoSettingItem> = emptyList()
)
