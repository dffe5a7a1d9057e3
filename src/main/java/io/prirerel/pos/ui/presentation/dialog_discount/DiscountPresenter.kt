/*
 * Keeps a discount within bounds and decides which of the two inputs, percent or absolute value,
 * the view shows. onDataReceived should run first, because it sets the upper bound for the value.
 * Until then that bound is 0.00, so every positive value is clamped to 0.00. Inputs are parsed as
 * BigDecimal, clamped to 0–100 for a percent or 0–limit for a value, and formatted to two decimals
 * before going back to the view.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.presentation.base.BasePresenter
import java.math.BigDecimal
import java.math.RoundingMode

@InjectViewState
class DiscountPresenter : BasePresenter<DiscountView>() {
    /**
     * Replaced by onDataReceived whenever maxValue is non-null.
     */
    private var MAX_VALUE = BigDecimal("0.00")
    private val MIN_VALUE = BigDecimal("0.00")

    private val MAX_PERCENT = BigDecimal("100.00")
    private val MIN_PERCENT = BigDecimal("0.00")

    fun onDataReceived(maxValue: String?, currentValue: String?, currentPercent: String?) {
        if (maxValue != null)
            MAX_VALUE = BigDecimal(maxValue)

        // When both are positive, the value is shown and the percent is ignored.
        if (appliableValue(currentValue)) {
            viewState.showValue(currentValue!!)
        } else if (appliableValue(currentPercent)) {
            viewState.showPercent(getUIPercentValue(currentPercent!!))
        }
    }

    // The incoming percent is a fraction; the UI shows it multiplied by 100
    private fun getUIPercentValue(percentValue: String) = BigDecimal(percentValue)
            .multiply(BigDecimal("100"))
            .setScale(2, RoundingMode.HALF_UP).toString()

    /**
     * True only for a non-empty positive number. Text that is not numeric makes the BigDecimal
     * constructor throw.
     */
    private fun appliableValue(value: String?) = value != null && value.isNotEmpty() && BigDecimal(value) > BigDecimal.ZERO

    fun onClearValue() {
        viewState.showValue("")
    }

    fun onClearPercent() {
        viewState.showPercent("")
    }

    fun onValueClicked(value: String) {
        viewState.showValue(value)
    }

    fun onPercentClicked(percent: String) {
        viewState.showPercent(percent)
    }

    fun onDataEntered(percent: String, value: String) {
        // The percent takes priority: with both fields filled, only the percent is re-checked and
        // shown.
        if (percent.isNotEmpty() && percent.isFloat()) {
            viewState.showPercent(validatePercent(BigDecimal(percent)))
        } else if (value.isNotEmpty() && value.isFloat()) {
            viewState.showValue(validateValue(BigDecimal(value)))
        }
    }

    fun onModifyClicked(percent: String, value: String) {
        // Text that isFloat rejects is passed on unchanged, while numbers are clamped and rounded.
        val newPercent = if (percent.isFloat()) validatePercent(BigDecimal(percent)) else percent
        val newValue = if (value.isFloat()) validateValue(BigDecimal(value)) else value
        viewState.applyData(newValue, newPercent)
        viewState.closeKeyboard()
        viewState.closeView()
    }

    private fun validateValue(value: BigDecimal): String {
        return when {
            // For example, with a limit of 50.00, an input of 72.5 gives 50.00, -3 gives 0.00 and
            // 12.345 gives 12.35.
            value > MAX_VALUE -> MAX_VALUE.setScale(2, RoundingMode.HALF_UP).toString()
            value < MIN_VALUE -> MIN_VALUE.toString()
            else -> value.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    private fun validatePercent(percent: BigDecimal): String {
        return when {
            // For example, 150 gives 100.00, -1 gives 0.00 and 7.125 rounds half-up to 7.13.
            percent > MAX_PERCENT -> MAX_PERCENT.toString()
            percent < MIN_PERCENT -> MIN_PERCENT.toString()
            else -> percent.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }
}
