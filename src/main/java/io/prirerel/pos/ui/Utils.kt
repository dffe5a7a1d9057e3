/*
 * Shared helpers for the point-of-sale UI that map order, delivery, role and feature values to
 * localized strings or resources, format dates, quantities and payment amounts, and compute
 * cash-rounding adjustments. Most mappers take an enum's name as a String and compare it with
 * .name, so an unmatched or null value falls through to an else branch. Both roundAmount overloads
 * return the signed amount to add to a total to reach the rounded value. The cents-based overload
 * hands the choice of mode to getRoundedIntValue. Several functions come in pairs: a plain
 * function, and an extension with its own JvmName that just calls it.
 */
package io.prirerel.pos.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.briraren.enumerated.OrderDeliveryStatus
import com.briraren.enumerated.OrderStatus
import com.briraren.enumerated.OrtyRoundingMode
import com.briraren.enumerated.UserRole
import com.briraren.enumerated.supply.InventoryAccessLevel
import com.briraren.utils.uuid.UidGenerator
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature
import java.math.BigDecimal
import java.math.RoundingMode

val MAX_USERX_REQUIRED_SESSIONS_COUNT: Long = 20

/**
 * Order statuses grouped under the new-orders tab, covering failed, declined and cancelled
 * payments as well as delayed orders.
 */
val STATUSES_LIST_FOR_NEW_ORDERS_TAB = listOf(
    OrderStatus.NEW,
    OrderStatus.PAYMENT_FAILED,
    OrderStatus.PAYMENT_DECLINED,
    OrderStatus.PAYMENT_CANCELLED,
    OrderStatus.DELAYED
)

// Delivery service values shown to the user as "iPost"
private val I_POST_DELIVERY = listOf("iPOST", "deliveryFee", "freeDeliveryOrderPrice")
/**
 * Holds enum names rather than enum values, so it is matched against access levels kept as
 * strings.
 */
val INVENTORY_ACCESS_ENABLED_VALUES = listOf(InventoryAccessLevel.OWNER.name, InventoryAccessLevel.EMPLOYEE.name)

/**
 * Extension functions
 */
fun String.isFloat(): Boolean {
    return this.toFloatOrNull() != null
}

fun String.isInt(): Boolean {
    // Returns false for decimals such as "1.0" and for values beyond Int range such as
    // "3000000000".
    return this.toIntOrNull() != null
}

/**
 * Generates a random dash-separated UID for mobile users.
 */
fun generateDefaultUserUIDForMobile(): String {
    return UidGenerator.randomUUID(12, 4, '-')
}

fun loadImage(url: String?, view: ImageView, placeholderResID: Int? = null, onLoadingCompleted: Runnable? = null) {
    // Both callbacks return false, so Glide's default handling still applies the image or the
    // failure to the view; onLoadingCompleted runs only after a successful load, never on failure.
    val glide = Glide.with(view).load(url).centerCrop().addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            onLoadingCompleted?.run()
            return false
        }
    })
    // A placeholder is set only when an id is passed.
    placeholderResID?.let { glide.placeholder(it) }
    glide.into(view)
}

/**
 * Each getter splits the fixed version string on every access; for "2.19.2" major is 2, minor is
 * 19 and build is 2.
 */
val appMajorVersion get() = "2.19.2".split(".")[0].toInt()

val appMinorVersion get() = "2.19.2".split(".")[1].toInt()

val appBuildVersion get() = "2.19.2".split(".")[2].toInt()

//formats into HH:mm dd-MM-yyyy
fun getDateLine(timestamp: Long): String {
    return DateFormat.format("HH:mm dd-MM-yyyy", timestamp).toString()
}
/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level getDateLine(Long),
 * which compiles to the same static signature.
 */
@JvmName("getDateLineExt") fun Long.getDateLine() = getDateLine(this)

fun isTablet(context: Context?): Boolean {
    // A null context yields false rather than throwing.
    return context?.resources?.getBoolean(R.bool.tablet) ?: false
}

