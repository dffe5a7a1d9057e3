/*
 * Gson model of a tariff entry: a type string, an integer id and nested AttributesX attributes.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

data class Tariff(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("attributes")
    val attributes: AttributesX = AttributesX()
)
