/*
 * A list of categories under "data" with a success flag; missing fields default to an empty list
 * and false.
 */
package com.synevik.library.repository.models.remote.knowledge_base.categories

import com.google.gson.annotations.SerializedName

data class NKbCategoriesResponse(
    @SerializedName("data") val data: List<NKbCategory> = emptyList(),
    @SerializedName("success") val success: Boolean = false
)
