/*
 * Fills the header row of an order's detail list. It shows the cashier, the dining type, the guest
 * count, remarks, delivery info and fiscal code. showInfo sets the cashier first and then works
 * out a dining-type label. Each later section finds its title, value and divider views by id and
 * shows or hides them together. Every section sets visibility in both directions, so a reused
 * holder never keeps state from a previous order.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briraren.order.dto.calculation.OrderType

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.views.RobotoBoldTextView

class InfoVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_orderdetailed_info, parent, false)) {

    fun showInfo(order: Order, table: TableDB?) {
        showUsernameData(order)
        // A curbside order is labelled curbside whatever its orderType. The orderType is a string,
        // so it is matched against the enum constant names. An unknown or null type gives an empty
        // label.
        val diningType = if (order.curbsideOrder()) {
            itemView.context.getString(R.string.curbside)
        } else {
            when (order.orderType) {
                OrderType.DELIVERY.name -> itemView.context.getString(R.string.delivery)
                OrderType.TAKEAWAY.name -> itemView.context.getString(R.string.takeaway)
                // Dine-in orders with a table add the zone and table number, for example zone A
                // and table 5 give the eat-in text followed by " (A-5)".
                OrderType.DINE_IN.name  -> itemView.context.getString(R.string.eat_in) + if (table == null) "" else " (${table.zone}-${table.tableNo})"
                else                    -> ""
            }
        }

        itemView.findViewById<RobotoBoldTextView>(R.id.diningTypeValue).text = diningType
        showGuestsNumber(order.guestsNumber)
        showRemarks(order.remarks)
        showDeliveryInfo(order.deliveryInfo)
        showFiscalCode(order.fiscalCode)
    }

    private fun showGuestsNumber(guests: Int?) {
        // A guest count of 0 is treated the same as a missing count and hides the section.
        val visibility = if (guests == null || guests == 0) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.guestsDivider).visibility = visibility
        itemView.findViewById<RobotoBoldTextView>(R.id.guestsValue).visibility = visibility
        itemView.findViewById<RobotoBoldTextView>(R.id.guestsTitle).visibility = visibility

        // The text is set only when visible, so a hidden section may still hold an older value.
        if (visibility == View.VISIBLE) {
            itemView.findViewById<RobotoBoldTextView>(R.id.guestsValue).text = guests.toString()
        }
    }

    private fun showRemarks(remarks: String?) {
        // Blank text, such as a string of only spaces, counts as absent, so the section is hidden.
        val visibility = if (remarks.isNullOrBlank()) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.remarksDivider).visibility = visibility
        itemView.findViewById<RobotoBoldTextView>(R.id.remarksValue).visibility = visibility
        itemView.findViewById<RobotoBoldTextView>(R.id.remarksTitle).visibility = visibility

        if (visibility == View.VISIBLE) {
            itemView.findViewById<RobotoBoldTextView>(R.id.remarksValue).text = remarks
        }
    }

    private fun showDeliveryInfo(deliveryInfo: String?) {
        val visibility = if (deliveryInfo.isNullOrBlank()) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.deliveryInfoDivider).visibility = visibility
        itemView.findViewById<RobotoBoldTextView>(R.id.deliveryInfoValue).visibility = visibility
        itemView.findViewById<RobotoBoldTextView>(R.id.deliveryInfoTitle).visibility = visibility

        if (visibility == View.VISIBLE) {
            itemView.findViewById<RobotoBoldTextView>(R.id.deliveryInfoValue).text = deliveryInfo
        }
    }

    /**
     * Prefers the human name followed by the username in brackets, for example "Cashier (c01)".
     * Otherwise it shows the username alone, and "-" when both are null or blank.
     */
    private fun showUsernameData(order: Order) {
        if (!order.lastActionUserHumanName.isNullOrBlank()) {
            itemView.findViewById<RobotoBoldTextView>(R.id.cashierValue).text = order.lastActionUserHumanName + " (" + order.lastActionUsername + ")"
        } else if (!order.lastActionUsername.isNullOrBlank()) {
            itemView.findViewById<RobotoBoldTextView>(R.id.cashierValue).text = order.lastActionUsername
        } else {
            itemView.findViewById<RobotoBoldTextView>(R.id.cashierValue).text = "-"
        }
    }

    private fun showFiscalCode(fiscalCode: String?) {
        // This check uses isNullOrEmpty, not isNullOrBlank, so a fiscal code of only whitespace is
        // still shown.
        if (fiscalCode.isNullOrEmpty()) {
            itemView.findViewById<RobotoBoldTextView>(R.id.fiscalCodeTitle).visibility = View.GONE
            itemView.findViewById<RobotoBoldTextView>(R.id.fiscalCodeValue).visibility = View.GONE
            itemView.findViewById<View>(R.id.fiscalCodeDivider).visibility = View.GONE
        } else {
            itemView.findViewById<RobotoBoldTextView>(R.id.fiscalCodeTitle).visibility = View.VISIBLE
            itemView.findViewById<RobotoBoldTextView>(R.id.fiscalCodeValue).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.fiscalCodeDivider).visibility = View.VISIBLE
            itemView.findViewById<RobotoBoldTextView>(R.id.fiscalCodeValue).text = fiscalCode
        }
    }
}
