/*
 * Commands the devices presenter sends its fragment: show the device list, or open setup for one
 * type.
 */
package io.prirerel.pos.ui.presentation.devices

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.devices.entities.Item

interface DevicesView : BaseMvpView {
    fun showData(items: List<Item>)
    fun showDeviceSetupDialog(deviceType: DeviceType)
}
