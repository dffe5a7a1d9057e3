/*
 * Builds and shows a non-cancelable AlertDialog from the dialog_soldelia_cvv layout, titled in the
 * transaction's language, and hands its three views to listener classes. The Confirm and Decline
 * listeners receive this runnable, the language and the dialog, while the text watcher receives
 * the inflated view.
 */
package com.soldelia.nfc.sdk

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

// Shows the CVV dialog on the UI thread for a scanned card; Confirm starts the payment with the
// entered CVV, Decline reports the payment as declined.
internal class CvvDialogRunnable(
    val manager: SDKManager,
    val cardNumber: String,
    val cardExpiryDate: String
) : Runnable {

    override fun run() {
        // Without transaction data or a language the code falls back to "uk"; any code other than
        // "en" or "ru" gets the same title as "uk".
        val language = manager.sdkInstance.transactionData?.language ?: "uk"
        // Inflated with no parent; setView below attaches it to the dialog.
        val dialogView = LayoutInflater.from(manager.activity).inflate(R.layout.dialog_soldelia_cvv, null)
        // Not cancelable, so back press and taps outside the dialog don't close it, leaving the
        // two buttons' listeners to end it.
        val dialog = AlertDialog.Builder(manager.activity)
            .setTitle(
                when (language) {
                    "en" -> "Enter CVV"
                    "ru" -> "Введите CVV"
                    else -> "Введіть CVV"
                }
            )
            .setView(dialogView)
            .setCancelable(false)
            .create()
        val confirm = dialogView.findViewById<AppCompatButton>(R.id.dialogCvvConfirm)
        // Confirm stays disabled until the watcher sees at least 3 characters.
        confirm.isEnabled = false
        // The listeners get this runnable rather than loose values, so manager, cardNumber and
        // cardExpiryDate reach them through its public properties.
        confirm.setOnClickListener(CvvConfirmListener(dialogView, this, language, dialog))
        dialogView.findViewById<AppCompatButton>(R.id.dialogCvvDecline)
            .setOnClickListener(CvvDeclineListener(this, language, dialog))
        dialogView.findViewById<AppCompatEditText>(R.id.dialogCvv)
            .addTextChangedListener(CvvTextWatcher(dialogView))
        // Shown only after every listener is attached and Confirm is disabled, so Confirm can't be
        // pressed before its handler and state are in place.
        dialog.show()
    }
}
