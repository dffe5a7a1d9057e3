package com.synevik.library.repository.models.socket

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_id")
    private val event: String,
    @SerializedName("valid_until")
    private val validUnit: Int,
    @SerializedName(value = "signature", alternate = ["Signature"])
    private var signature: String
)
