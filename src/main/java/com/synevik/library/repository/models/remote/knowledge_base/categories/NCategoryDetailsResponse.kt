/*
 * One category under "data" with a success flag; missing fields default to an empty category and
 * false.
 */
package com.synevik.library.repository.models.remote.knowledge_base.categories

import com.google.gson.annotations.SerializedName

data class NCategoryDetailsResponse(
    @SerializedName("data") val data: NKbCategory = NKbCategory(),
    @SerializedName("success") val success: Boolean = false
)
