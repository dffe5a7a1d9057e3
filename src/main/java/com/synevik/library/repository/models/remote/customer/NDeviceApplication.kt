/*
 * A relationship object whose data may be null. The inner object defaults to id 0 and type
 * "applications", so a relation needs only its id set.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

/** The application (mobile chat) a device registers under: {"data": {"id": ..., "type": "applications"}}. */
data class NDeviceApplication(
    @SerializedName("data") val data: NDeviceApplicationData? = null
)

data class NDeviceApplicationData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: String = "applications"
)
