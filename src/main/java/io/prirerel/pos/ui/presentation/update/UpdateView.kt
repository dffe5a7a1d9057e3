/*
 * Declares the operations for an app-update screen, extending BaseMvpView, which a presenter
 * drives through UpdateView$$State.
 */
package io.prirerel.pos.ui.presentation.update

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface UpdateView: BaseMvpView {
    fun setProgressbarVisibility(visible: Boolean)
    fun openFile(path: String)
    fun setCancelButtonVisibility(visible: Boolean)
    fun requestWritingPermission()
    fun openGPlay()
    fun finishApp()
}
