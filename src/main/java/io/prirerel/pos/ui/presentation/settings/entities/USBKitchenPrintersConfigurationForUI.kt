/*
 * Wraps a list of ConfigurationForUi values; unlike the Configuration wrapper, it implements no
 * interface.
 */
package io.prirerel.pos.ui.presentation.settings.entities

data class USBKitchenPrintersConfigurationForUI(
    val usbPrinterTargetPairs: List<ConfigurationForUi>
)