/**
 * The nullable-receiver extension and the property each need their own JvmName for the same
 * signature reason as getDateLineExt.
 */
@JvmName("isTabletExt") fun Context?.isTablet() = isTablet(this)
val Context.isTablet: Boolean @JvmName("isTabletProp") get() = isTablet(this)

fun validateErrorText(error: String?, context: Context?): String? {
    return when {
        // Only an error starting with the host-resolution failure text is replaced by the
        // no-internet message, which becomes null when the context is null; every other error,
        // including null, passes through unchanged.
        error?.startsWith("Unable to resolve host") == true -> context?.getString(R.string.no_internet_connection)
        else -> error
    }
}

@JvmName("validateErrorTextExt") fun String?.validateErrorText(context: Context?) = validateErrorText(this, context)

fun validatePaymentAmountForHongLeongBank(amount: String?): String? {
    return amount?.let {
        // Converts a decimal amount to minor units by multiplying by 100 and dropping any
        // fraction: "12.34" gives "1234", and "12.345" also gives "1234". A null amount returns
        // null, and a non-numeric one throws NumberFormatException.
        BigDecimal(it).multiply(BigDecimal("100")).toBigInteger().toString()
    }
}

fun appInstalled(packageName: String, packageManager: PackageManager?): Boolean {
    packageManager?.let {
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false.
            it.getPackageInfo(packageName, 0)
        } catch (ignore: Exception) {
            return false
        }
    }
    return true
}

fun getFollowingDeliveryStatus(currentOrderDeliveryStatus: String?): OrderDeliveryStatus? {
    return when {
        // A missing status counts as the start of the flow. The chain runs NEW to AVAILABLE to
        // ACTIVE to COMPLETED; any other status, such as COMPLETED or CANCELED, has no next step
        // and gives null.
        currentOrderDeliveryStatus.isNullOrEmpty() -> OrderDeliveryStatus.AVAILABLE
        else -> when (currentOrderDeliveryStatus) {
            OrderDeliveryStatus.NEW.name -> OrderDeliveryStatus.AVAILABLE
            OrderDeliveryStatus.AVAILABLE.name -> OrderDeliveryStatus.ACTIVE
            OrderDeliveryStatus.ACTIVE.name -> OrderDeliveryStatus.COMPLETED
            else -> null
        }
    }
}

fun getDeliveryStatusUIValue(context: Context?, deliveryStatus: String?): String? {
    // Unknown or null statuses return null, as does any status when the context is null.
    return when (deliveryStatus) {
        OrderDeliveryStatus.NEW.name -> context?.getString(R.string.delivery_status_new)
        OrderDeliveryStatus.AVAILABLE.name -> context?.getString(R.string.delivery_status_available)
        OrderDeliveryStatus.ACTIVE.name -> context?.getString(R.string.delivery_status_active)
        OrderDeliveryStatus.COMPLETED.name -> context?.getString(R.string.delivery_status_completed)
        OrderDeliveryStatus.CANCELED.name -> context?.getString(R.string.delivery_status_canceled)
        OrderDeliveryStatus.REACTIVATED.name -> context?.getString(R.string.delivery_status_reactivated)
        OrderDeliveryStatus.DELAYED.name -> context?.getString(R.string.delivery_status_delayed)
        OrderDeliveryStatus.FAILED.name -> context?.getString(R.string.delivery_status_failed)
        else -> null
    }
}

fun getDeliveryServiceNameUIValue(context: Context?, deliveryService: String?): String? {
    return when {
        // A blank, null or "None" service means the restaurant delivers itself; names in
        // I_POST_DELIVERY collapse to one display label, and any other name is shown as given.
        deliveryService.isNullOrBlank() || deliveryService == "None" -> context?.getString(R.string.internal_restaurant_delivery)
        I_POST_DELIVERY.contains(deliveryService) -> "iPost"
        else -> deliveryService
    }
}

