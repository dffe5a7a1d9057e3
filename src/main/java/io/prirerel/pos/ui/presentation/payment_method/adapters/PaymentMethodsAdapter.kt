/*
 * Shows payment methods and groups in one RecyclerView list, with every payment method placed
 * before every group. setData replaces both backing lists and redraws the whole list. The
 * view-type and bind methods split positions at paymentMethods.size, and each bound row passes its
 * tap to the listener given in the constructor.
 */
package io.prirerel.pos.ui.presentation.payment_method.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.presentation.payment_method.entities.Group
import io.prirerel.pos.ui.presentation.payment_method.viewholders.GroupVH
import io.prirerel.pos.ui.presentation.payment_method.viewholders.PaymentMethodVH

class PaymentMethodsAdapter(private val presenter: PaymentMethodClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val paymentMethods = arrayListOf<PaymentMethodDB>()
    private val groups = arrayListOf<Group>()

    /**
     * A null list counts as empty. The elements are copied into the adapter's own lists, so later
     * changes to the caller's lists show only after another setData.
     */
    fun setData(paymentMethods: List<PaymentMethodDB>?,
                groups: List<Group>?) {
        this.paymentMethods.clear()
        this.groups.clear()
        if (paymentMethods != null) {
            this.paymentMethods.addAll(paymentMethods)
        }
        if (groups != null) {
            this.groups.addAll(groups)
        }
        notifyDataSetChanged()
    }

    /**
     * First we will show all Payment methods.
     * After we will show all Groups.
     */

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 payment methods and 2 groups, positions 0 to 2 are payment methods
        // and positions 3 to 4 are groups.
        return if (position < paymentMethods.size) {
            ViewType.PaymentMethod.ordinal
        } else {
            ViewType.Group.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.PaymentMethod.ordinal) {
            PaymentMethodVH(parent)
        } else {
            GroupVH(parent)
        }
    }

    override fun getItemCount(): Int = paymentMethods.size + groups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            ViewType.PaymentMethod.ordinal -> {
                val paymentMethod = paymentMethods[position]
                (holder as PaymentMethodVH).setPaymentMethod(paymentMethod)
                // The listener is set again on every bind, so a recycled view reports the item it
                // now shows.
                holder.itemView.setOnClickListener {
                    presenter.onPaymentMethodClicked(paymentMethod)
                }
            }
            ViewType.Group.ordinal -> {
                // The position is offset by the payment-method count, so position 4 with 3 methods
                // reads groups[1].
                val group = groups[position - paymentMethods.size]
                (holder as GroupVH).setGroup(group)
                holder.itemView.setOnClickListener {
                    presenter.onGroupClicked(group)
                }
            }
        }
    }

    private enum class ViewType {
        PaymentMethod, Group
    }
}
