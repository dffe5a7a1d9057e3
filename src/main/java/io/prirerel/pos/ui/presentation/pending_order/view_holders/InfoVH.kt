/*
 * Binds one Order to the info card of the pending-order screen, whose layout is inflated from
 * fragment_pendingorder_info_v2 in the constructor. showInfo is the only public entry point: it
 * passes the order to a chain of private handlers, and each one shows, hides, fills or wires one
 * section of the card. Every handler looks up its views with itemView.findViewById on each call
 * instead of caching them. Taps are not acted on here; they are forwarded to the
 * PendingOrderAdapterClickListener, which is the only state the holder keeps besides its itemView.
 * Because a RecyclerView reuses holders, most handlers set visibility in both branches, so a
 * section hidden for one order appears again when the holder is bound to another.
 */
package io.prirerel.pos.ui.presentation.pending_order.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.briraren.enumerated.OrderDeliveryStatus
import com.briraren.mpos.dto.order.OrderType

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.getDeliveryServiceNameUIValue
import io.prirerel.pos.ui.getDeliveryStatusUIValue
import io.prirerel.pos.ui.getFollowingDeliveryStatus
import io.prirerel.pos.ui.presentation.pending_order.adapters.PendingOrderAdapterClickListener
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextInputEditText
import io.prirerel.pos.ui.views.RobotoRegularTextView

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Creates a view holder attached to the parent's context but not added to it (attachToRoot is
 * false), as RecyclerView requires; the listener receives every tap on the card.
 */