fun validateOrderItemQuantity(quantity: String, divisible: Boolean, weightedProduct: Boolean): String {
    return when {
        // Divisible or weighted items keep their fraction, rounded half-up to two places ("2.456"
        // gives "2.46"); other items are first cut to a whole number, so "2.9" gives "2.00". A
        // non-numeric quantity throws NumberFormatException.
        divisible || weightedProduct -> BigDecimal(quantity).setScale(2, RoundingMode.HALF_UP).toString()
        else -> BigDecimal(BigDecimal(quantity).toInt()).setScale(2, RoundingMode.HALF_UP)
            .toString()
    }
}


/**
 * Calculates the rounding difference for the given amount and rounding mode.
 */
fun roundAmount(amount: BigDecimal, roundingMode: String): String {
    // difference holds the amount to subtract to reach the rounded value, and the final line flips
    // its sign so callers get the adjustment to add. Unmatched modes keep zero and return "0.00".
    var difference = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
    if (roundingMode == OrtyRoundingMode.ROUND_ANYWHERE.name) {
        // The step-based modes read only the last character of the amount's string form, so the
        // amount must carry exactly two decimals. For 12.34 the digit 4 gives difference -0.01 and
        // a result of 0.01, landing on 12.35; 12.32 returns -0.02. A last digit of 0 or 5 leaves
        // zero.
        val lastDigit = amount.toString().last().toString()
        val lastDigitInt: Int = lastDigit.toInt()
        when {
            lastDigitInt > 0 && lastDigitInt < 3 -> difference = BigDecimal("0.0" + lastDigit)
            lastDigitInt >= 3 && lastDigitInt < 5 -> difference = BigDecimal("-0.0" + (5 - lastDigitInt))
            lastDigitInt > 5 && lastDigitInt < 8 -> difference = BigDecimal("0.0" + (lastDigitInt - 5))
            lastDigitInt >= 8 && lastDigitInt <= 9 -> difference = BigDecimal("-0.0" + (10 - lastDigitInt))
        }
    } else if (roundingMode == OrtyRoundingMode.ROUND_DOWN.name) {
        val lastDigit = amount.toString().last().toString()
        val lastDigitInt: Int = lastDigit.toInt()
        when {
            // Rounds down to the previous multiple of 0.05: 12.38 gives difference 0.03 and
            // returns -0.03, landing on 12.35.
            lastDigitInt > 0 && lastDigitInt < 5 -> difference = BigDecimal("0.0" + lastDigit)
            lastDigitInt > 5 && lastDigitInt < 10 -> difference = BigDecimal("0.0" + (lastDigitInt - 5))
        }
    } else if (roundingMode == OrtyRoundingMode.ROUND_UP.name) {
        val lastDigit = amount.toString().last().toString()
        val lastDigitInt: Int = lastDigit.toInt()
        when {
            // Rounds up to the next multiple of 0.05: 12.32 gives difference -0.03 and returns
            // 0.03, landing on 12.35.
            lastDigitInt > 0 && lastDigitInt < 5 -> difference = BigDecimal("-0.0" + (5 - lastDigitInt))
            lastDigitInt > 5 && lastDigitInt < 10 -> difference = BigDecimal("-0.0" + (10 - lastDigitInt))
        }
    } else if (roundingMode == OrtyRoundingMode.ROUND_DOWN_CLOSEST_INTEGER.name) {
        // remainder keeps only the fractional part, so 12.30 returns -0.30, landing on 12.00.
        difference = amount.remainder(BigDecimal.ONE)
    } else if (roundingMode == OrtyRoundingMode.ROUND_UP_CLOSEST_INTEGER.name) {
        // Example: for 12.30 the remainder 0.30 minus 1 is -0.70, returned as 0.70. A whole amount
        // returns zero.
        difference = amount.remainder(BigDecimal.ONE)
            .let { if (it.signum() == 0) it else it.subtract(BigDecimal.ONE) }
            .setScale(2, RoundingMode.HALF_UP)
    }
    return difference.multiply(BigDecimal("-1")).toString()
}

