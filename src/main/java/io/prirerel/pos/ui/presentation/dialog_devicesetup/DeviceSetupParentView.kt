/*
 * Callback through which DeviceSetupDialog tells its owner it was dismissed.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

interface DeviceSetupParentView {
    fun onDismissed()
}