class InfoVH(
    parent: ViewGroup, private val pendingOrderAdapterClickListener: PendingOrderAdapterClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.fragment_pendingorder_info_v2, parent, false)
) {

    /**
     * Entry point for binding: call it each time the adapter binds this holder. Each handler reads
     * only the order fields it is given, so the call order only decides which views are written
     * first.
     */
    fun showInfo(order: Order) {
        handleOrderType(order)
        handleTotal(order)
        handlePaymentStatus(order)
        handleOrderDeliveryStatus(order)
        handleSelfServiceUser(order.pickedCustomer)
        // Curbside details come from a method on Order and are passed alongside the delivery
        // fields because they share the same address line on the card.
        handleDeliveryInfo(
            order.deliveryService,
            order.deliveryInfo,
            order.deliverySecondaryInfo,
            order.getCurbsideDetailsInfo(),
            order.deliveryOrderId,
            order.deliveryDistanceKm,
            order.deliveryTimeMs)
        handleDelayTime(order.delayedForUtcTimestamp)
        handleRider(order)
        handleRemarks(order.remarks)
    }

    /**
     * The total is shown as the Order already formats it; no rounding or currency handling happens
     * here.
     */
    private fun handleTotal(order: Order) {
        itemView.findViewById<RobotoBoldTextView>(R.id.totalValueView).setText(order.getFormattedTotal())
    }

    private fun handlePaymentStatus(order: Order) {
        val paymentConfirmed = order.paid()
        // Partially paid means the order is not fully paid but already holds either a confirmed
        // payment or a voucher payment method.
        val firePaymentScreen = !paymentConfirmed && (order.containsConfirmedPayment() || order.containsVoucherPaymentMethod())
        // One listener serves both the status group and the total group. In the plain not-paid
        // case it still receives taps but calls nothing.
        val onClick: View.OnClickListener = View.OnClickListener {
            if (paymentConfirmed) {
                pendingOrderAdapterClickListener.onPaidLabelClicked()
            }
            else if (firePaymentScreen) {
                pendingOrderAdapterClickListener.onPartiallyPaidClicked()
            }
        }

        itemView.findViewById<ConstraintLayout>(R.id.paymentStatusViewGroup).setOnClickListener (onClick)
        itemView.findViewById<ConstraintLayout>(R.id.totalViewGroup).setOnClickListener (onClick)

        // The label follows the same precedence as the listener, so the text and the tap action
        // always agree. For example, paid() false with a voucher gives "partially paid", and a tap
        // opens the partially paid flow.
        val status = when {
            paymentConfirmed -> R.string.paid
            firePaymentScreen -> R.string.partially_paid
            else -> R.string.not_paid
        }
        itemView.findViewById<RobotoBoldTextView>(R.id.statusValueView).setText(status)
    }

    private fun handleOrderType(order: Order) {
        // Order types are compared by enum name because Order stores orderType as a String; any
        // value that is not DELIVERY takes the takeaway/dine-in branch.
        if (OrderType.DELIVERY.name == order.orderType) {
            itemView.findViewById<ConstraintLayout>(R.id.takeawayDineInView).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.deliveryView).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.takeawayDineInView).visibility = View.VISIBLE
            itemView.findViewById<ConstraintLayout>(R.id.deliveryView).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.orderTypeIconView).setImageResource(getIconForOrderType(order))
            itemView.findViewById<RobotoBoldTextView>(R.id.orderTypeTitleView).setText(getOrderTypeText(order))

            // Table details show the zone and the table number on two lines. A null table or field
            // is concatenated as the text "null" by Kotlin string concatenation.
            if (order.bindedToTable()) {
                itemView.findViewById<RobotoRegularTextView>(R.id.orderTypeDetailsView).visibility = View.VISIBLE
                itemView.findViewById<RobotoRegularTextView>(R.id.orderTypeDetailsView).text =
                    "" + order.correspondingTable?.zone + "\n" + order.correspondingTable?.tableNo
            } else {
                itemView.findViewById<RobotoRegularTextView>(R.id.orderTypeDetailsView).visibility = View.GONE
            }
        }
    }

    /**
     * Curbside is checked first, so a curbside order gets the curbside icon whatever its orderType
     * is. Any type not matched falls back to the dine-in icon.
     */
    private fun getIconForOrderType(order: Order): Int {
        return when {
            order.curbsideOrder() -> R.drawable.ic_curbside
            order.orderType == OrderType.DELIVERY.name -> R.drawable.ic_delivery
            order.orderType == OrderType.TAKEAWAY.name -> R.drawable.ic_takeaway
            else -> R.drawable.ic_dine_in
        }
    }

    /**
     * Uses the same curbside-first precedence as the icon. An unrecognised orderType produces an
     * empty title instead of failing.
     */
    private fun getOrderTypeText(order: Order): String {
        return when {
            order.curbsideOrder() -> itemView.context.getString(R.string.curbside)
            order.orderType == OrderType.TAKEAWAY.name -> itemView.context.getString(R.string.takeaway)
            order.orderType == OrderType.DINE_IN.name -> itemView.context.getString(R.string.eat_in)
            order.orderType == OrderType.DELIVERY.name -> itemView.context.getString(R.string.delivery)
            else -> ""
        }
    }

    /**
     * Zero means the order is not delayed. The group is hidden only for exactly 0, and the date
     * text is written only for positive timestamps.
     */
    private fun handleDelayTime(delayedForUtcTimestamp: Long) {
        itemView.findViewById<LinearLayout>(R.id.delayedOrderViewGroup).visibility = if (delayedForUtcTimestamp == 0L) View.GONE else View.VISIBLE
        if (delayedForUtcTimestamp > 0) {
            itemView.findViewById<RobotoRegularTextView>(R.id.delayedOrderValueView).text = getDateLine(delayedForUtcTimestamp)
        }
    }

    private fun handleDeliveryInfo(
        deliveryService: String?,
        deliveryInfo: String?,
        secondaryDeliveryInfo: String?,
        curbsideDetailsInfo: String?,
        deliveryOrderIdInDeliveryService: String?,
        distance: String?,
        time: Long
    ) {
        // The section appears when at least one of the address, the curbside details or the
        // external order id has non-blank text. Secondary info, distance and time alone never make
        // it visible.
        val availableToDisplay = deliveryInfo.isNullOrBlank().not() || curbsideDetailsInfo.isNullOrBlank().not() || deliveryOrderIdInDeliveryService.isNullOrBlank().not()
        val visibility = if (availableToDisplay) View.VISIBLE else View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.deliveryInfoViewGroup).visibility = visibility

        if (availableToDisplay) {
            // The address line is chosen by precedence: curbside details first, then the delivery
            // service name with its order id, then plain deliveryInfo. For example, an id of "A12"
            // with the info "Main St" gives "<service name> ID: A12, Main St".
            var address = deliveryInfo
            if (!curbsideDetailsInfo.isNullOrBlank()) {
                address = curbsideDetailsInfo
            } else if (!deliveryOrderIdInDeliveryService.isNullOrBlank()) {
                address = "${getDeliveryServiceNameUIValue(itemView.context, deliveryService)} ID: $deliveryOrderIdInDeliveryService, $deliveryInfo"
            }
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryInfoView).text = address
            itemView.findViewById<RobotoRegularTextView>(R.id.deliverySecondaryInfoView).text = secondaryDeliveryInfo ?: ""

            itemView.findViewById<ConstraintLayout>(R.id.deliveryInfoViewGroup).setOnClickListener {
                pendingOrderAdapterClickListener.onDeliveryInfoClicked()
            }

            // Distance and time are refreshed only while the section is visible; when it is
            // hidden, their views keep whatever the previous binding wrote.
            handleDeliveryData(distance, time)
        }

    }

    /**
     * Runs only for DELIVERY orders and sets up two action buttons, left and right, according to
     * who delivers and the current status. For other order types these views are left untouched.
     */
    private fun handleOrderDeliveryStatus(order: Order) {
        if (OrderType.DELIVERY.name == order.orderType) {
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryStatusView).text = getDeliveryStatusUIValue(itemView.context, order.deliveryStatus ?: "")
            itemView.findViewById<RobotoRegularTextView>(R.id.deliveryServiceView).text = getDeliveryServiceNameUIValue(itemView.context, order.deliveryService)

            // A null result means there is no later status to move to, and that decides which
            // internal-delivery branch runs.
            val newDeliveryStatus = getFollowingDeliveryStatus(order.deliveryStatus)

            // Internal delivery with a next status: only the right button is shown, reading "Mark
            // as" followed by the next status label. Tapping it passes that next status to the
            // listener.
            if (order.internalDelivery() && newDeliveryStatus != null) {
                val actionText = itemView.context.getString(R.string.mark_as) + " " +
                    getDeliveryStatusUIValue(itemView.context, newDeliveryStatus.name)

                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).visibility = View.GONE

                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).setOnClickListener{
                    pendingOrderAdapterClickListener.onMoveToNextDeliveryStatusClicked(newDeliveryStatus)
                }

                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).visibility = View.VISIBLE
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).text = actionText
            } else if (order.internalDelivery()) {
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).visibility = View.GONE
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).visibility = View.GONE
            } else if (!order.internalDelivery() && OrderDeliveryStatus.FAILED.name == order.deliveryStatus) {
                val resendText = itemView.context.getString(R.string.resend_to_delivery) + " " + order.deliveryService

                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).setOnClickListener{
                    pendingOrderAdapterClickListener.requestDeliveryServiceAgain()
                }
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).visibility = View.VISIBLE
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).text = resendText

                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).setOnClickListener{
                    pendingOrderAdapterClickListener.onHandleDeliveryInternallyClicked()
                }
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).visibility = View.VISIBLE
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).setText(R.string.internal_restaurant_delivery)
            } else if (!order.internalDelivery() && OrderDeliveryStatus.CANCELED.name == order.deliveryStatus) {
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).visibility = View.GONE
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).visibility = View.GONE
            } else if (!order.internalDelivery()) {
                // external delivery
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionLeft).visibility = View.GONE

                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).setOnClickListener{
                    pendingOrderAdapterClickListener.onDeliveryServiceCancelClicked()
                }
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).visibility = View.VISIBLE
                itemView.findViewById<RobotoRegularTextView>(R.id.deliveryActionRight).setText(R.string.cancel)
            }
        }
    }

    /**
     * Fills the distance and time lines of the delivery section; each line is hidden on its own
     * when it has no value.
     */
    private fun handleDeliveryData(distance: String?, time: Long) {
        if (distance.isNullOrBlank()) {
            itemView.findViewById<ImageView>(R.id.distanceIcon).visibility = View.GONE
            itemView.findViewById<RobotoRegularTextView>(R.id.distanceValue).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.distanceIcon).visibility = View.VISIBLE
            itemView.findViewById<RobotoRegularTextView>(R.id.distanceValue).visibility = View.VISIBLE

            // The distance must be a decimal string that BigDecimal can parse. It is rounded
            // half-up to two places, so "3.456" becomes "3.46 km" and "2" becomes "2.00 km".
            val distanceBigDecimal = BigDecimal(if (distance.isNullOrBlank()) "0" else distance)
            val twoDecimaValue = distanceBigDecimal.setScale(2, RoundingMode.HALF_UP).toString()

            itemView.findViewById<RobotoRegularTextView>(R.id.distanceValue).text = "$twoDecimaValue km"
        }

        // Time is in milliseconds, and zero or negative values hide the line.
        if (time <= 0) {
            itemView.findViewById<ImageView>(R.id.timeIcon).visibility = View.GONE
            itemView.findViewById<RobotoRegularTextView>(R.id.timeValue).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.timeIcon).visibility = View.VISIBLE
            itemView.findViewById<RobotoRegularTextView>(R.id.timeValue).visibility = View.VISIBLE

            itemView.findViewById<RobotoRegularTextView>(R.id.timeValue).text = getTimeValue(time)
        }

    }

    /**
     * Hides the customer block when the order has no picked customer. Otherwise it shows the name
     * and phone, and the phone icon only when the customer has a number.
     */
    private fun handleSelfServiceUser(user: Customer?) {
        if (user == null) {
            itemView.findViewById<ConstraintLayout>(R.id.customerView).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.customerView).visibility = View.VISIBLE

            itemView.findViewById<ImageView>(R.id.phoneNumberIcon).visibility = if (user.hasPhoneNumber()) View.VISIBLE else View.GONE

            itemView.findViewById<RobotoBoldTextView>(R.id.customerName).setText(user.getFullname())
            itemView.findViewById<RobotoRegularTextView>(R.id.phoneNumberValue).text = user.getFullPhoneNumber()

            // The whole customer block is the tap target for the phone action, not just the
            // number.
            itemView.findViewById<ConstraintLayout>(R.id.customerView).setOnClickListener {
                pendingOrderAdapterClickListener.onPhoneNumberClicked()
            }
        }
    }

    private fun getTiming(duration: Long): String {
        val hours = duration / 3600
        val minutes = (duration / 60) - (hours * 60)
        val seconds = duration - (hours * 60 * 60) - (minutes * 60)

        var value = if (hours == 0L) "" else if (hours < 10) "0$hours" else "" + hours
        value += (if (value.isEmpty()) "" else ":") + if (minutes < 10) "0$minutes" else "" + minutes
        value += ":" + if (seconds < 10) "0$seconds" else "" + seconds

        return value
    }

    /**
     * The rider row exists only for internal deliveries. An empty or null rider name shows the
     * "not picked" text, and tapping the row lets a rider be chosen.
     */
    private fun handleRider(order: Order) {
        if (OrderType.DELIVERY.name == order.orderType && order.internalDelivery()) {
            itemView.findViewById<ConstraintLayout>(R.id.riderViewGroup).visibility = View.VISIBLE

            val name = if(order.deliveryRiderName.isNullOrEmpty()) itemView.context.getString(R.string.not_picked) else order.deliveryRiderName
            itemView.findViewById<RobotoBoldTextView>(R.id.riderValueView).text = name

            itemView.findViewById<ConstraintLayout>(R.id.riderViewGroup).setOnClickListener{
                pendingOrderAdapterClickListener.onRiderClicked()
            }
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.riderViewGroup).visibility = View.GONE
        }
    }

    /**
     * Remarks go into an edit text with setText, and the block is hidden when they are null or
     * blank.
     */
    private fun handleRemarks(remarks: String?) {
        if (remarks.isNullOrBlank()) {
            itemView.findViewById<ConstraintLayout>(R.id.remarksView).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.remarksView).visibility = View.VISIBLE
            itemView.findViewById<RobotoRegularTextInputEditText>(R.id.remarksValueView).setText(remarks)
        }
    }

    /**
     * Converts milliseconds to whole minutes with integer division, dropping the remainder. For
     * example, 150000 ms gives 150000 / 1000 / 60 = 2, shown as "2" followed by the minutes label,
     * and 119999 ms gives 1.
     */
    private fun getTimeValue(time: Long): String {
        return "" + (time / 1000 / 60) + " " + itemView.context.getString(R.string.mins)
    }

}
