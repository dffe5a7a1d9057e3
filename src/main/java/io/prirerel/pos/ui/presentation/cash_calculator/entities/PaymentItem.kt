/*
 * Holds one denomination: the amount it stands for, a label, and a mutable count.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.entities

import java.math.BigDecimal

data class PaymentItem(val value: BigDecimal,
                       val title: String,
                       var count: Int = 0)
