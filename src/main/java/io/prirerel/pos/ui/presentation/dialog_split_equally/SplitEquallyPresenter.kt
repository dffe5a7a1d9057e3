/*
 * Keeps the split dialog's guest count between 2 and 30. It shows 2 on first attach, then steps
 * the count the view reports up or down by one.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter

@Suppress("PrivatePropertyName")
@InjectViewState
class SplitEquallyPresenter : BasePresenter<SplitEquallyView>() {

    private val MAX_GUESTS_AMOUNT = 30
    private val MIN_GUESTS_AMOUNT = 2

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setGuestsAmount(MIN_GUESTS_AMOUNT)
    }

    fun onAddClicked(currentAmount: Int) {
        // At the cap nothing is sent, so 29 becomes 30 but 30 stays as shown.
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
