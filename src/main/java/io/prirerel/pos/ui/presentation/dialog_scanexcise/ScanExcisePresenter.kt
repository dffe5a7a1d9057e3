/*
 * Turns dialog events into view commands: a scanner tap requests camera permission, whose answer
 * opens the camera or shows an error; scanned text fills the field, and save passes the text on.
 */
package io.prirerel.pos.ui.presentation.dialog_scanexcise

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ScanExcisePresenter : BasePresenter<ScanExciseView>() {
    fun onCodeScanned(scannedData: String?) {
        // Null, empty or whitespace-only results show an error and leave the field unchanged.
        if (scannedData.isNullOrBlank()) {
            viewState.showErrorToast("error no data received")
            return
        }
        viewState.setData(scannedData)
    }

    fun onScannerClicked() {
        viewState.requestCameraPermission()
    }

    fun onSaveClicked(data: String) {
        viewState.saveData(data)
    }

    fun onCameraPermissionReceived(cameraPermissionReceived: Boolean) {
        if (cameraPermissionReceived) {
            viewState.showCameraView()
            return
        }
        viewState.showErrorToast(R.string.provide_permission)
    }
}
