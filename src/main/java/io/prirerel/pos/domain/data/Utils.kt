/*
 * Sorts merchants by when they registered and builds the text for self-service order
 * notifications. The order status and order type come in as enum name strings. They pick localized
 * string resources, which are then filled with the business-day number, price and mobile number.
 */
package io.prirerel.pos.domain.data

import android.content.Context

import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.OrderType

import io.prirerel.pos.R

// Registration thresholds in epoch milliseconds
val LK_USER_MIN_REGISTRATION_TIMESTAMP = 1633280695000L
/**
 * This threshold is later than the one above, so every timestamp that passes the paid check also
 * passes the plain check.
 */
val PAID_LK_USER_MIN_REGISTRATION_TIMESTAMP = 1650412800000L

fun lkUser(merchantRegistrationTimestamp: Long): Boolean {
    // The comparison is inclusive, so a timestamp equal to the threshold counts.
    return merchantRegistrationTimestamp >= LK_USER_MIN_REGISTRATION_TIMESTAMP
}

/**
 * The extension would compile to the same static JVM signature as the top-level function. The
 * distinct JVM name avoids that clash.
 */
@JvmName("isLkUser")
fun Long.lkUser(): Boolean = lkUser(this)

fun paidLkUser(merchantRegistrationTimestamp: Long): Boolean {
    return merchantRegistrationTimestamp >= PAID_LK_USER_MIN_REGISTRATION_TIMESTAMP
}

fun getBodyForSelfServiceOrderNotification(context: Context, orderType: String?, currency: String, totalPrice: String, selfServiceUserMobile: String?): String {

    // A null or unknown order type leaves this slot in the format string empty.
    val orderTypeName = when (orderType) {
        OrderType.TAKEAWAY.name -> context.getString(R.string.takeaway)
        OrderType.DINE_IN.name -> context.getString(R.string.eat_in)
        else -> ""
    }

    // For example, currency "USD" and total "12.50" become "USD 12.50".
    val totalPriceString = "$currency $totalPrice"

    return String.format(
        context.getString(R.string.notification_body_order),
        orderTypeName,
        totalPriceString,
        selfServiceUserMobile ?: "-"
    )
}

fun getTitleForSelfServiceOrderNotification(context: Context, orderStatus: String?, busDayNumber: Long): String {
    // A null or unmatched status falls back to the brand name, with no business-day number.
    return if (orderStatus == OrderStatus.NEW.name) {
        String.format(context.getString(R.string.notification_title_new_order), busDayNumber)
    } else if (orderStatus == OrderStatus.IN_KITCHEN.name) {
        String.format(context.getString(R.string.notification_title_inkitchen_order), busDayNumber)
    } else if (orderStatus == OrderStatus.ASSEMBLING.name) {
        String.format(context.getString(R.string.notification_title_assembling_order), busDayNumber)
    } else if (orderStatus == OrderStatus.READY_FOR_DELIVER.name) {
        String.format(context.getString(R.string.notification_title_readyfordelivery_order), busDayNumber)
    } else {
        context.getString(R.string.brand_name)
    }
}
