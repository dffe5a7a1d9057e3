/*
 * Card billing variant holding only number and expiry date, with no CVV key.
 */
package com.soldelia.nfc.sdk.data.network

import com.google.gson.annotations.SerializedName

internal data class BillingNoCVV(
    @SerializedName("card_number")
    val cardNumber: String,
    @SerializedName("expiry_date")
    val expiryDate: String,
) : Billing()
