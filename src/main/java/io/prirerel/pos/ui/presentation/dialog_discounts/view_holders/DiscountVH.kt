/*
 * Shows one discount row that either lets the user type an absolute amount or a percentage, or
 * displays a fixed percentage that reports taps to a listener. show() detaches both text watchers,
 * swaps in the new Discounts object, then either pre-fills the two fields and reattaches the
 * watchers or formats the fixed percentage. The watchers keep the fields mutually exclusive:
 * typing a non-blank value into one clears the other field and its value in the shared Discounts
 * object.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.view_holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.presentation.dialog_discounts.adapters.DiscountsOnClickListener
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Discounts
import kotlinx.android.synthetic.main.dialog_discounts_discount.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class DiscountVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.dialog_discounts_discount,
        parent,
        false
    )
) {

    /**
     * Replaced on each show() call; the watchers mutate whichever object is held here when they
     * fire, so typed values go into the Discounts passed by the caller.
     */
    private var discounts: Discounts = Discounts("0", "0")

    private val absoluteValueTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clearing discountPercentValue below fires percentTextWatcher if attached, whose
            // blank branch only empties discountPercent again, so the two watchers do not bounce
            // back and forth.
            val value = itemView.discountValue.text.toString()
            if (value.isNotBlank()) {
                itemView.discountPercentValue.setText("")
                discounts.discountPercent = ""
                discounts.discountValue = value
            } else {
                // Emptying the amount field leaves discountPercent untouched.
                discounts.discountValue = ""
            }
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    private val percentTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Mirrors the amount watcher: a non-blank percent clears the amount field and
            // discountValue.
            val value = itemView.discountPercentValue.text.toString()
            if (value.isNotBlank()) {
                itemView.discountValue.setText("")
                discounts.discountValue = ""
                discounts.discountPercent = value
            } else {
                discounts.discountPercent = ""
            }
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    fun show(
        discounts: Discounts,
        currency: String?,
        discountManualEnteringIsAvailable: Boolean,
        onDiscountsOnClickListener: DiscountsOnClickListener
    ) {
        itemView.currencyView.text = getCurrencySymbol(currency)
        // Detaching first means the setText calls in handleDiscountView do not fire the watchers,
        // and rebinding never stacks a second copy of each watcher; in fixed mode they stay
        // detached.
        itemView.discountValue.removeTextChangedListener(absoluteValueTextWatcher)
        itemView.discountPercentValue.removeTextChangedListener(percentTextWatcher)
        this.discounts = discounts
        if (discountManualEnteringIsAvailable) {
            handleManualEnteringView()
            itemView.discountValueViewGroup.visibility = View.VISIBLE
            itemView.discountPercentViewGroup.visibility = View.VISIBLE
            itemView.fixedDiscountView.visibility = View.GONE
        } else {
            handleFixedView(onDiscountsOnClickListener)
            itemView.discountValueViewGroup.visibility = View.GONE
            itemView.discountPercentViewGroup.visibility = View.GONE
            itemView.fixedDiscountView.visibility = View.VISIBLE
        }

    }

    private fun handleFixedView(onDiscountsOnClickListener: DiscountsOnClickListener) {
        itemView.fixedDiscountView.setOnClickListener { onDiscountsOnClickListener.onFixedDiscountClicked() }
        // For example, discountPercent "12.345" shows as "12.35 %" and a blank one as "0.00 %".
        itemView.fixedDiscountValue.text =
            getValidatedPercentDiscount(discounts.discountPercent) + " %"

    }

    /**
     * Expects a blank or decimal string; a non-blank value BigDecimal cannot parse throws
     * NumberFormatException.
     */
    private fun getValidatedPercentDiscount(discount: String): String {
        return if(discount.isBlank()){
            // Zero needs no rounding mode, so setScale(2) gives "0.00" exactly.
            BigDecimal.ZERO.setScale(2).toString()
        }else{
            // HALF_UP rounds to two places, so "7.005" becomes "7.01".
            BigDecimal(discount).setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    /**
     * Fields are filled while the watchers are off, so pre-filling does not rewrite discounts;
     * typing afterwards does.
     */
    private fun handleManualEnteringView() {
        handleDiscountView()
        itemView.discountValue.addTextChangedListener(absoluteValueTextWatcher)
        itemView.discountPercentValue.addTextChangedListener(percentTextWatcher)
    }

    private fun handleDiscountView() {
        // The amount takes priority: with discountValue "5" and discountPercent "10" only 5 is
        // shown and the percent field is emptied. Zero or negative values show empty fields, and
        // the blank checks run before parsing so an empty string is never handed to BigDecimal.
        if (discounts.discountValue.isNotBlank() && BigDecimal(discounts.discountValue) > BigDecimal.ZERO) {
            itemView.discountValue.setText(discounts.discountValue)
            itemView.discountPercentValue.setText("")
        } else if (discounts.discountPercent.isNotBlank() && BigDecimal(discounts.discountPercent) > BigDecimal.ZERO) {
            itemView.discountPercentValue.setText(discounts.discountPercent)
            itemView.discountValue.setText("")
        } else {
            itemView.discountPercentValue.setText("")
            itemView.discountValue.setText("")
        }
    }
}
