/*
 * Gson model for a status object with a numeric code and message.
 */
package com.briveto.qrpay.data.network.models.common

import com.google.gson.annotations.SerializedName

data class ResponseStatus(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
)
