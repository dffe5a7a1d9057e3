/*
 * Shows a list of payments in a RecyclerView, one PaymentVH row per payment, all formatted with
 * the single currency code passed to setData.
 */
package io.prirerel.pos.ui.presentation.dialog_payments.adapters

import android.view.ViewGroup

import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.dialog_payments.viewholders.PaymentVH

internal class PaymentsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<PaymentVH>() {
  private var currencyCode = ""
  private val payments = ArrayList<Payment>()

  /**
   * Copies the list into its own; null gives zero rows. All rows redraw since no per-item change
   * is reported.
   */
  fun setData(currencyCode: String, payments: List<Payment>?) {
    this.currencyCode = currencyCode

    this.payments.clear()
    payments?.also { this.payments.addAll(it) }

    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentVH {
    return PaymentVH(parent)
  }

  override fun getItemCount() = payments.size

  override fun onBindViewHolder(holder: PaymentVH, position: Int) {
    holder.showPayment(currencyCode, payments[position])
  }
}
