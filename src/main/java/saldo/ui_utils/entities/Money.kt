/*
 * Cents are kept as a Long and shown in whole units two places to the left: 1234 cents reads
 * 12.34, and -5 reads -0.05.
 */
package saldo.ui_utils.entities

import java.math.BigDecimal

/**
 * An amount held in cents, so sums are exact; dollars gives the same amount in whole units.
 */
data class Money(val cents: Long = 0L) {

    val dollars: Double
        get() = dollarsDecimal.toDouble()

    val dollarsDecimal: BigDecimal
        get() = BigDecimal.valueOf(cents, 2)

    companion object {
        val ZERO = Money()
    }
}
