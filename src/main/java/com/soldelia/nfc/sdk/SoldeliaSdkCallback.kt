/*
 * Declares hooks for card-scan success or error, and payment progress, success or error.
 */
package com.soldelia.nfc.sdk

interface SoldeliaSdkCallback {
    fun onCardScanSuccess()
    fun onPaymentInProgress()
    fun onPaymentSuccess()
    fun onPaymentError(error: Throwable)
    fun onCardScanError(error: Throwable)
}
