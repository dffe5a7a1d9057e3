/*
 * Receives the entered text when the dialog's action button is pressed.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

interface OnValueEntered {

    fun onEnteredValue(data: String)
}
