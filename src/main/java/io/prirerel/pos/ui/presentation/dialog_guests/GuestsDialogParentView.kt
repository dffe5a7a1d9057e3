/*
 * Callback through which GuestsDialog reports the confirmed guest count.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

interface GuestsDialogParentView {

    fun onGuestsAmountPicked(guestsAmount: Int)
}
