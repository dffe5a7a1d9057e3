/*
 * Callback that a device row fires with its type when tapped.
 */
package io.prirerel.pos.ui.presentation.devices.adapters

import io.prirerel.pos.ui.presentation.devices.entities.DeviceType

interface OnDeviceClickListener {
    fun onDeviceClicked(deviceType: DeviceType)
}
