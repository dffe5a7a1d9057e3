/*
 * Device kinds the list shows, each mapped to a title and icon.
 */
package io.prirerel.pos.ui.presentation.devices.entities

enum class DeviceType {
    GuestPrinter,
    KitchenPrinter,
    KDS,
    BarcodeScanner,
    PaymentTerminal,
    WeighMachine
}
