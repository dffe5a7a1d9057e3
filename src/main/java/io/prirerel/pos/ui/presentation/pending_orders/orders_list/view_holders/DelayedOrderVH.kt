/*
 * Binds one delayed order to a list row inflated from its own layout. showOrder fills in the
 * identifier-and-date line, the order-type icon, the total, the paid label and the customer
 * identifier, then installs a click listener. Each helper looks up its view by id on every bind,
 * so nothing is cached between binds. On tablets the row's selected state follows the flag passed
 * in, and a click marks the row selected before passing the order and its position to the
 * presenter.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.adapters.OrdersAdapterPresenter
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoLightItalicTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class DelayedOrderVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.fragment_pendingorderslist_delayedorder, parent, false)) {

    fun showOrder(order: OrderPreview,
                  position: Int,
                  selected: Boolean,
                  presenter: OrdersAdapterPresenter) {

        // Selection highlighting is applied only on tablets; on phones isSelected is never touched
        // here.
        if (itemView.context.isTablet()) {
            itemView.isSelected = selected
        }
        setupName(order)
        // A null order type becomes an empty string, which matches neither named type and so shows
        // the takeaway icon.
        setupOrderType(order.orderType ?: "")
        itemView.findViewById<RobotoBoldTextView>(R.id.total).text = order.formattedTotal
        handlePaidLabel(order)
        handleCustomerIdentifier(order)

        // The listener captures this bind's order and position, and rebinding replaces it, so a
        // recycled row reports the order it currently shows.
        itemView.setOnClickListener {
            handleClick(order, position, presenter)
        }
    }

    private fun setupOrderType(orderType: String) {
        // Compares the string with enum names; any other value, including the empty string, falls
        // through to the takeaway icon.
        val imageId = when {
            orderType == com.briraren.mpos.dto.order.OrderType.DINE_IN.name -> R.drawable.ic_dine_in
            orderType == com.briraren.mpos.dto.order.OrderType.DELIVERY.name -> R.drawable.ic_delivery
            else -> R.drawable.ic_takeaway
        }
        itemView.findViewById<ImageView>(R.id.orderTypeView).setImageResource(imageId)
    }

    private fun handlePaidLabel(order: OrderPreview) {
        val paidLabelView = itemView.findViewById<RobotoLightItalicTextView>(R.id.paidLabel)
        // GONE rather than INVISIBLE, so an unpaid row leaves no space for the label.
        paidLabelView.visibility = if (order.paid) View.VISIBLE else View.GONE
    }

    private fun handleClick(order: OrderPreview, position: Int, presenter: OrdersAdapterPresenter) {
        if (itemView.context.isTablet()) {
            itemView.isSelected = true
        }
        presenter.onOrderClicked(order, position)
    }

    private fun setupName(order: OrderPreview) {
        // Prefers the business-day number shown as "#12"; a null or zero number falls back to the
        // uid, and the result is joined with the delayed-for date as "#12 - <date line>".
        val identifier = if (order.businessDayNumber != null && 0L != order.businessDayNumber)"#" + order.businessDayNumber else order.uid
        val dateStr = getDateLine(order.delayedForUtcTimestamp)
        itemView.findViewById<RobotoRegularTextView>(R.id.name).text = identifier + " - " + dateStr
    }

    private fun handleCustomerIdentifier(order: OrderPreview) {
        val identifier = order.customer?.getUIIdentifier()
        val customerIdentifierView = itemView.findViewById<RobotoRegularTextView>(R.id.customerIdentifier)
        // A missing customer or a blank identifier hides the view entirely.
        if (identifier.isNullOrBlank()) {
            customerIdentifierView.visibility = View.GONE
        } else {
            customerIdentifierView.text = order.customer?.getUIIdentifier()
            customerIdentifierView.visibility = View.VISIBLE
        }
    }
}
