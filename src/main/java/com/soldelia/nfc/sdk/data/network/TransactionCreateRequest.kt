/*
 * Transaction-creation request body; annotations set each JSON key, and billing accepts either
 * card variant.
 */
package com.soldelia.nfc.sdk.data.network

import com.google.gson.annotations.SerializedName
import com.briveto.qrpay.data.network.models.common.AuthHeaders

internal data class TransactionCreateRequest(
    @SerializedName("auth")
    val authHeaders: AuthHeaders,
    @SerializedName("lang")
    val language: String? = "uk",
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("point")
    val point: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("fields")
    val fields: Map<String, String>? = null,
    @SerializedName("billing")
    val billing: Billing
)
