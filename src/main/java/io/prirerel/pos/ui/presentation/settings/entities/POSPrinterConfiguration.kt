/*
 * Holds the remote, USB and built-in printer candidates along with the picked type and id. Every
 * field may be null.
 */
package io.prirerel.pos.ui.presentation.settings.entities

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB

data class POSPrinterConfiguration(
    val availableRemotePrinters: List<PrinterDB>?,
    val availableUsbPrinters: List<PrinterDB>?,
    val buildInPrinter: PrinterDB?,
    val pickedPrinterType: String?,
    val pickedPrinterId: Long?
)
