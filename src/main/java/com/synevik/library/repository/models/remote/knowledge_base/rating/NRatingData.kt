/*
 * Gson-mapped rating record; every field has a default, so keys missing from the JSON stay 0 or
 * empty.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingData(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("article")
    val article: Int = 0,

    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("createdAt")
    val createdAt: String = ""
)
