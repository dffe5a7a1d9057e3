/*
 * Shows the calculator's total amount with its currency symbol and lets the user type a new total
 * on a PaymentKeyboard passed in by the caller. At construction it turns off the system keyboard
 * for the field and covers the field with a hover view. Tapping that view hands the field and the
 * button callbacks to the keyboard and binds a CashAmountEnteringFacade. OK closes the keyboard,
 * frees its tag and reports the parsed amount to the event listener.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorView
import io.prirerel.pos.ui.presentation.cash_calculator.adapters.CashCalculatorEventListener
import io.prirerel.pos.ui.views.keyboard.CashAmountEnteringFacade
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

import kotlinx.android.synthetic.main.cashcalculator_total.view.*

import java.math.BigDecimal
import java.math.RoundingMode

class TotalVH(parentView: ViewGroup, private val keyboardView: PaymentKeyboard,
                private val eventListener: CashCalculatorEventListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context)
        .inflate(R.layout.cashcalculator_total, parentView, false)), PaymentKeyboard.OnButtonClickListener {

    private val cashAmountEnteringFacade: CashAmountEnteringFacade

    /**
     * handleKeyboard runs before the facade is assigned, which works because the facade is only
     * read inside the click handler, and that fires after construction.
     */
    init {
        handleKeyboard()
        cashAmountEnteringFacade = CashAmountEnteringFacade()
    }

    /**
     * Only fills the field and the symbol; eventListener is told about a total only when OK is
     * pressed.
     */
    fun setTotal(total: BigDecimal, currency: String?) {
        itemView.countEditText.setText(total.toString())
        itemView.currencyView.text = getCurrencySymbol(currency)
    }

    override fun onOkClicked() {
        keyboardView.visibility = View.GONE
        keyboardView.tag = null
        itemView.totalEditTextHoverView.visibility = View.VISIBLE
        itemView.countEditText.clearFocus()
        val amountString = itemView.countEditText.text.toString()
        // Text that fails isFloat is reported as zero with scale 2, that is 0.00; valid text such
        // as 12.5 becomes BigDecimal 12.5.
        eventListener.onTotalEntered(if (amountString.isFloat()) BigDecimal(amountString) else BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP))
    }

    override fun onFixedValueClicked(value: String) {}

    private fun handleKeyboard() {
        // Runs at construction, so the shortcuts are hidden on the keyboard as soon as this holder
        // is created.
        keyboardView.hideShortcuts()
        itemView.countEditText.showSoftInputOnFocus = false
        itemView.countEditText.clearFocus()
        itemView.totalEditTextHoverView.visibility = View.VISIBLE
        itemView.totalEditTextHoverView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (totalIsEditable()) {
                    itemView.countEditText.requestFocus()
                    itemView.totalEditTextHoverView.visibility = View.GONE
                    keyboardView.setInputConnection(itemView.countEditText.onCreateInputConnection(EditorInfo()))
                    keyboardView.setOnButtonClickListener(this@TotalVH)
                    // The tag tells payment rows that the total owns the keyboard, so their
                    // overlays ignore taps until OK clears it.
                    keyboardView.tag = CashCalculatorView.KEYBOARD_TAG_TOTAL
                    keyboardView.visibility = View.VISIBLE
                    // The facade is bound to the field and the keyboard again each time editing
                    // starts.
                    cashAmountEnteringFacade.bind(itemView.countEditText, keyboardView)
                }
            }
        })

    }

    /**
     * Checks visibility, not the tag, so the total cannot be edited while the keyboard is open for
     * any row.
     */
    private fun totalIsEditable(): Boolean {
        return !(keyboardView.visibility == View.VISIBLE)
    }

}
