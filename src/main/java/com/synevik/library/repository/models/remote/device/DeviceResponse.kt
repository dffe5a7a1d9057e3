/*
 * Gson-mapped top-level device reply; the data object and the included list may each be null.
 */
package com.synevik.library.repository.models.remote.device

import com.google.gson.annotations.SerializedName

data class DeviceResponse(

    @SerializedName("data")
    var data: Data?,

    @SerializedName("included")
    var included: List<Included>?

)
