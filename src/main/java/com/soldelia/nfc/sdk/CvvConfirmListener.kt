/*
 * Handles the CVV dialog's confirm click: closes the dialog, reads the entered CVV and passes it
 * to SDKManager.initiatePayment, together with the card number and expiry date held by the dialog
 * runnable.
 */
package com.soldelia.nfc.sdk

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

// Callback which is called in case user confirms payment
internal class CvvConfirmListener(
    private val dialogView: View,
    private val dialogRunnable: CvvDialogRunnable,
    private val language: String,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        val dialogCvv = dialogView.findViewById<AppCompatEditText>(R.id.dialogCvv)
        val cvv = dialogCvv.text.toString()
        // A non-null CVV here makes initiatePayment send BillingCVV instead of BillingNoCVV.
        dialogRunnable.manager.initiatePayment(
            dialogRunnable.cardNumber,
            dialogRunnable.cardExpiryDate,
            cvv
        )
    }

}
