/*
 * View contract that adds the call which hands entered values onward.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.pin

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PinView : BaseMvpView {

    fun notifyParentViewAboutPinEntering(pin: String, remarks: String)
}
