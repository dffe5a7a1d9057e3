/*
 * Describes a USB device by numeric id, name, manufacturer and built-in flag.
 */
package io.prirerel.pos.ui.presentation.settings.entities

data class SettingsUsbDevice(
    val id: Long,
    val name: String,
    val manufacturerName: String,
    val builtIn: Boolean
)
