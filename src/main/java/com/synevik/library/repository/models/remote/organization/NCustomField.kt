/*
 * Maps the id, title and type strings of a custom field from JSON through Gson.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Any absent key leaves an empty string.
 */
data class NCustomField(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: String = ""
)
