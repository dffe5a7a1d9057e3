/*
 * Primary device object of the newer response, defaulting to an empty type, id 0 and empty
 * attributes.
 */
package com.synevik.library.repository.models.remote.device.new_api

import com.google.gson.annotations.SerializedName

data class NDeviceData(

    @SerializedName("type")
    val type: String = "",

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("attributes")
    val attributes: NDeviceAttributes = NDeviceAttributes()
)
