/*
 * Binds an Order to one row of the order history list and forwards row clicks to
 * OnOrderHistoryAdapterEventsListener. showOrder is the single entry point. It fills the
 * timestamp, the top identifier, its colour, the total, the paid marker and the status label. It
 * then attaches a click listener that captures the order and position given at bind time. Tablet
 * selection highlighting is applied only when isTablet() is true.
 */
package io.prirerel.pos.ui.presentation.order_history.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.briraren.enumerated.OrderStatus
import com.briraren.somaprinterssdk.utils.Utils

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.order_history.adapters.OnOrderHistoryAdapterEventsListener
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class OrderVH(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.fragment_orderhistory_item, parent, false)) {

    /**
     * Holders are recycled, so every field is reassigned on each bind; selected is applied only on
     * tablets.
     */
    fun showOrder(order: Order,
                  selected: Boolean,
                  position: Int,
                  deviceId: String,
                  onOrderHistoryAdapterEventsListener: OnOrderHistoryAdapterEventsListener) {
        // On phones isSelected is left untouched.
        if (itemView.context.isTablet()) {
            itemView.isSelected = selected
        }

        showOrderCreatedTimestamp(order.createdTimestamp)
        showOrderTopIdentifier(order.businessDayNumber, order.uid)
        // Orders whose deviceId equals the given deviceId get colorPrimary for the identifier
        // text, and all others get text_color.
        handleOrderIdentifierColor(order, deviceId)

        itemView.findViewById<RobotoBoldTextView>(R.id.orderTotal).text = order.getFormattedTotal()

        val paidView = itemView.findViewById<RobotoRegularTextView>(R.id.paidView)
        // GONE rather than INVISIBLE, so an unpaid row reserves no space for the marker.
        paidView.visibility = if (order.paid()) View.VISIBLE else View.GONE

        showOrderStatus(order.orderStatus)

        // The lambda captures this bind's order and position, so a click reports the values from
        // the most recent showOrder call on this holder.
        itemView.setOnClickListener({
            handleClick(order, position, onOrderHistoryAdapterEventsListener)
        })
    }

    private fun handleOrderIdentifierColor(order: Order, deviceId: String) {
        val colorId = if (order.deviceId == deviceId) R.color.colorPrimary else R.color.text_color
        itemView.findViewById<RobotoBoldTextView>(R.id.orderDate).setTextColor(
                ContextCompat.getColor(itemView.context, colorId))
    }

    /**
     * On tablets the row is marked selected at once, before the listener is told which order and
     * position were clicked.
     */
    private fun handleClick(order: Order,
                            position: Int,
                            onOrderHistoryAdapterEventsListener: OnOrderHistoryAdapterEventsListener) {
        if (itemView.context.isTablet()) {
            itemView.isSelected = true
        }

        onOrderHistoryAdapterEventsListener.onOrderClicked(order, position)
    }

    /**
     * Status strings are compared with OrderStatus enum names. VOID, DECLINED and REFUNDED get a
     * red label, NEW through READY_FOR_DELIVER get green, and anything else, including null or
     * DELIVERED, gets bg_info_title.
     */
    private fun showOrderStatus(orderStatus: String?) {
        itemView.findViewById<RobotoRegularTextView>(R.id.orderStatusView).text =
                getTitleForOrderStatus(orderStatus)

        val backgroundRes = when {
            orderStatus == OrderStatus.VOID.name ||
                    orderStatus == OrderStatus.DECLINED.name ||
                    orderStatus == OrderStatus.REFUNDED.name -> R.drawable.label_red
            orderStatus == OrderStatus.NEW.name ||
                    orderStatus == OrderStatus.IN_KITCHEN.name ||
                    orderStatus == OrderStatus.ASSEMBLING.name ||
                    orderStatus == OrderStatus.READY_FOR_DELIVER.name -> R.drawable.label_green
            else -> R.drawable.bg_info_title
        }

        itemView.findViewById<RobotoRegularTextView>(R.id.orderStatusView).setBackgroundResource(backgroundRes)
    }


    /**
     * Known names map to string resources, null maps to an empty string and unknown values are
     * shown raw; for example NEW has no case here, so the label reads NEW on the green background.
     */
    private fun getTitleForOrderStatus(orderStatus: String?): String {
        return when {
            orderStatus == OrderStatus.REFUNDED.name -> {
                itemView.context.getString(R.string.refund)
            }
            orderStatus == OrderStatus.IN_KITCHEN.name -> {
                itemView.context.getString(R.string.orders_in_progress)
            }
            orderStatus == OrderStatus.ASSEMBLING.name -> {
                itemView.context.getString(R.string.orders_assembling)
            }
            orderStatus == OrderStatus.READY_FOR_DELIVER.name -> {
                itemView.context.getString(R.string.ready_for_delivery)
            }
            orderStatus == OrderStatus.STUCK_AT_BANK.name -> {
                itemView.context.getString(R.string.stuck_at_bank)
            }
            orderStatus == OrderStatus.PAYMENT_FAILED.name -> {
                itemView.context.getString(R.string.payment_failed_order_status)
            }
            orderStatus == OrderStatus.PAYMENT_CANCELLED.name -> {
                itemView.context.getString(R.string.payment_canceled)
            }
            orderStatus == OrderStatus.PENDING_PAYMENT.name -> {
                itemView.context.getString(R.string.pending_payment)
            }
            orderStatus == OrderStatus.DECLINED.name -> {
                itemView.context.getString(R.string.declined)
            }
            orderStatus == OrderStatus.DELIVERED.name -> {
                itemView.context.getString(R.string.delivered)
            }
            orderStatus == OrderStatus.VOID.name -> {
                itemView.context.getString(R.string.void_status)
            }
            orderStatus == OrderStatus.DELETED.name -> {
                itemView.context.getString(R.string.deleted_status)
            }
            orderStatus == null -> {
                ""
            }
            else -> orderStatus
        }
    }

    /**
     * A null or zero timestamp both count as missing and show "-" in the orderId view.
     */
    private fun showOrderCreatedTimestamp(createdTimestamp: Long?) {
        if (null != createdTimestamp && !(0L).equals(createdTimestamp)) {
            itemView.findViewById<RobotoRegularTextView>(R.id.orderId)
                    .text = Utils.getDateLine(createdTimestamp)
        } else {
            itemView.findViewById<RobotoRegularTextView>(R.id.orderId).text = "-"
        }
    }

    /**
     * A nonzero businessDayNumber of 42 shows "#42"; null or zero falls back to uid, which is
     * itself nullable.
     */
    private fun showOrderTopIdentifier(businessDayNumber: Long?, uid: String?) {
        if (null != businessDayNumber && !(0L).equals(businessDayNumber)) {
            itemView.findViewById<RobotoBoldTextView>(R.id.orderDate).text = "#${businessDayNumber}"
        } else {
            itemView.findViewById<RobotoBoldTextView>(R.id.orderDate).text = uid
        }
    }
}
