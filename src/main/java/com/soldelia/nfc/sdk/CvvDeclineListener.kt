/*
 * Handles the CVV dialog's decline click: closes the dialog and reports a user-declined payment
 * error through both the optional callback and the event manager.
 */
package com.soldelia.nfc.sdk

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.soldelia.nfc.sdk.data.local.Events
import com.soldelia.nfc.sdk.data.local.PaymentError

// Callback which is called in case user declines making payment
internal class CvvDeclineListener(
    private val dialogRunnable: CvvDialogRunnable,
    private val language: String,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialogRunnable.manager.callback?.onPaymentError(PaymentError("Payment was declined by user"))
        dialogRunnable.manager.eventManager.event = Events.PaymentError(PaymentError("Payment was declined by user"))
        // Clearing the flag lets the NFC handler act on the next scanned card, since it ignores
        // scans while a payment is in progress.
        dialogRunnable.manager.isPaymentInProgress = false
    }
}
