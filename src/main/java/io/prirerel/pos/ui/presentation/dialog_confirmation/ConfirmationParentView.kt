/*
 * Callback the dialog's host implements to learn which button was tapped; the dialog calls one
 * method per tap.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

interface ConfirmationParentView {
    fun onConfirmAction()
    fun onCancelAction()
}
