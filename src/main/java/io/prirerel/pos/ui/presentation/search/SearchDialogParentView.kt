/*
 * Callback for hosts that need to know a search dialog finished with a pick.
 */
package io.prirerel.pos.ui.presentation.search

interface SearchDialogParentView {
    fun onSuccessfulyPicked()
}
