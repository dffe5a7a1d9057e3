/*
 * Groups device attributes and relationships with a type that defaults to "devices", each mapped
 * to its named JSON key.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

data class NDeviceData(
    @SerializedName("attributes")
    val attributes: NDeviceAttributes? = null,
    @SerializedName("relationships")
    val relationships: NDeviceRelationships? = null,
    @SerializedName("type")
    val type: String = "devices"
)
