/*
 * Wraps a rating record under data and an optional message that stays null when the JSON omits it.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingResponse(

    @SerializedName("data")
    val data: NRatingData = NRatingData(),

    @SerializedName("message")
    val message: NRatingMessage? = null
)
