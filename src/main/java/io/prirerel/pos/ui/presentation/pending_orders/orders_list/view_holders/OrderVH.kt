/*
 * Binds one pending order to a list row and keeps an elapsed-time label ticking. showOrder fills
 * in the number and details, type icon, total, paid, info and first-order markers, click handling
 * and the delivery or curbside status, and stores the order in a field. The timer observable
 * passed to the constructor is subscribed once per holder. On each emission, delivered on the main
 * thread, the label is recomputed from the stored order, so a recycled holder ticks for whichever
 * order was bound last. Curbside orders whose diner is in place show a status line and hide the
 * timer.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list.view_holders

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.briraren.enumerated.OrderStatus
import com.briraren.order.dto.calculation.OrderType

import io.prirerel.pos.R
import io.prirerel.pos.ui.getDeliveryStatusUIValue
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.adapters.OrdersAdapterPresenter
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar

class OrderVH(parent: ViewGroup, orderItemTimerObservable: Observable<Any>) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.fragment_pendingorderslist_order, parent, false)) {

    /**
     * Set by showOrder and read by the timer callback and the status helpers, which are not given
     * the order as a parameter.
     */
    private var order: OrderPreview? = null

    /**
     * The subscription lives as long as the holder; ticks move to the main thread because they
     * write to views, and errors go to the empty handler.
     */
    init {
        orderItemTimerObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateTimerIfRequired() }, { })
    }

    fun showOrder(order: OrderPreview,
                  position: Int,
                  selected: Boolean,
                  presenter: OrdersAdapterPresenter) {

        if (itemView.context.isTablet()) {
            itemView.isSelected = selected
        }
        setupName(order)
        // A null type becomes an empty string, which shows the takeaway icon unless the order is
        // curbside.
        setupOrderType(order.orderType ?: "", order.curbsideOrder)
        itemView.findViewById<RobotoBoldTextView>(R.id.total).text = order.formattedTotal
        handlePaidLabel(order)
        handleInfoIconVisibility(order)
        handleFirstTimeOrder(order)
        itemView.setOnClickListener {
            handleClick(order, position, presenter)
        }
        // Must be assigned before the timer and status helpers below run, since they read this
        // field rather than the parameter.
        this.order = order
        handleTimerVisibility()
        updateTimerIfRequired()
        handleDeliveryAndCurbsideStatus()
    }

    private fun handleTimerVisibility() {
        // INVISIBLE keeps the label's space reserved; the text is cleared so no value from a
        // previously bound order stays until the update fills it.
        itemView.findViewById<RobotoRegularTextView>(R.id.timing).visibility = if (this.timerIsPresent()) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<RobotoRegularTextView>(R.id.timing).text = ""
    }

    private fun handleDeliveryAndCurbsideStatus() {
        // A delivery status takes precedence; only when there is none does the curbside in-place
        // flag decide whether an on-spot line appears.
        if (order?.deliveryStatus.isNullOrEmpty()){
            if (order?.curbsideDinerInPlace == true){
                itemView.findViewById<RobotoRegularTextView>(R.id.orderDeliveryStatusTitleTextView).visibility = View.VISIBLE
                var onSpotStr = "${itemView.context.resources.getText(R.string.on_spot)}"
                // A non-blank slot is appended directly after the on_spot text, with no separator
                // added here.
                if(!order?.curbsideSlot.isNullOrBlank()){
                    onSpotStr += order?.curbsideSlot
                }
                itemView.findViewById<RobotoRegularTextView>(R.id.orderDeliveryStatusTitleTextView).text = onSpotStr
            } else {
                itemView.findViewById<RobotoRegularTextView>(R.id.orderDeliveryStatusTitleTextView).visibility = View.GONE
            }
        } else{
            itemView.findViewById<RobotoRegularTextView>(R.id.orderDeliveryStatusTitleTextView).visibility = View.VISIBLE
            itemView.findViewById<RobotoRegularTextView>(R.id.orderDeliveryStatusTitleTextView).text = getDeliveryStatusUIValue(this@OrderVH.itemView.context, order?.deliveryStatus)
        }
    }

    private fun handleFirstTimeOrder(order: OrderPreview) {
        itemView.findViewById<RobotoRegularTextView>(R.id.firstOrderView).visibility = if (order.firstTimer) View.VISIBLE else View.GONE
    }

    private fun handlePaidLabel(order: OrderPreview) {
        val paidLabelView = itemView.findViewById<RobotoBoldTextView>(R.id.paidLabel)
        paidLabelView.visibility = if (order.paid) View.VISIBLE else View.GONE
    }

    private fun handleInfoIconVisibility(order: OrderPreview) {
        // The info icon shows only when the status string equals the name of OrderStatus.NEW.
        itemView.findViewById<ImageView>(R.id.infoIconView).visibility = if (OrderStatus.NEW.name == order.status) View.VISIBLE else View.GONE
    }

    private fun updateTimerIfRequired() {
        if (this.timerIsPresent()) {
            val currentTimestamp = Calendar.getInstance().timeInMillis
            // A missing creation time counts as zero, so the difference is measured from the
            // epoch.
            val diffMillis = currentTimestamp - (order?.createdTimestamp ?: 0L)
            when {
                diffMillis >= 2 * DateUtils.DAY_IN_MILLIS -> itemView.findViewById<RobotoRegularTextView>(R.id.timing).setText(R.string.yesterday)
                diffMillis >= DateUtils.DAY_IN_MILLIS -> itemView.findViewById<RobotoRegularTextView>(R.id.timing).setText(R.string.yesterday)
            }
            // A negative difference means the creation time is ahead of the device clock, so an
            // error message in grey replaces the timing.
            if (diffMillis >= 0) {
                // Converted to whole seconds, for example 3725000 ms becomes 3725 s and is shown
                // as "01:02:05".
                itemView.findViewById<RobotoRegularTextView>(R.id.timing).text = getTiming(diffMillis / 1000)
            } else {
                itemView.findViewById<RobotoRegularTextView>(R.id.timing).apply {
                    text = itemView.context.getString(R.string.wrong_time_on_the_device)
                    setTextColor(wrongDeviceTimeColor)
                }
            }
        }
    }

    /**
     * The timer shows unless the order is flagged as a curbside diner in place; a null flag or no
     * bound order counts as not in place.
     */
    private fun timerIsPresent() = !(order?.curbsideDinerInPlace ?: false)

    private fun handleClick(order: OrderPreview, position: Int, presenter: OrdersAdapterPresenter) {
        if (itemView.context.isTablet()) {
            itemView.isSelected = true
        }
        presenter.onOrderClicked(order, position)
    }

    private fun setupOrderType(orderType: String, curbsideOrder: Boolean) {
        val imageId = this@OrderVH.getImageResForOrderType(orderType, curbsideOrder)
        itemView.findViewById<ImageView>(R.id.orderTypeView).setImageResource(imageId)
    }

    /**
     * Curbside is checked first, so a curbside order gets the curbside icon whatever its type;
     * unknown or empty types get takeaway.
     */
    private fun getImageResForOrderType(orderType: String, curbsideOrder: Boolean): Int = when {
        curbsideOrder -> R.drawable.ic_curbside_grey
        orderType == OrderType.DINE_IN.name -> R.drawable.ic_dine_in_grey
        orderType == OrderType.DELIVERY.name -> R.drawable.ic_delivery_grey
        else -> R.drawable.ic_takeaway_grey
    }

    private fun setupName(order: OrderPreview) {
        // Same rule as the delayed row: "#" plus a non-zero business-day number, otherwise the
        // uid.
        itemView.findViewById<RobotoBoldTextView>(R.id.name).text = if (order.businessDayNumber != null && 0L != order.businessDayNumber) "#" + order.businessDayNumber else order.uid
        val customerIdentifier = order.customer?.getUIIdentifier() ?: ""
        val tableNumber = order.tableDB?.tableNo ?: ""
        val detailsSb = StringBuilder()
        // Table and customer parts are independent; with table "5" and customer "C" the details
        // read " (TBL-5)  - C", and with neither the view is set to an empty string.
        if (!tableNumber.isBlank()) {
            detailsSb.append(" (TBL-").append(tableNumber).append(") ")
        }
        if (customerIdentifier.isNotEmpty()) {
            detailsSb.append(" - ").append(customerIdentifier)
        }
        itemView.findViewById<RobotoRegularTextView>(R.id.orderDetailsView).text = detailsSb.toString()
    }

    /**
     * Resolved from the item view's context on every access.
     */
    private val wrongDeviceTimeColor: Int
        get() = ContextCompat.getColor(itemView.context, R.color.material_grey_600)

    // Formats a duration in seconds as HH:MM:SS
    private fun getTiming(duration: Long): String {
        // For 3725: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3600 - 120 = 5, giving
        // "01:02:05"; hours are not wrapped into days, so 100 hours or more prints three or more
        // digits.
        val hours = duration / 3600
        val minutes = (duration / 60 - hours * 60)
        val seconds = duration - hours * 3600.toLong() - minutes * 60.toLong()
        var str = if (hours < 10) "0" else ""
        str += "$hours:"
        str += if (minutes < 10) "0" else ""
        str += "$minutes"
        str += ":"
        str += if (seconds < 10) "0" else ""
        str += "$seconds"
        return str
    }
}
