/*
 * Callback a host implements to receive the cooking delay, in milliseconds, that the dialog
 * confirms.
 */
package io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order

interface ConfirmDelayedOrderParentView {
    fun onDelayPicked(delayMillis: Long)
}
