/*
 * Card billing variant carrying number, expiry date and CVV, serialized by Gson under snake_case
 * keys.
 */
package com.soldelia.nfc.sdk.data.network

import com.google.gson.annotations.SerializedName

internal data class BillingCVV(
    @SerializedName("card_number")
    val cardNumber: String,
    @SerializedName("expiry_date")
    val expiryDate: String,
    @SerializedName("cvv")
    val cvv: String,
) : Billing()