/**
 * Calculates the rounding difference for the given amount based on a defined rounding value (in cents).
 */
fun roundAmount(amount: BigDecimal, roundingMode: String, roundingValue: Int): String {
    // toInt drops fractional cents, so 12.345 becomes 1234. With roundingValue 5 and 12.34, modulo
    // is 4 and moduleDifference is 1. The outer % makes moduleDifference 0 when the amount already
    // sits on a step. A roundingValue of 0 throws ArithmeticException.
    val amountInCents = amount.multiply(BigDecimal("100")).toInt()
    val modulo = amountInCents % roundingValue
    val moduleDifference = (roundingValue - modulo) % roundingValue
    // The signed cents from getRoundedIntValue are scaled back to currency: for the example above,
    // ROUND_UP gives "0.01" and ROUND_DOWN gives "-0.04".
    return BigDecimal(
        getRoundedIntValue(modulo, moduleDifference, roundingMode)
    ).multiply(BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP).toString()
}

private fun getRoundedIntValue(modulo: Int, moduloDifference: Int, roundingMode: String): Int {
    // Returns signed cents to add: the distance up to the next step, or the negated modulo to fall
    // back. An unmatched mode returns 0.
    return when (roundingMode) {
        OrtyRoundingMode.ROUND_UP.name -> moduloDifference
        OrtyRoundingMode.ROUND_DOWN.name -> modulo * (-1)
        OrtyRoundingMode.ROUND_ANYWHERE.name -> when {
            // For ROUND_ANYWHERE the amount rounds up only when the remainder exceeds the distance
            // to the next step; otherwise it rounds down. Example: modulo 3 and
            // difference 2 round up by 2 cents.
            modulo > moduloDifference -> moduloDifference
            else -> modulo * (-1)
        }
        else -> 0
    }
}

fun getUserRoleTranslation(role: String?, context: Context): String {
    // Any role not listed, including null, falls back to the manager label.
    return when (role) {
        UserRole.POS_WAITER.name -> context.getString(R.string.user_role_waiter)
        UserRole.POS_CASHIER.name -> context.getString(R.string.user_role_cashier)
        UserRole.POS_SHIFT_MANAGER.name -> context.getString(R.string.user_role_shiftmanager)
        UserRole.POS_EXECUTIVE.name -> context.getString(R.string.user_role_executive)
        UserRole.POS_ADMIN.name -> context.getString(R.string.user_role_admin)
        UserRole.POS_RIDER.name -> context.getString(R.string.user_role_rider)
        else -> context.getString(R.string.user_role_manager)
    }
}

fun getKillerFeatureTitle(killerFeature: String): Int {
    // Matched by name; SalesAnalyticsAndForecast and any unknown string share the else branch.
    return when (killerFeature) {
        KillerFeature.InstantWebsite.name -> R.string.instant_website
        KillerFeature.CustomersDebt.name -> R.string.customers_debt_management
        KillerFeature.OrderAheadAndCurbsidePickup.name -> R.string.order_ahead_and_curbside_pickup
        KillerFeature.SplitTheBill.name -> R.string.split_the_bill
        else -> R.string.sales_analytics_forecast
    }
}

fun getKillerFeatureImageRes(killerFeature: KillerFeature): Int {
    // The when has no else, so a new KillerFeature value will not compile until it gets an image
    // here.
    return when (killerFeature) {
        KillerFeature.InstantWebsite -> R.drawable.instant_website
        KillerFeature.CustomersDebt -> R.drawable.customer_debt
        KillerFeature.SalesAnalyticsAndForecast -> R.drawable.sales_and_forecast
        KillerFeature.SplitTheBill -> R.drawable.splitthebill
        KillerFeature.OrderAheadAndCurbsidePickup -> R.drawable.orderahead
    }
}
