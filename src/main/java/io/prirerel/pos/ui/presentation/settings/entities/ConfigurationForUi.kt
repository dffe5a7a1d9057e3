/*
 * Pairs a printer record with its USB target device, which may be null.
 */
package io.prirerel.pos.ui.presentation.settings.entities

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB

data class ConfigurationForUi(
    var printer: PrinterDB,
    var targetUsbDevice: SettingsUsbDevice?
)
