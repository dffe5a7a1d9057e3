/*
 * Immutable agent record read from snake_case JSON keys through field-level SerializedName
 * annotations. Avatar is the only property that is nullable and has no default value.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

data class NApplicationAgent(
    @field:SerializedName("id") val id: Int = 0,
    @field:SerializedName("avatar") val avatar: String?,
    @field:SerializedName("role") val role: String = "",
    @field:SerializedName("full_name") val fullName: String = "",
    @field:SerializedName("locale") val locale: String = "",
    @field:SerializedName("is_online") val isOnline: Boolean = false,
    @field:SerializedName("is_disabled") val isDisabled: Boolean = false,
    @field:SerializedName("is_visible") val isVisible: Boolean = false
)
