/*
 * Actions the adapter passes to every settings view holder. Only the device-id and kitchen-printer
 * callbacks carry a value; the others take no arguments.
 */
package io.prirerel.pos.ui.presentation.settings.adapters

import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi

interface SettingsContentClickListener {

    fun onPrinterPickedClicked()

    fun onLabelPrinterClicked()

    fun onWeighingMachineClicked()

    fun onPaymentTerminalClicked()

    fun onScannerClicked()

    fun onDeviceIdClicked(deviceId: String)

    fun onPingPeripheryClicked()

    fun onRefreshDeltaConsumptionClicked()

    fun onUpdateAppClicked()

    fun onDisplaySystemsSyncClicked()

    fun onMakeMeMasterPOSClicked()

    fun onKitchenPrinterClicked(printerConfiguration: ConfigurationForUi)
}
