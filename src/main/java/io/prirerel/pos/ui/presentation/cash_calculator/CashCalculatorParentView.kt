/*
 * Callbacks a host implements to close the calculator, with or without success.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

interface CashCalculatorParentView {
    fun closeView()
    fun closeViewWithSuccessfulResult()
}
