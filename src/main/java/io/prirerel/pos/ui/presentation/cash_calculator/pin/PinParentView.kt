/*
 * Hosting screens implement this to receive the entered PIN and remark.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.pin

interface PinParentView {

    fun onPinEntered(pin: String, remarks: String)
}
