/*
 * Top-level newer device reply pairing one data object with included entries, both defaulting to
 * empty values rather than null.
 */
package com.synevik.library.repository.models.remote.device.new_api

import com.google.gson.annotations.SerializedName

data class NDeviceResponse(

    @SerializedName("data")
    val data: NDeviceData = NDeviceData(),

    @SerializedName("included")
    val included: List<NDeviceIncluded> = listOf()
)
