/*
 * Device attributes for the newer response, adding a push token; every parameter defaults to an
 * empty string, so Kotlin also provides a no-argument constructor.
 */
package com.synevik.library.repository.models.remote.device.new_api

import com.google.gson.annotations.SerializedName

data class NDeviceAttributes(
    @SerializedName("secret")
    val secret: String = "",

    @SerializedName("country")
    val country: String = "",

    @SerializedName("city")
    val city: String = "",

    @SerializedName("push_token")
    val pushToken: String = ""
)
