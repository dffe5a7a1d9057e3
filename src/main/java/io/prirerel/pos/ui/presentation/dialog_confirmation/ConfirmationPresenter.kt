/*
 * Turns button clicks from ConfirmationDialog into view-state commands, so the close-and-notify
 * step runs through the MVP view state rather than directly from the click listener.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ConfirmationPresenter : BasePresenter<ConfirmationView>() {

    fun onConfirmClicked() {
        viewState.sendConfirmActionToParentAndClose()
    }

    fun onCancelClicked() {
        viewState.sendCancelActionToParentAndClose()
    }
}
