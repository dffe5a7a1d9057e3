/*
 * Drives an amount EditText from a PaymentKeyboard as a two-decimal number, shifting digits in
 * from the right and dropping them on delete. bind installs the listeners; unbind clears only the
 * keyboard ones and leaves the field's click listener set.
 */
package io.prirerel.pos.ui.views.keyboard

import android.widget.EditText

class CashAmountEnteringFacade {

    fun bind(amountEditText: EditText, keyboard: PaymentKeyboard) {

        // Tapping the field resets it to 0.00, the form both listeners expect: digits around a
        // single dot followed by two decimals.
        amountEditText.setOnClickListener {
            amountEditText.setText("0.00")
        }

        keyboard.setOnDeleteButtonClickListener(object : PaymentKeyboard.OnDeleteButtonClickListener {
            override fun onDeleteClicked() {
                val currentNumStr = amountEditText.text.toString().replaceFirst(".", "")

                // Drops the last digit and left-pads to three so one integer digit remains; for
                // example, 0.05 becomes 005, then 00, then 000, shown as 0.00.
                var preparedStr = currentNumStr.substring(0, currentNumStr.length - 1)
                while (preparedStr.length < 3) {
                    preparedStr = "0" + preparedStr
                }

                val formattedNumStr = preparedStr.substring(0, preparedStr.length - 2) + "." + preparedStr.substring(preparedStr.length - 2)
                amountEditText.setText(formattedNumStr)
            }
        })

        keyboard.setOnDigitButtonClickListener(object : PaymentKeyboard.OnDigitButtonClickListener {
            override fun onDigitClicked(digit: String) {
                var currentNumStr = amountEditText.text.toString().replaceFirst(".", "")
                currentNumStr += digit
                // Only one leading zero is removed per press: 0.05 plus 3 gives 0053, then 053,
                // shown as 0.53, while 5.37 plus 1 keeps 5371 and shows 53.71.
                if (currentNumStr[0] == '0') {
                    currentNumStr = currentNumStr.substring(1)
                }
                val formattedNumStr = currentNumStr.substring(0, currentNumStr.length - 2) + "." + currentNumStr.substring(currentNumStr.length - 2)
                amountEditText.setText(formattedNumStr)
            }
        })
    }

    fun unbind(keyboard: PaymentKeyboard) {
        keyboard.setOnDeleteButtonClickListener(null)
        keyboard.setOnDigitButtonClickListener(null)
    }
}
