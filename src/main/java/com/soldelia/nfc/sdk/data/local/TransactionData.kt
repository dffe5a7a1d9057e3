/*
 * Bundles payment inputs; only fields (null), a 15-minute timeout and a 1000 ms in-progress delay
 * have defaults.
 */
package com.soldelia.nfc.sdk.data.local

data class TransactionData(
    val appID: Int,
    val appToken: String,
    val serviceId: String,
    val point: String,
    val amount: String,
    val isCVVRequired: Boolean,
    val language: String,
    val fields: Map<String, String>? = null,
    val paymentTimeoutInMinutes: Int = 15,
    val paymentInProgressDelayInMilliseconds: Long = 1000L
)
