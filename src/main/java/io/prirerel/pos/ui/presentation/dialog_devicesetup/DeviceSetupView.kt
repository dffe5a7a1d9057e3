/*
 * Declares the device setup dialog's own display commands, on top of those inherited from
 * BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupViewType

interface DeviceSetupView : BaseMvpView {

    fun showData(data: List<Pair<DeviceSetupViewType, Any>>)
    fun setTitle(titleRes: Int)
    fun showPrinterSettingsView()
}
