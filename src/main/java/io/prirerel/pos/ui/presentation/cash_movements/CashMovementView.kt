/*
 * Adds spinner control and amount entry, for a cash-in or cash-out action, to the base view.
 */
package io.prirerel.pos.ui.presentation.cash_movements

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface CashMovementView : BaseMvpView {

    fun setProgressbarVisibility(visible: Boolean)

    fun openCashAmountEnteringView(action: CashMovementView.Action)

    enum class Action {
        CASH_IN,
        CASH_OUT
    }
}
