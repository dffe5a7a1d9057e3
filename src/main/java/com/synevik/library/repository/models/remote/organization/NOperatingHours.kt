/*
 * Holds operating-hours settings: flags, a timezone string and a map of NOperatingDay entries
 * keyed by JSON object names.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * A missing hours key leaves an empty map, and looking up a day key that is not listed returns
 * null.
 */
data class NOperatingHours(
    @SerializedName("is_enabled")
    val isEnabled: Boolean = false,
    @SerializedName("timezone")
    val timezone: String = "",
    @SerializedName("hours")
    val hours: Map<String, NOperatingDay> = emptyMap(),
    @SerializedName("allow_manual_switching")
    val allowManualSwitching: Boolean = false,
    @SerializedName("disable_notifications_outside_operating_hours")
    val disableNotificationsOutsideOperatingHours: Boolean = false
)
