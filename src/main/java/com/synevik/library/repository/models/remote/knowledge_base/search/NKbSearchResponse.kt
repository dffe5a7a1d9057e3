/*
 * Top-level search response whose data object falls back to its defaults when the key is absent.
 */
package com.synevik.library.repository.models.remote.knowledge_base.search

import com.google.gson.annotations.SerializedName

data class NKbSearchResponse(

    @SerializedName("data")
    val data: NKbSearchData = NKbSearchData()
)
