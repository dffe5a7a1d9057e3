/*
 * Models one day's enabled flag and its from and to times, kept as raw strings.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Times are neither parsed nor checked here, and missing keys give false and empty strings.
 */
data class NOperatingDay(
    @SerializedName("is_enabled")
    val isEnabled: Boolean = false,
    @SerializedName("from")
    val from: String = "",
    @SerializedName("to")
    val to: String = ""
)
