/*
 * Starts editing the total when the hover view over the total field is tapped while the keyboard
 * is hidden. It routes PaymentKeyboard input into the count EditText. On OK it restores the
 * read-only state and sends the parsed total to the presenter.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import io.prirerel.pos.R
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

import java.math.BigDecimal
import java.math.RoundingMode

internal class CashCalculatorFragmentHandleTotalKeyboard1(
    private val fragment: CashCalculatorFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps while the keyboard is already visible are ignored.
        if (fragment.totalIsEditable()) {
            // The tag marks the keyboard as editing the total; it is reset to null on OK.
            fragment.requireView().findViewById<PaymentKeyboard>(R.id.keyboardView).tag =
                CashCalculatorView.KEYBOARD_TAG_TOTAL
            fragment.requireView()
                .findViewById<EditText>(R.id.countEditText).requestFocus()
            // Hiding the hover view lets the EditText itself take touches while editing.
            fragment.requireView()
                .findViewById<View>(R.id.totalEditTextHoverView).visibility = View.GONE
            // The keyboard writes through an input connection created from the count field, so key
            // presses edit that field's text.
            fragment.requireView()
                .findViewById<PaymentKeyboard>(R.id.keyboardView)
                .setInputConnection(
                    fragment.requireView().findViewById<EditText>(R.id.countEditText)
                        .onCreateInputConnection(EditorInfo())
                )
            fragment.requireView()
                .findViewById<PaymentKeyboard>(R.id.keyboardView)
                .setOnButtonClickListener(object :
                    PaymentKeyboard.OnButtonClickListener {
                    override fun onOkClicked() {
                        // These steps reverse the opening ones: the keyboard is hidden, the hover
                        // view comes back and focus is cleared. Hiding the keyboard first makes
                        // totalIsEditable true again for the next tap.
                        fragment.requireView()
                            .findViewById<PaymentKeyboard>(R.id.keyboardView).visibility =
                            View.GONE
                        fragment.requireView()
                            .findViewById<View>(R.id.totalEditTextHoverView).visibility =
                            View.VISIBLE
                        fragment.requireView()
                            .findViewById<EditText>(R.id.countEditText)
                            .clearFocus()
                        val totalString = fragment.requireView()
                            .findViewById<EditText>(R.id.countEditText)
                            .text.toString()
                        // Text for which isFloat holds is turned into a BigDecimal as written, so
                        // "12.5" gives 12.5; otherwise the presenter gets zero at scale 2, which
                        // is 0.00.
                        fragment.presenter.onTotalEntered(
                            if (totalString.isFloat()) BigDecimal(totalString) else BigDecimal.ZERO.setScale(
                                2,
                                RoundingMode.HALF_UP
                            )
                        )
                        fragment.requireView()
                            .findViewById<PaymentKeyboard>(R.id.keyboardView).tag =
                            null
                        // Unbinding on OK pairs with the bind at the end of onClick, so each
                        // editing session binds the facade once.
                        fragment.cashAmountEnteringFacade.unbind(
                            fragment.requireView()
                                .findViewById(R.id.keyboardView)
                        )
                    }

                    override fun onFixedValueClicked(fixedValueString: String) {

                    }
                })
            fragment.requireView()
                .findViewById<PaymentKeyboard>(R.id.keyboardView).visibility =
                View.VISIBLE
            // The facade is bound last, after the keyboard is visible and its listeners are in
            // place.
            fragment.cashAmountEnteringFacade.bind(
                fragment.requireView().findViewById(R.id.countEditText),
                fragment.requireView().findViewById(R.id.keyboardView)
            )
        }
    }

}
