/*
 * Pairs a card number with an expiry date, both stored as strings.
 */
package com.soldelia.nfc.sdk.data.local

data class CardData(
    val cardNumber: String,
    val cardExpiryDate: String
)
