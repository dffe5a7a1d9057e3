/*
 * Defines a closed set of scan and payment events; only the two error events carry a Throwable.
 */
package com.soldelia.nfc.sdk.data.local

sealed class Events {
    object None : Events()
    object CardScanSuccess : Events()
    data class CardScanError(val error: Throwable) : Events()
    object PaymentInProgress: Events()
    object PaymentSuccess: Events()
    data class PaymentError(val error: Throwable) : Events()
}
