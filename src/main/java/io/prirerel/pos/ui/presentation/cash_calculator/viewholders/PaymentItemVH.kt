/*
 * Shows one payment denomination row and lets its count be edited on a PaymentKeyboard passed in
 * by the caller, not on the system keyboard. showData binds a PaymentItem and sets up a clickable
 * overlay that claims the keyboard. The typed count is saved when the field loses focus or when OK
 * is pressed. Both paths parse the text, revert text that is not accepted, restyle the coin or
 * bill label and notify the event listener. The keyboard's tag records which kind of row currently
 * owns it.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorView
import io.prirerel.pos.ui.presentation.cash_calculator.adapters.CashCalculatorEventListener
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

import kotlinx.android.synthetic.main.cashcalculator_coin.view.*

import java.math.BigDecimal

class PaymentItemVH(parentView: ViewGroup, private val keyboardView: PaymentKeyboard)
    : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context)
        .inflate(R.layout.cashcalculator_coin, parentView, false)), PaymentKeyboard.OnButtonClickListener {

    /**
     * Null until showData runs; the focus, click and OK handlers read it later, so rebinding
     * changes which item they update.
     */
    private var paymentItem: PaymentItem? = null
    /**
     * Optional; when it is unset, count changes are still stored in the item but nobody is
     * notified.
     */
    private var cashCalculatorEventListener: CashCalculatorEventListener? = null

    /**
     * Returns this so binding can be chained with setCashCalculatorEventListener.
     */
    fun showData(paymentItem: PaymentItem) : PaymentItemVH {
        this.paymentItem = paymentItem
        itemView.amountTextView.text = paymentItem.title
        itemView.countEditText.setText(paymentItem.count.toString())
        // Stops the system keyboard from appearing, so only the PaymentKeyboard edits the count.
        itemView.countEditText.showSoftInputOnFocus = false
        // The overlay is visible again on every bind, so taps reach its click listener instead of
        // the field.
        itemView.countClickableArea.visibility = View.VISIBLE

        updateBillCoinBackground()

        // Losing focus saves the count the same way onOkClicked does, so leaving the field by
        // other means still stores or reverts it.
        itemView.countEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    itemView.countClickableArea.visibility = View.VISIBLE
                    val countString = itemView.countEditText.text.toString()
                    if (countString.isInt()) {
                        this@PaymentItemVH.paymentItem?.count = countString.toInt()
                    } else {
                        // Text rejected by isInt is replaced with the stored count, so an item
                        // holding 3 shows 3 again.
                        itemView.countEditText.setText(this@PaymentItemVH.paymentItem?.count.toString())
                    }
                    updateBillCoinBackground()
                    cashCalculatorEventListener?.onPaymentItemAmountUpdated()
                }
            }
        }

        itemView.countClickableArea.setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The keyboard opens only when its tag is null or marks a payment row; while the
                // total holds it, taps here do nothing.
                if (hoverIsClickable()) {
                    prepareKeyboard()
                    // Sends the keyboard's key presses into this row's count field through a new
                    // input connection.
                    keyboardView.setInputConnection(itemView.countEditText.onCreateInputConnection(EditorInfo()))
                    keyboardView.visibility = View.VISIBLE
                    itemView.countEditText.requestFocus()
                    // Hiding the overlay lets the focused field take input until OK or a focus
                    // loss brings the overlay back.
                    itemView.countClickableArea.visibility = View.GONE
                }
            }
        })

        return this
    }

    private fun hoverIsClickable() = keyboardView.tag == null ||
            CashCalculatorView.KEYBOARD_TAG_PAYMENT_ITEM == keyboardView.tag

    private fun prepareKeyboard() {
        keyboardView.tag = CashCalculatorView.KEYBOARD_TAG_PAYMENT_ITEM
        keyboardView.setOnButtonClickListener(this)
        keyboardView.hideShortcuts()
    }

    override fun onOkClicked() {
        itemView.countClickableArea.visibility = View.VISIBLE
        keyboardView.visibility = View.GONE
        // Clearing focus can trigger the focus listener set in showData, which runs the same save
        // steps as below.
        itemView.countEditText.clearFocus()
        val countString = itemView.countEditText.text.toString()
        if (countString.isInt()) {
            this@PaymentItemVH.paymentItem?.count = countString.toInt()
        } else {
            itemView.countEditText.setText(this@PaymentItemVH.paymentItem?.count.toString())
        }
        updateBillCoinBackground()
        cashCalculatorEventListener?.onPaymentItemAmountUpdated()
        // Releasing the tag lets the next tapped row claim the keyboard.
        keyboardView.tag = null
    }

    private fun updateBillCoinBackground() {
        // values below one are shown as coins, the rest as bills
        val isCoin = BigDecimal.ONE > paymentItem?.value
        itemView.amountTextView.setBackgroundResource(if (isCoin) R.drawable.bg_coin else R.drawable.bg_bill)
        // The label is selected unless a bound item has count 0: an item with count 2 is selected,
        // one with 0 is not.
        itemView.amountTextView.isSelected = !(paymentItem != null && paymentItem!!.count == 0)
        val layoutParams = itemView.amountTextView.layoutParams
        // Coins get the dp30 width and bills the dp50 width; assigning layoutParams back makes the
        // view apply the new width.
        layoutParams.width = itemView.context.resources.getDimensionPixelSize(if (isCoin) R.dimen.dp30 else R.dimen.dp50)
        itemView.amountTextView.layoutParams = layoutParams
    }

    /**
     * Fixed-value buttons have no effect here, and prepareKeyboard hides the shortcuts anyway.
     */
    override fun onFixedValueClicked(value: String) { }

    fun setCashCalculatorEventListener(listener: CashCalculatorEventListener) : PaymentItemVH {
        this.cashCalculatorEventListener = listener
        return this
    }

}
