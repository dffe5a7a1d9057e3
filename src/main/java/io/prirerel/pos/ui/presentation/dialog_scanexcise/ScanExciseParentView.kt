/*
 * Callback through which a saved excise code reaches the dialog's owner.
 */
package io.prirerel.pos.ui.presentation.dialog_scanexcise

interface ScanExciseParentView {
    fun onCodeScanned(code: String)
}
