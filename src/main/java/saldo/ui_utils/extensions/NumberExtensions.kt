package saldo.ui_utils.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import saldo.ui_utils.entities.Money

/**
 * Rounds half up to the given number of decimal places.
 */
fun Double.roundToDecimals(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/**
 * Decimal text without exponent, e.g. 1.0E7 gives "10000000.0".
 */
fun Double.toPlainString(): String = BigDecimal.valueOf(this).toPlainString()

/**
 * Dollars to Money, rounded half up to whole cents.
 */
fun Double.toMoney(): Money =
    Money(BigDecimal.valueOf(this).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toLong())
