/*
 * Callbacks from setup rows, reporting an entered IP address or a tapped USB device given as a
 * PrinterDB or a name.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB

interface DeviceSetupListener {
    fun onIpEntered(ip: String)
    fun onUsbClicked(printerDB: PrinterDB)
    fun onUsbClicked(name: String)
}
