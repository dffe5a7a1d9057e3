/*
 * Callback that lets the update dialog hand a cancel tap to its host.
 */
package io.prirerel.pos.ui.presentation.update

interface UpdateParentView {
    fun onCancelClicked()
}
