/*
 * Callback the PIN dialog invokes after a correct PIN is entered.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

interface PinCheckParentView {

    fun onCorrectPinEntered()

}
