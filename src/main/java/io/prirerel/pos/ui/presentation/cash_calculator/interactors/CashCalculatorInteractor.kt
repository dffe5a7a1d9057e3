/*
 * Declares what the cash calculator needs from its data layer: the starting denomination list,
 * delivered asynchronously, and a currency code that may be null.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import io.reactivex.Single

interface CashCalculatorInteractor : BaseInteractor {
    fun getInitialPaymentItems(): Single<List<PaymentItem>>
    fun getCurrency(): String?
}
