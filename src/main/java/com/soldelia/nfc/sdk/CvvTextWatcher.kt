package com.soldelia.nfc.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatButton

// Watcher for the CVV input field in the CVV dialog. If less than
// 3 characters are entered, the Confirm button is disabled.
internal class CvvTextWatcher(
    private val view: View
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val button = view.findViewById<AppCompatButton>(R.id.dialogCvvConfirm)
        // The Confirm button is enabled only at 3 or more characters; longer input is not limited
        // here.
        button.isEnabled = editable != null && editable.length >= 3
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //noop
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //noop
    }
}
