/*
 * Shows a RecyclerView whose first row is a header and whose other rows are payment items, one for
 * each entry in a private list. setData replaces that list and redraws every row. Position 0
 * always maps to the header, so item rows are offset by one. Item holders get the shared keyboard
 * view when they are created, and the event listener on every bind.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import io.prirerel.pos.ui.presentation.cash_calculator.viewholders.HeaderVH
import io.prirerel.pos.ui.presentation.cash_calculator.viewholders.PaymentItemVH
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

class CashCalculatorAdapter(
        private val presenter: CashCalculatorEventListener,
        private val keyboardView: PaymentKeyboard) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val paymentItems: ArrayList<PaymentItem> = ArrayList()

    enum class ViewType {
        HEADER, PAYMENT_ITEM
    }

    fun setData(data: List<PaymentItem>?) {
        paymentItems.clear()
        data?.let {
            paymentItems.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return ViewType.HEADER.ordinal
        return ViewType.PAYMENT_ITEM.ordinal
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ViewType.HEADER.ordinal -> {
                HeaderVH(parent)
            }
            else -> {
                PaymentItemVH(parent, keyboardView)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so a null or empty list still shows one row.
        return paymentItems.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Header rows are not bound at all; item rows read paymentItems[position - 1], so
            // position 3 shows the third item.
            holder.itemViewType == ViewType.PAYMENT_ITEM.ordinal -> {
                (holder as PaymentItemVH)
                        .setCashCalculatorEventListener(presenter)
                        .showData(paymentItems[position - 1])
            }
        }
    }
}
