/*
 * Gson model of a tag; missing fields leave id at 0 and name and color null.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

data class NTag(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null
)
