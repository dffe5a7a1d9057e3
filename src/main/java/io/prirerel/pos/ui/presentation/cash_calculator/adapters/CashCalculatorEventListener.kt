/*
 * Declares the callbacks the adapter hands to each payment item row on bind.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.adapters

import java.math.BigDecimal

interface CashCalculatorEventListener {
    fun onTotalEntered(total: BigDecimal)
    fun onPaymentItemAmountUpdated()
}
