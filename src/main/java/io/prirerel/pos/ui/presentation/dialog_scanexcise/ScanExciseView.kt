/*
 * Commands the presenter gives its dialog: open camera, fill field, save, request permission.
 */
package io.prirerel.pos.ui.presentation.dialog_scanexcise

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ScanExciseView : BaseMvpView {
    fun showCameraView()
    fun setData(data: String)
    fun saveData(data: String)
    fun requestCameraPermission()
}
