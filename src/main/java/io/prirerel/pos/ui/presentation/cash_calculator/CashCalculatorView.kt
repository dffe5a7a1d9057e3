/*
 * Declares the calls a presenter can make on the cash calculator screen, each annotated with the
 * Moxy strategy that decides whether it is kept for replay. All are AddToEndStrategy except
 * showPinDialog, which is SkipStrategy; the view state class implements these together with the
 * BaseMvpView methods.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import java.math.BigDecimal

interface CashCalculatorView : BaseMvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun showData(paymentItems: List<PaymentItem>, total: BigDecimal, currency: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showTotal(total: BigDecimal)

    @StateStrategyType(AddToEndStrategy::class)
    fun closeViewWithSuccessfulResult()

    @StateStrategyType(AddToEndStrategy::class)
    fun setCancelButtonVisibility(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setSubmitButtonTitle(title: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setProgressbarVisibility(visible:Boolean)

    /**
     * Skipped rather than queued, so the PIN dialog is never shown again when a view reattaches.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showPinDialog()

    @StateStrategyType(AddToEndStrategy::class)
    fun setBackButtonVisibility(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun showSubmitReportConfirmation()

    companion object {
        // Plain vals rather than const, so Java callers reach them through the Companion getters.
        val KEYBOARD_TAG_TOTAL = "KEYBOARD_TAG_TOTAL"
        val KEYBOARD_TAG_PAYMENT_ITEM = "KEYBOARD_TAG_PAYMENT_ITEM"
    }
}
