/*
 * Shows PM rows followed by one extra button row in a RecyclerView. showPMs replaces the adapter's
 * own list and redraws every row. getItemCount adds one row for the button, and getItemViewType
 * picks the row kind from the position alone. PM rows are bound through PMVH, which flips the PM
 * object held here. Taps on the button row go to the same listener.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.vh.PMVH
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.vh.RequestAnotherPaymentMethodVH
import saldo.ui_utils.extensions.setOnSafeClickListener

class PMAdapter(private val listener: OnPMClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class ViewType {
        PaymentMethod, Button
    }

    /**
     * The adapter owns this list, but PMVH changes the selected flag on these same PM objects when
     * a row is tapped.
     */
    private val data = ArrayList<PM>()

    fun showPMs(data: List<PM>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than PaymentMethod's ordinal gets the button holder.
        return if (ViewType.PaymentMethod.ordinal == viewType) PMVH(listener, parent)
        else RequestAnotherPaymentMethodVH(parent)
    }

    // The last row is always the "request another payment method" button.
    override fun getItemViewType(position: Int): Int {
        return if (position == this.itemCount - 1) ViewType.Button.ordinal
        else ViewType.PaymentMethod.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ViewType.PaymentMethod.ordinal -> {
                (holder as PMVH).show(data[position])
            }

            ViewType.Button.ordinal -> {
                (holder as RequestAnotherPaymentMethodVH).itemView.setOnSafeClickListener {
                    listener.onRequestAnotherPMClicked()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // With an empty list this is 1, so only the button row shows.
        return data.size + 1
    }
}
