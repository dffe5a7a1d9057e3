/*
 * Envelope pairing a list of sections with a success flag that stays false unless the JSON sets
 * it.
 */
package com.synevik.library.repository.models.remote.knowledge_base.sections

import com.google.gson.annotations.SerializedName

data class NKbSectionResponse(
    @SerializedName("data") val data: List<NKbSection> = emptyList(),
    @SerializedName("success") val success: Boolean = false
)
