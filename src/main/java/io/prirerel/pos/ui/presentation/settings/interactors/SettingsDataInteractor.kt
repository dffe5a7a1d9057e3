/*
 * Declares the settings screen's operations without implementing them: plain getters and setters
 * for the label-printer and payment-terminal IP addresses, user-facing message strings, and
 * printer, scale and scanner choices. Loads and printer picks are exposed as RxJava Single and
 * Completable values, so callers must subscribe before any work or result is delivered. Save and
 * clear calls return nothing, so callers get no completion or error signal from them.
 */
package io.prirerel.pos.ui.presentation.settings.interactors

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.devices.entities.Item
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupViewType
import io.prirerel.pos.ui.presentation.settings.entities.POSPrinterConfiguration
import io.prirerel.pos.ui.presentation.settings.entities.SettingsData
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice
import io.prirerel.pos.ui.presentation.settings.entities.USBKitchenPrintersConfigurationForUI
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine
import io.reactivex.Completable
import io.reactivex.Single

import kotlin.Pair

interface SettingsDataInteractor : BaseInteractor {

    fun getLabelIpAddress(): String

    fun setLabelIpAddress(ipAddress: String)

    fun getPaymentTerminalIpAddress(): String

    fun setPaymentTerminalIpAddress(ipAddress: String)

    fun getSuccessDisplaySystemsSyncMessage(): String

    fun getErrorDueToConnectivityEstablishingMessage(): String

    fun getSuccessTextForTestPage(): String

    fun getMessageForSuccessfulCopying(): String

    fun setCurrentDeviceAsMasterPOS(): Completable

    /**
     * The aggregate returned here is what the settings list's view holders appear to be bound
     * from.
     */
    fun getData(): Single<SettingsData>

    /**
     * Unlike the printer pick methods, this returns Unit, so callers cannot chain on its
     * completion or observe a failure.
     */
    fun updatePOSUsbPrinterSettings(
        supportLegacyModels: Boolean,
        paperWidth: String,
        encoding: String?,
        fastBitmapPrinting: Boolean
    )

    fun saveWeightInKgState(weightInKg: Boolean)

    fun saveRequestWeightOnQuantityOpening(requestOnOpening: Boolean)

    fun saveWeighMachine(weightMachine: WeightMachine)

    fun savePickedScanner(deviceName: String)

    fun clearWeighMachine()

    /**
     * Kotlin keeps this default on the interface, and overriding implementations may not redeclare
     * it, so a call with no argument always passes true.
     */
    fun getAvailableUsbDevices(includeBuildInPrinterUsb: Boolean = true): Single<List<SettingsUsbDevice>>

    /**
     * The second element of each pair is typed Any, so a consumer has to cast it according to the
     * paired DeviceSetupViewType.
     */
    fun getDeviceSetupDataItems(deviceType: DeviceType): Single<List<Pair<DeviceSetupViewType, Any>>>

    fun getDevicesDataItems(): Single<List<Item>>

    fun getPrinterConfiguration(): Single<POSPrinterConfiguration>

    /**
     * The returned Int is chosen by deviceType alone.
     */
    fun getTitleRes(deviceType: DeviceType): Int

    fun setupUSBKitchenPrintersConfiguration(usbKitchenPrintersConfigurationForUI: USBKitchenPrintersConfigurationForUI): Completable

    fun pickBuildInPrinterAsPosPrinter(): Completable

    fun pickIpPrinterAsPosPrinter(ip: String): Completable

    fun pickRemotePrinterAsPosPrinter(id: Long): Completable

    /**
     * The kitchen variant below takes the same two arguments, so both distinguish the destination
     * by method rather than by a parameter.
     */
    fun pickUsbPrinterAsPosPrinter(targetId: Long, usbName: String): Completable

    fun pickUsbPrinterAsKitchenPrinter(targetId: Long, usbName: String): Completable

    fun pickIpPrinterAsKitchenPrinter(ip: String): Completable

    fun copyTextToClipBoard(text: String)

    fun currentAppVersionIsNotSupported(): Boolean

    fun updateIsAvailable(): Boolean

    fun getIpPrinters(): Single<List<PrinterDB>>

}
