/*
 * Relays dialog clicks to the view state. Submit passes the PIN and remark through unchanged, and
 * cancel asks the view to close.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.pin

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class PinPresenter : BasePresenter<PinView>() {

    fun onSubmitClicked(pin: String, remarks: String) {
        viewState.notifyParentViewAboutPinEntering(pin, remarks)
    }

    fun onCancelClicked() {
        viewState.closeView()
    }
}
