/*
 * Declares what the settings screen can be told to show or do, on top of the toast, close,
 * keyboard, browser and progress-dialog calls inherited from BaseMvpView. Methods without
 * @StateStrategyType fall back to Moxy's default AddToEndStrategy, which SettingsView$$State uses
 * for them, while every annotated method here is SkipStrategy.
 */
package io.prirerel.pos.ui.presentation.settings

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi
import io.prirerel.pos.ui.presentation.settings.entities.POSPrinterConfiguration
import io.prirerel.pos.ui.presentation.settings.entities.SettingsData
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine

interface SettingsView : BaseMvpView {
    /**
     * Unannotated, so every call is queued and replayed in order to a view that attaches later.
     */
    fun showSettingsData(data: SettingsData)

    fun setProgressbarVisibility(visible: Boolean)

    /**
     * SkipStrategy keeps one-off dialogs and pickers from opening again when a view reattaches.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showUpdateDialogView()

    @StateStrategyType(SkipStrategy::class)
    fun showPrinterPicker(printersConfigurationPOS: POSPrinterConfiguration)

    @StateStrategyType(SkipStrategy::class)
    fun showUsbPrinterPicker(currentConfiguration: ConfigurationForUi, printers: List<SettingsUsbDevice>, pickedIndex: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showPrinterSettingsForUsbPrinterDialog(printerDB: PrinterDB?)

    @StateStrategyType(SkipStrategy::class)
    fun showLabelPrinterIpAddressPicker(ipAddress: String)

    @StateStrategyType(SkipStrategy::class)
    fun showPaymentTerminalIpAddressPicker(ipAddress: String)

    @StateStrategyType(SkipStrategy::class)
    fun showPeripheryListForPing(printers: List<PrinterDB>)

    @StateStrategyType(SkipStrategy::class)
    fun showWeighMachinesProducers(producers: List<String>)

    @StateStrategyType(SkipStrategy::class)
    fun showWeightInKgPicker(pickedProducer: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showWeighMachinesList(machine: WeightMachine, machines: List<SettingsUsbDevice>)

    @StateStrategyType(SkipStrategy::class)
    fun showUsbScannerPicker(devices: List<SettingsUsbDevice>)

    /**
     * Skipped so the start request reaches only views attached at the call and is never repeated
     * on replay.
     */
    @StateStrategyType(SkipStrategy::class)
    fun startDeltaConsumptionService()
}
