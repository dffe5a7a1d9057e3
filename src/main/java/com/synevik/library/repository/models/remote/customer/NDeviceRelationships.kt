/*
 * Gson model linking a device to its customer and application; either may be absent, leaving null.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

data class NDeviceRelationships(
    @SerializedName("customer") val customer: NDeviceCustomer? = null,
    @SerializedName("application") val application: NDeviceApplication? = null
)
