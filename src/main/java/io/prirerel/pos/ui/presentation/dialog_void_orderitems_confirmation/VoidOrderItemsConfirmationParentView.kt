/*
 * Callback through which the dialog returns an accepted PIN and the remarks.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

interface VoidOrderItemsConfirmationParentView {

    fun onPinAndRemarksEntered(pin: String, remarks: String)

}
