/*
 * Backs a RecyclerView that lists one header row, one row per payment and a trailing add-payment
 * row. setData copies the payments and summary values, then notifyDataSetChanged makes the list
 * rebind. clearData empties the payments, which hides every row. Row types depend on position
 * alone, so payment indices are offset by one for the header. The shared listener and keyboard are
 * handed to each bound row.
 */
package io.prirerel.pos.ui.presentation.payment.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.presentation.payment.view_holders.AddVH
import io.prirerel.pos.ui.presentation.payment.view_holders.HeaderVH
import io.prirerel.pos.ui.presentation.payment.view_holders.PaymentMethodVH
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

class PaymentContentAdapter
(private var onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener, private val keyboard: PaymentKeyboard) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val payments: MutableList<Payment> = mutableListOf()
    private var total: String = ""
    private var equallySplitted: Boolean = false
    // Counts payments whose method is not the Voucher display name. It is recomputed on each
    // setData and passed to both the payment rows and the add row.
    private var notVouchersPaymentsCount: Int = 0
    private var vouchersAvailable: Boolean = false
    private var legalEntityName: String? = null
    // True until the first payment row is bound, then false from then on; clearData does not reset
    // it.
    private var firstOpening: Boolean = true

    fun setData(payments: List<Payment>, total: String, legalEntityName: String?, vouchersAvailable: Boolean, equallySplitted: Boolean?) {
        this.payments.clear()
        this.payments.addAll(payments)
        handleAddPaymentButtonVisibilityForNotSplittedState(payments)
        this.total = total
        this.vouchersAvailable = vouchersAvailable
        this.legalEntityName = legalEntityName
        // A null split flag keeps the previous value rather than resetting it.
        if (equallySplitted != null) {
            this.equallySplitted = equallySplitted
        }
        notifyDataSetChanged()
    }

    private fun handleAddPaymentButtonVisibilityForNotSplittedState(payments: List<Payment>) {
        this.notVouchersPaymentsCount = payments.count { PaymentMethod.Voucher.displayName!! != it.paymentMethod }
    }

    fun clearData() {
        payments.clear()
        total = ""
        equallySplitted = false
        notifyDataSetChanged()
    }

    // With 2 payments, itemCount is 4, so position 0 is the header, position 3 is the add row, and
    // positions 1–2 are payment rows.
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                Type.HEADER.ordinal
            }
            position == itemCount - 1 -> {
                Type.ADD_PAYMENT.ordinal
            }
            else -> {
                Type.PAYMENT_METHOD.ordinal
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == Type.HEADER.ordinal) {
            return HeaderVH(parent)
        } else if (viewType == Type.PAYMENT_METHOD.ordinal) {
            return PaymentMethodVH(parent)
        }
        return AddVH(parent)
    }

    override fun getItemCount(): Int {
        // An empty payments list shows no rows at all, not even the header or add row; otherwise
        // two extra rows are added.
        return if (payments.isEmpty()) 0 else payments.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        when {
            type == Type.HEADER.ordinal -> {
                (holder as HeaderVH).show(legalEntityName, total, equallySplitted, onPaymentCredentialsUpdateListener)
            }
            type == Type.PAYMENT_METHOD.ordinal -> {
                // Position 1 maps to payments[0] because the header occupies position 0.
                val payment = payments[position - 1]
                val paymentMethodVH = holder as PaymentMethodVH
                paymentMethodVH.showPayment(notVouchersPaymentsCount, keyboard, payment, "", equallySplitted, onPaymentCredentialsUpdateListener, firstOpening)
                firstOpening = false
            }
            type == Type.ADD_PAYMENT.ordinal -> {
                val addVH = holder as AddVH
                addVH.show(equallySplitted, vouchersAvailable, notVouchersPaymentsCount, onPaymentCredentialsUpdateListener)
            }
        }
    }

    private enum class Type {
        HEADER, PAYMENT_METHOD, ADD_PAYMENT
    }
}
