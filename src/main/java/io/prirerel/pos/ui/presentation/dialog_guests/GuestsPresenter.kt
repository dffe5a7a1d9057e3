/*
 * Keeps the guest count between 1 and 30. On first attach it shows the count loaded from
 * OrdersInteractor, falling back to 1 when the value is out of range or loading fails. Afterwards
 * the add and remove handlers move the value the dialog passes in by one step.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import org.koin.core.component.inject

@InjectViewState
class GuestsPresenter : BasePresenter<GuestsView>() {

    private val MAX_GUESTS_AMOUNT = 30
    private val MIN_GUESTS_AMOUNT = 1
    private val ordersInteractor: OrdersInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val disposable = ordersInteractor.getCurrentGuestsAmount().subscribe({ amount ->
            if (amount in MIN_GUESTS_AMOUNT..MAX_GUESTS_AMOUNT) {
                viewState.setGuestsAmount(amount)
            } else {
                // Out-of-range values reset to the minimum, not to the nearest bound: both 0 and
                // 31 show 1.
                viewState.setGuestsAmount(MIN_GUESTS_AMOUNT)
            }
        }, { e ->
            viewState.setGuestsAmount(MIN_GUESTS_AMOUNT)
        })

        addDisposable(disposable)
    }

    fun onAddClicked(currentAmount: Int) {
        if (currentAmount < MAX_GUESTS_AMOUNT) {
            viewState.setGuestsAmount(currentAmount + 1)
        }
    }

    fun onRemoveClicked(currentAmount: Int) {
        if (currentAmount > MIN_GUESTS_AMOUNT) {
            viewState.setGuestsAmount(currentAmount - 1)
        }
    }

}
