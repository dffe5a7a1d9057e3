/*
 * Holds the single info text, which stays empty when the key is absent.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

data class NRatingMessage(

    @SerializedName("info")
    val info: String = ""
)
