package com.synevik.library.repository.models.remote.knowledge_base.base

import com.google.gson.annotations.SerializedName

/** The knowledge base's own settings; the SDK only requests it to refresh the knowledge base. */
data class NKbConfigResponse(
    @SerializedName("data") val data: Map<String, Any?>? = null,
    @SerializedName("success") val success: Boolean = false
)
