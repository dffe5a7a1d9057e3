/*
 * Device attributes holding city, country and secret strings, each left null when missing from the
 * JSON.
 */
package com.synevik.library.repository.models.remote.device

import com.google.gson.annotations.SerializedName

data class SecretAttributes(

    @SerializedName("city")
    var city: String?,

    @SerializedName("country")
    var country: String?,

    @SerializedName("secret")
    var secret: String?

)
