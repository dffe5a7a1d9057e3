/*
 * One list row; deviceType and data are read only for Device rows.
 */
package io.prirerel.pos.ui.presentation.devices.entities

data class Item(
    val viewType: ViewType,
    val deviceType: DeviceType?,
    val data: String?
)
