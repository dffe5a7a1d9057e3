/*
 * Opens the cash drawer for the chosen direction and then moves on to amount entry. Every result
 * goes through viewState, so the library can queue commands and replay them to the dialog.
 */
package io.prirerel.pos.ui.presentation.cash_movements

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.CashDrawerEventType

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor

import org.koin.core.component.inject

@InjectViewState
class CashMovementPresenter() : BasePresenter<CashMovementView>() {

    private val printersInteractor by inject<PrintersInteractor>()

    /**
     * The spinner is hidden on both outcomes. On success, amount entry opens before this view
     * closes. On failure, the toast shows the throwable's message, which may be null.
     */
    fun onActionPicked(action: CashMovementView.Action) {
        viewState.setProgressbarVisibility(true)
        val disposable = printersInteractor.openCashdrawer(getCorrespondingCashdrawerEventType(action))
                .subscribe({
                    viewState.setProgressbarVisibility(false)
                    viewState.openCashAmountEnteringView(action)
                    viewState.closeView()
                }, {
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        addDisposable(disposable)
    }

    /**
     * CASH_IN maps to CASH_IN. The only other action, CASH_OUT, maps to CASH_OUT.
     */
    private fun getCorrespondingCashdrawerEventType(action: CashMovementView.Action): CashDrawerEventType {
        return if (CashMovementView.Action.CASH_IN == action) {
            CashDrawerEventType.CASH_IN
        } else {
            CashDrawerEventType.CASH_OUT
        }
    }
}
